/*
 * Shows a label and a value with an optional divider, all read from the view's XML attributes when
 * it is inflated. Afterwards, setValue replaces only the value text.
 */
package com.raltelor.safedayz.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.binding.DoubleTextBinding;
import com.raltelor.safedayz.date.ViewExtensions;

import kotlin.Unit;

public final class DoubleTextView extends ConstraintLayout {
    private final DoubleTextBinding binding;

    public DoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DoubleTextBinding.inflate(inflater, this, true);
        int[] attrIds = R.styleable.DoubleTextView;
        // A missing divider attribute hides the divider.
        ViewExtensions.getStyledAttributes(context, attrs, attrIds, (TypedArray typedArray) -> {
            binding.labelText.setText(typedArray.getString(R.styleable.DoubleTextView_labelText));
            binding.valueText.setText(typedArray.getString(R.styleable.DoubleTextView_valueText));
            boolean showDivider = typedArray.getBoolean(R.styleable.DoubleTextView_showDivider, false);
            binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });
    }

    /**
     * The label keeps the text it got from XML, and only the value text changes.
     */
    public final void setValue(String value) {
        binding.valueText.setText(value);
    }
}
