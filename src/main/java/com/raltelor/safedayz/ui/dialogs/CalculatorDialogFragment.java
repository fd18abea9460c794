package com.raltelor.safedayz.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.raltelor.safedayz.date.AdHelper;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.BillingViewModelFactory;
import com.raltelor.safedayz.viewmodels.CalendarViewModel;
import com.raltelor.safedayz.viewmodels.CalendarViewModelFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

/**
 * Dialog that shows an interstitial through AdHelper and passes along the most recent entitlement
 * delivered by the billing view model's purchase state.
 */
public class CalculatorDialogFragment extends DialogFragment {
    /**
     * Index 0 describes calculatorViewModel and index 1 describes billingViewModel. The two
     * getters read these fixed slots, so keep the order in sync.
     */
    static final KProperty[] $$delegatedProperties;
    private HashMap _$_findViewCache;
    private AdFreeEntitlement calculation;
    private final Lazy calculatorViewModel$delegate;
    private final Lazy billingViewModel$delegate;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl calculatorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalculatorDialogFragment.class), "calculatorViewModel",
                "getCalculatorViewModel()Lcom/raltelor/safedayz/viewmodels/CalendarViewModel;");
        Reflection.property1(calculatorProperty);
        properties[0] = calculatorProperty;
        PropertyReference1Impl billingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalculatorDialogFragment.class), "billingViewModel",
                "getBillingViewModel()Lcom/raltelor/safedayz/viewmodels/BillingViewModel;");
        Reflection.property1(billingProperty);
        properties[1] = billingProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Both view models come from the activity's store, so they are shared with other fragments of
     * the same activity. The factory producers only run on first access, so that access must
     * happen while the fragment is attached.
     */
    public CalculatorDialogFragment() {
        // Supplies the factory for the activity-scoped calculator view model.
        final class CalculatorFactoryProducer extends Lambda<CalendarViewModelFactory> implements Function0<CalendarViewModelFactory> {
            CalculatorFactoryProducer() {
                super(0);
            }

            @Override
            public final CalendarViewModelFactory invoke() {
                Context context = CalculatorDialogFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                return new CalendarViewModelFactory(context);
            }
        }
        CalculatorFactoryProducer calculatorFactoryProducer = new CalculatorFactoryProducer();
        // The calculator view model is built by CalendarViewModelFactory from the fragment's
        // context, not by a factory of its own name.
        calculatorViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalendarViewModel.class), new CalculatorDialogStoreProvider(this), calculatorFactoryProducer);
        // Supplies the factory for the activity-scoped billing view model.
        final class BillingFactoryProducer extends Lambda<BillingViewModelFactory> implements Function0<BillingViewModelFactory> {
            BillingFactoryProducer() {
                super(0);
            }

            @Override
            public final BillingViewModelFactory invoke() {
                Activity activity = CalculatorDialogFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                Application application = activity.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application, "requireActivity().application");
                return new BillingViewModelFactory(application);
            }
        }
        BillingFactoryProducer billingFactoryProducer = new BillingFactoryProducer();
        billingViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new BillingDialogStoreProvider(this), billingFactoryProducer);
    }

    public static final void access$setCalculation$p(CalculatorDialogFragment fragment, AdFreeEntitlement calculation) {
        fragment.calculation = calculation;
    }

    protected final CalendarViewModel getCalculatorViewModel() {
        Lazy lazy = this.calculatorViewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (CalendarViewModel) lazy.getValue();
    }

    private final BillingViewModel getBillingViewModel() {
        Lazy lazy = this.billingViewModel$delegate;
        KProperty property = $$delegatedProperties[1];
        return (BillingViewModel) lazy.getValue();
    }

    /**
     * Passes whatever entitlement was stored last. Until the first purchase-state update arrives
     * this is still null.
     */
    protected final void bindCalculation() {
        AdHelper.showAd(getCalculatorViewModel().getInterstitialAd(), this.calculation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each entitlement delivered by the purchase state, including null, replaces the stored
        // one.
        getBillingViewModel().getPurchaseState().observe(this, new Observer<AdFreeEntitlement>() {
            @Override
            public final void onChanged(AdFreeEntitlement entitlement) {
                access$setCalculation$p(CalculatorDialogFragment.this, entitlement);
            }
        });
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
