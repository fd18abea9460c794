/*
 * Holds typed references to the calendar layout's views: a title, previous and next image buttons,
 * a root ConstraintLayout and one LinearLayout per weekday. Static inflate methods build the
 * binding for that layout. The three-argument overload passes the default binding component to the
 * four-argument one, which hands R.layout.view_calendar to ViewDataBinding.inflateInternal.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;

public abstract class CalendarBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final LinearLayout fridayLayout;
  @androidx.annotation.NonNull
  public final LinearLayout mondayLayout;
  @androidx.annotation.NonNull
  public final ImageView nextButton;
  @androidx.annotation.NonNull
  public final ImageView previousButton;
  @androidx.annotation.NonNull
  public final ConstraintLayout root;
  @androidx.annotation.NonNull
  public final LinearLayout saturdayLayout;
  @androidx.annotation.NonNull
  public final LinearLayout sundayLayout;
  @androidx.annotation.NonNull
  public final LinearLayout thursdayLayout;
  @androidx.annotation.NonNull
  public final TextView title;
  @androidx.annotation.NonNull
  public final LinearLayout tuesdayLayout;
  @androidx.annotation.NonNull
  public final LinearLayout wednesdayLayout;

  /**
   * Receives views that a subclass has already located in its bindings array. _localFieldCount
   * goes straight to the base class as the number of observable slots the binding tracks.
   */
  protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fridayLayout, TextView fridayText, LinearLayout mondayLayout, TextView mondayText,
      ImageView nextButton, ImageView previousButton, ConstraintLayout root,
      LinearLayout saturdayLayout, TextView saturdayText, LinearLayout sundayLayout,
      TextView sundayText, LinearLayout thursdayLayout, TextView thursdayText, TextView title,
      LinearLayout tuesdayLayout, TextView tuesdayText, LinearLayout wednesdayLayout,
      TextView wednesdayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fridayLayout = fridayLayout;
    this.mondayLayout = mondayLayout;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.root = root;
    this.saturdayLayout = saturdayLayout;
    this.sundayLayout = sundayLayout;
    this.thursdayLayout = thursdayLayout;
    this.title = title;
    this.tuesdayLayout = tuesdayLayout;
    this.wednesdayLayout = wednesdayLayout;
  }

  /**
   * Root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only supplies
   * layout parameters and the returned tree is not added to it.
   */
  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component may be null, and the call passes it through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the component goes unchanged to
   * inflateInternal together with this layout's resource id.
   */
  @Deprecated
  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_calendar, root, attachToRoot, component);
  }
}
