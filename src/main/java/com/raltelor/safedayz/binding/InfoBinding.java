/*
 * Typed holder for the info screen layout. It exposes the ad banner view and a BillingViewModel
 * slot that a subclass fills through setViewModel. The inflate methods load R.layout.fragment_info
 * through ViewDataBinding.inflateInternal.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.google.android.gms.ads.AdView;

public abstract class InfoBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read on each rebind. It may be null, since the
   * setter accepts null.
   */
  protected BillingViewModel viewModel;

  @androidx.annotation.NonNull
  public final AdView adView;

  protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, TextView assumptions, TextView assumptionsList,
      TextView description, View divider_1, View divider_2, TextView nonUser,
      TextView nonUserList, TextView subject, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

  /**
   * Until a model is set, a rebind passes a null purchase state on to the banner setup.
   */
  public abstract void setViewModel(@Nullable BillingViewModel viewModel);

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
  }
}
