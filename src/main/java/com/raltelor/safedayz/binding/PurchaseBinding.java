/*
 * Typed holder for the purchase screen layout, exposing its RecyclerView. The inflate methods load
 * R.layout.fragment_purchase through ViewDataBinding.inflateInternal with the default or a given
 * component.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltelor.safedayz.R;

public abstract class PurchaseBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the RecyclerView that the subclass takes from the slot registered for R.id.inventory, so
   * the field name differs from the layout id.
   */
  protected PurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_purchase, root, attachToRoot, component);
  }
}
