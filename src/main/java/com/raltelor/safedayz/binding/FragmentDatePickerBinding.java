package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

public abstract class FragmentDatePickerBinding extends ViewDataBinding {
    public final DatePicker datePicker;

    protected FragmentDatePickerBinding(Object obj, View view, int i, DatePicker datePicker) {
        super(obj, view, i);
        this.datePicker = datePicker;
    }

    @Deprecated
    public static FragmentDatePickerBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflated with no parent and not attached; the caller must place the root view itself.
        return (FragmentDatePickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_date_picker, null, false, obj);
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static FragmentDatePickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
