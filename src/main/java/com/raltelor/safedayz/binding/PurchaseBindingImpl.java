/*
 * Concrete binding for the purchase screen. The id table puts the inventory RecyclerView at slot
 * 1, and mapBindings fills a two-slot array with the ConstraintLayout root at slot 0. The private
 * constructor hands the list to the parent. No variables are declared, so executeBindings only
 * clears the dirty flag set by invalidateAll.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelor.safedayz.R;

@SuppressWarnings("unchecked")
public class PurchaseBindingImpl extends PurchaseBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The id here is inventory, while the parent exposes this view as recyclerView.
    sViewsWithIds.put(R.id.inventory, 1);
  }

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout mboundView0;

  public PurchaseBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Two slots: the root plus the list.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
    );
    // The root is kept privately. Its tag is cleared before setRootTag attaches this binding to
    // it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves flag 0x1 set, so hasPendingBindings is true until the first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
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
    synchronized (this) {
      // Assignment suffices because 0x1 is the only flag in use.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  @SuppressWarnings("unchecked,deprecation")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never marks the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }
}
