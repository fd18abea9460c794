/*
 * Declares the calculator screen's binding: the views callers reach directly, the two view model
 * slots and inflate helpers that load the fragment_calculator layout. Subclasses pass in every
 * view from the layout, but only the ad, calendar and three text views are kept; the key views,
 * the keys container and the query container are accepted and dropped. The setters are abstract so
 * the concrete binding can mark its dirty bits and request a rebind.
 */
package com.raltelor.safedayz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.ui.widgets.CalendarView;
import com.raltelor.safedayz.ui.widgets.DoubleTextView;
import com.raltelor.safedayz.ui.widgets.KeyView;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.CalendarViewModel;
import com.google.android.gms.ads.AdView;

public abstract class FragmentCalculatorBinding extends ViewDataBinding {
    public final AdView adView;
    public final CalendarView calendarView;
    public final DoubleTextView dateText;
    public final DoubleTextView daysText;
    protected CalendarViewModel mCalendarViewModel;
    /**
     * Holds the BillingViewModel whose purchase state drives the banner ad binding.
     */
    protected BillingViewModel mKeyViewModel;
    public final DoubleTextView periodText;

    protected FragmentCalculatorBinding(Object bindingComponent, View root, int localFieldCount, AdView adView, CalendarView calendarView, KeyView keyPeriod, KeyView keySafe, KeyView keyUnsafe, ConstraintLayout keys, DoubleTextView dateText, DoubleTextView daysText, ConstraintLayout query, DoubleTextView periodText) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.calendarView = calendarView;
        this.dateText = dateText;
        this.daysText = daysText;
        this.periodText = periodText;
    }

    @Deprecated
    public static FragmentCalculatorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_calculator, viewGroup, attachToParent, component);
    }

    public static FragmentCalculatorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes the process-wide default component from DataBindingUtil to the deprecated
        // overload.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setCalendarViewModel(CalendarViewModel calendarViewModel);

    public abstract void setKeyViewModel(BillingViewModel billingViewModel);
}
