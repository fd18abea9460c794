/*
 * Concrete binding for the calendar layout. A static table gives each id-bearing view a slot
 * index, and the public constructor has ViewDataBinding.mapBindings fill an 18-slot array from the
 * inflated tree. The private constructor then hands the right slots to the parent type. The layout
 * has no variables or observed data, so the dirty flag only records whether a rebind was
 * requested, and executeBindings clears it without touching any view.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

@SuppressWarnings("unchecked")
public class CalendarBindingImpl extends CalendarBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slot indexes in the bindings array. Slot 0 belongs to the root, which has
    // no entry here, so the ids take 1 to 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previous_button, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.next_button, 3);
    sViewsWithIds.put(R.id.sunday, 4);
    sViewsWithIds.put(R.id.sunday_date, 5);
    sViewsWithIds.put(R.id.monday, 6);
    sViewsWithIds.put(R.id.monday_date, 7);
    sViewsWithIds.put(R.id.tuesday, 8);
    sViewsWithIds.put(R.id.tuesday_date, 9);
    sViewsWithIds.put(R.id.wednesday, 10);
    sViewsWithIds.put(R.id.wednesday_date, 11);
    sViewsWithIds.put(R.id.thursday, 12);
    sViewsWithIds.put(R.id.thursday_date, 13);
    sViewsWithIds.put(R.id.friday, 14);
    sViewsWithIds.put(R.id.friday_date, 15);
    sViewsWithIds.put(R.id.saturday, 16);
    sViewsWithIds.put(R.id.saturday_date, 17);
  }

  public CalendarBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // The 18 slots are the root's slot 0 plus the 17 table entries, so every index in the table
    // fits the array.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read by table index, not in parameter order: fridayLayout comes from slot 14, the
    // index registered for R.id.friday, and previousButton from slot 1. The 0 means no observable
    // field is tracked.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[14]
        , (TextView) bindings[15]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[17]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[11]
    );
    // Clears the root's own tag first; setRootTag then attaches this binding to the root view.
    this.root.setTag(null);
    setRootTag(root);
    // Leaves the dirty flag at 0x1, so the first rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to copy into views, so the only work is marking the binding clean under
      // the lock.
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, because invalidateAll in the
      // constructor leaves the flag at 0x1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment is enough because 0x1 is the only flag this layout uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  @SuppressWarnings("unchecked,deprecation")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so no change notice can mark this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // This layout declares no variables.
    return true;
  }
}
