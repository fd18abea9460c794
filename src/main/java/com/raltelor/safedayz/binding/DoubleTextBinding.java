/*
 * Typed holder for a layout with a label text, a value text and a divider view. Its inflate
 * methods forward to ViewDataBinding.inflateInternal with R.layout.view_double_text and either the
 * default or a given binding component.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

public abstract class DoubleTextBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final TextView labelText;

  @androidx.annotation.NonNull
  public final TextView valueText;

  /**
   * Keeps the divider, label and value views that a subclass pulled from its bindings array, and
   * passes the observable-slot count to the base class.
   */
  protected DoubleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout date, View divider, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public static DoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot follow LayoutInflater rules. With attachToRoot false, the returned
    // tree is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes unchanged to inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_double_text, root, attachToRoot, component);
  }
}
