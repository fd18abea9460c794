/*
 * Concrete binding for the double-text layout. Four ids map to slots 1 to 4, and mapBindings fills
 * five slots with the root ConstraintLayout in slot 0. The private constructor reorders the slots
 * into the parent's parameter order. The layout has no variables, so the dirty flag only tracks
 * whether a rebind was requested.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

@SuppressWarnings("unchecked")
public class DoubleTextBindingImpl extends DoubleTextBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes here must match the casts in the private constructor; for example, R.id.divider at 4
    // is cast to View from bindings[4].
    sViewsWithIds.put(R.id.date, 1);
    sViewsWithIds.put(R.id.label_text, 2);
    sViewsWithIds.put(R.id.value_text, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout mboundView0;

  public DoubleTextBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Five slots: the root slot plus the four table entries.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DoubleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds the inner ConstraintLayout with id date. The root ConstraintLayout in slot 0 is
    // kept separately in mboundView0.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (View) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x1, so the binding reports pending work until the first executeBindings clears
    // it.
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  @SuppressWarnings("unchecked,deprecation")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so this never marks the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }
}
