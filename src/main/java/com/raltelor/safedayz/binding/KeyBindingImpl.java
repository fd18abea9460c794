/*
 * Concrete binding for the key layout. The id table puts the image at slot 1 and the description
 * at slot 2, and mapBindings fills a three-slot array with the ConstraintLayout root at slot 0.
 * The private constructor passes both views to the parent in reverse slot order. No variables are
 * declared, so executeBindings only clears the dirty flag.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

@SuppressWarnings("unchecked")
public class KeyBindingImpl extends KeyBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes must match the casts below: the ImageView comes from slot 1 and the TextView from
    // slot 2.
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.description, 2);
  }

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout mboundView0;

  public KeyBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Three slots: the root plus the two table entries.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private KeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the description first, so slot 2 precedes slot 1 here.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
    );
    // The root is kept privately. Its tag is cleared before setRootTag attaches this binding to
    // it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves flag 0x1 set, so a rebind is pending until executeBindings clears it.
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
    // Nothing is observed, so no change can mark the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }
}
