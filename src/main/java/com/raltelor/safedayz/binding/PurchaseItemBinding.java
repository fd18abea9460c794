/*
 * Typed holder for one purchase list row. It holds a purchase button, title, subtitle and price
 * texts, plus two bound variables, an AugmentedSkuDetails item and a click listener. Subclasses
 * store these variables and copy them into the views on rebind. The inflate methods load
 * R.layout.purchase_item.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;
import com.google.android.material.button.MaterialButton;

public abstract class PurchaseItemBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final MaterialButton purchaseButton;
  @androidx.annotation.NonNull
  public final TextView subtitle;
  @androidx.annotation.NonNull
  public final TextView title;
  @androidx.annotation.NonNull
  public final TextView price;

  /**
   * Set through setClickListener and attached to the purchase button on rebind; may be null.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Set through setItem; its title, descriptions and price fill the row's texts on rebind; may be
   * null.
   */
  protected AugmentedSkuDetails mItem;

  /**
   * The guideline is received from the subclass but not kept as a field; the four other views
   * become public fields.
   */
  protected PurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton purchaseButton, Guideline guideline, TextView subtitle, TextView title,
      TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseButton = purchaseButton;
    this.subtitle = subtitle;
    this.title = title;
    this.price = price;
  }

  /**
   * Takes effect only after the pending rebind runs, not immediately.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * A null item leaves all three texts null on the next rebind.
   */
  public abstract void setItem(@Nullable AugmentedSkuDetails item);

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.purchase_item, root, attachToRoot, component);
  }
}
