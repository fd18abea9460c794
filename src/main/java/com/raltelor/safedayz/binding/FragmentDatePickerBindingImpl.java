/*
 * Binds the date picker layout, which declares no variables and observes nothing, so its binding
 * pass only clears the pending flag. viewsWithIds is null because the DatePicker is the root and
 * is reached as slot 0 of a one-slot map.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDatePickerBindingImpl extends FragmentDatePickerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * -1 marks a pass as pending until invalidateAll in the constructor sets the flag to 1.
     */
    private long dirtyFlags = -1;

    public FragmentDatePickerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    private FragmentDatePickerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (DatePicker) bindings[0]);
        // Clears the lookup tag left on the picker after mapping, then attaches this binding to
        // the root.
        this.datePicker.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag; invalidateAll sets 1, which
            // hasPendingBindings reports until then.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No LiveData slots exist, since the local field count is 0, so no change ever requests a
        // rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }
}
