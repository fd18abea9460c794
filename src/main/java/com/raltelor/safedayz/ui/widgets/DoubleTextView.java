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
        // Attributes are read by raw index into the DoubleTextView styleable array: 2 is the
        // label, 3 the value and 0 the divider flag. Reordering that array changes which value
        // lands where. A missing divider attribute hides the divider.
        ViewExtensions.getStyledAttributes(context, attrs, attrIds, (TypedArray typedArray) -> {
            binding.labelText.setText(typedArray.getString(2));
            binding.valueText.setText(typedArray.getString(3));
            boolean showDivider = typedArray.getBoolean(0, false);
            binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });
    }

    public final void setValue(String value) {
        binding.valueText.setText(value);
    }
}
