/*
 * Shows a legend entry made of an icon beside a description, with both taken from XML attributes
 * when the view is inflated.
 */
package com.raltelor.safedayz.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.binding.KeyBinding;
import com.raltelor.safedayz.date.ViewExtensions;

import kotlin.Unit;

public final class KeyView extends ConstraintLayout {
    private final KeyBinding binding;

    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot set to true adds the key layout as a child of this view.
        binding = KeyBinding.inflate(inflater, this, true);
        int[] attrIds = R.styleable.KeyView;
        // A missing attribute yields null, which clears the image or text.
        ViewExtensions.getStyledAttributes(context, attrs, attrIds, (TypedArray typedArray) -> {
            binding.image.setImageDrawable(typedArray.getDrawable(R.styleable.KeyView_keyIcon));
            binding.description.setText(typedArray.getString(R.styleable.KeyView_keyDescription));
            return Unit.INSTANCE;
        });
    }
}
