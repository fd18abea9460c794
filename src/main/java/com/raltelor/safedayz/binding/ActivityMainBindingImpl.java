/*
 * Binds the main activity layout, which has no variables, so the class only looks up its views and
 * tracks whether a pass is pending. Construction maps the root and the ids in viewsWithIds into a
 * three-slot array, clears the root's lookup tag and schedules a first pass; each pass just resets
 * the dirty flag.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;

    static {
        // These numbers index the array from mapBindings: 0 is the root, 1 the app bar, 2 the
        // toolbar.
        viewsWithIds.put(R.id.appbar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (MaterialToolbar) bindings[2]);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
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
        // No observed fields are ever registered, so no change is handled here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }
}
