/*
 * Typed holder for the calendar item layout's background image and date text. The inflate methods
 * always create the layout detached, with a null parent and attachToRoot false, so the caller must
 * add the returned root to a parent itself.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

public abstract class CalendarItemBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView background;
  @androidx.annotation.NonNull
  public final TextView date;

  /**
   * Stores the two views that a subclass located by id and forwards the observable-slot count to
   * the base class.
   */
  protected CalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.date = date;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_calendar_item, null, false, component);
  }
}
