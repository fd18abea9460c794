/*
 * Declares the date picker binding with direct access to its DatePicker. Both inflate helpers load
 * fragment_date_picker with no parent and unattached, and the short form passes DataBindingUtil's
 * default component.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

public abstract class FragmentDatePickerBinding extends ViewDataBinding {
    public final DatePicker datePicker;

    protected FragmentDatePickerBinding(Object bindingComponent, View root, int localFieldCount, DatePicker datePicker) {
        super(bindingComponent, root, localFieldCount);
        this.datePicker = datePicker;
    }

    @Deprecated
    public static FragmentDatePickerBinding inflate(LayoutInflater layoutInflater, Object component) {
        // With a null parent the root's layout parameters from the layout are not applied, so the
        // caller must size the view when placing it.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_date_picker, null, false, component);
    }

    public static FragmentDatePickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
