/*
 * Typed holder for the key layout, exposing its image and description text. The inflate methods
 * load R.layout.view_key through ViewDataBinding.inflateInternal, using either the default or a
 * given binding component.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

public abstract class KeyBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView description;
  @androidx.annotation.NonNull
  public final ImageView image;

  /**
   * Stores the two views that a subclass located by id and forwards the observable-slot count to
   * the base class.
   */
  protected KeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
  }

  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Root and attachToRoot follow LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument goes unchanged to inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_key, root, attachToRoot, component);
  }
}
