/*
 * Concrete binding that extends FragmentDaysPickerBinding and wires its NumberPicker. The id table
 * places the picker at slot 1, and mapBindings fills a two-slot array with the ConstraintLayout
 * root at slot 0. The private constructor casts both slots. No variables are declared, so
 * executeBindings only clears the dirty flag that invalidateAll sets to 0x1.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

@SuppressWarnings("unchecked")
public class DaysPickerBindingImpl extends FragmentDaysPickerBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the picker needs an id entry; the root is read from slot 0 without one.
        sViewsWithIds.put(R.id.days_picker, 1);
    }

    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;

    public DaysPickerBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two slots: the root plus the picker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DaysPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local-field count means no LiveData or observable is tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (NumberPicker) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flag under the lock is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists, so an assignment replaces any earlier state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    @SuppressWarnings("unchecked,deprecation")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }
}
