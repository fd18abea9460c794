/*
 * Declares the days picker binding, which exposes its NumberPicker, with inflate helpers that load
 * fragment_days_picker with no parent and unattached.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

public abstract class FragmentDaysPickerBinding extends ViewDataBinding {
    public final NumberPicker numberPicker;

    protected FragmentDaysPickerBinding(Object bindingComponent, View root, int localFieldCount, NumberPicker numberPicker) {
        super(bindingComponent, root, localFieldCount);
        this.numberPicker = numberPicker;
    }

    @Deprecated
    public static FragmentDaysPickerBinding inflate(LayoutInflater layoutInflater, Object component) {
        // The mapper answers this layout with a DaysPickerBindingImpl when the root tag is
        // layout/fragment_days_picker_0.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_days_picker, null, false, component);
    }

    public static FragmentDaysPickerBinding inflate(LayoutInflater layoutInflater) {
        // Passes DataBindingUtil's default component to the deprecated overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
