/*
 * Binds one purchase row. setItem marks flag 0x1 and setClickListener marks 0x2, and each then
 * requests a rebind. executeBindings copies the item's title, descriptions and price into the
 * three TextViews and attaches the listener to the purchase button. Flag 0x4 from invalidateAll
 * passes both checks, so the first bind sets both the texts and the listener. The mask checks let
 * a listener-only change skip the text writes, and an item-only change skip the listener.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unchecked")
public class PurchaseItemBindingImpl extends PurchaseItemBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the guideline needs an id. The price, title, subtitle and button take slots 1 to 4 with
    // no entries here, and their tags are cleared after mapping.
    sViewsWithIds.put(R.id.guideline, 5);
  }

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout mboundView0;

  public PurchaseItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Six slots: the root, price, title, subtitle, button and guideline.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PurchaseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's order differs from slot order: the button comes from 4, the guideline from 5,
    // the subtitle from 3, the title from 2 and the price from 1.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[4]
        , (Guideline) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    this.purchaseButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.price.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setter called during the bind sets
    // fresh bits for another rebind.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    AugmentedSkuDetails item = this.mItem;
    View.OnClickListener clickListener = this.mClickListener;
    String itemTitle = null;
    String itemSubtitle = null;
    String itemPrice = null;

    // 0x5 covers item (0x1) and invalidateAll (0x4); for example, a listener-only change (0x2)
    // fails this check and skips the reads.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null item leaves all three strings null. The subtitle text comes from getDescriptions.
      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
        // read item.subtitle
        itemSubtitle = item.getDescriptions();
        // read item.price
        itemPrice = item.getPrice();
      }
    }
    // 0x6 covers clickListener (0x2) and invalidateAll (0x4). A null listener removes any listener
    // set earlier.
    if ((dirtyFlags & 0x6L) != 0) {
      this.purchaseButton.setOnClickListener(clickListener);
    }
    // Uses the same mask as the reads, so the texts are written only when the strings were just
    // read.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
      TextViewBindingAdapter.setText(this.title, itemTitle);
      TextViewBindingAdapter.setText(this.price, itemPrice);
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
      // 0x4 on its own passes both the 0x5 and the 0x6 checks, so everything is rebound.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  @SuppressWarnings("unchecked,deprecation")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so only the setters mark this binding dirty.
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      // Flag 0x2 makes the next rebind reattach the listener without rewriting the texts.
      mDirtyFlags |= 0x2L;
    }
    // Property id 3 is the id that setVariable routes to this setter.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable AugmentedSkuDetails item) {
    this.mItem = item;
    synchronized (this) {
      // Flag 0x1 makes the next rebind reread and rewrite the texts without touching the listener.
      mDirtyFlags |= 0x1L;
    }
    // Property id 2 is the id that setVariable routes to setItem.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /*flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The casts carry no type check, so a value of the wrong type for id 2 or 3 throws
    // ClassCastException. Unknown ids return false.
    if (variableId == 2) {
      setItem((AugmentedSkuDetails) variable);
    } else if (variableId == 3) {
      setClickListener((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }
}
