package com.raltelor.safedayz.ui.dialogs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.c_2;
import androidx.fragment.app.y;
import androidx.lifecycle.u;

import com.raltelor.safedayz.date.AdHelper;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.BillingViewModelFactory;
import com.raltelor.safedayz.viewmodels.CalculatorViewModel;
import com.raltelor.safedayz.viewmodels.CalendarViewModelFactory;

import e.a0.g_2;
import e.f_2;
import e.y.d.h_2;
import e.y.d.m;
import e.y.d.o;

import java.util.HashMap;

/**
 * Dialog that shows an interstitial through AdHelper and passes along the most recent entitlement
 * delivered by the billing view model's purchase state.
 */
public class CalculatorDialogFragment extends c_2 {
    /**
     * Index 0 describes calculatorViewModel and index 1 describes billingViewModel. The two
     * getters read these fixed slots, so keep the order in sync.
     */
    static final g_2[] $$delegatedProperties;
    private HashMap _$_findViewCache;
    private AdFreeEntitlement calculation;
    private final f_2 calculatorViewModel$delegate;
    private final f_2 billingViewModel$delegate;

    static {
        g_2[] properties = new g_2[2];
        m calculatorProperty = new m(o.a(CalculatorDialogFragment.class), "calculatorViewModel",
                "getCalculatorViewModel()Lcom/raltelor/safedayz/viewmodels/CalculatorViewModel;");
        o.a(calculatorProperty);
        properties[0] = calculatorProperty;
        m billingProperty = new m(o.a(CalculatorDialogFragment.class), "billingViewModel",
                "getBillingViewModel()Lcom/raltelor/safedayz/viewmodels/BillingViewModel;");
        o.a(billingProperty);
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
        final class CalculatorFactoryProducer extends h_2<CalendarViewModelFactory> implements e.y.c.a<CalendarViewModelFactory> {
            CalculatorFactoryProducer() {
                super(0);
            }

            @Override
            public final CalendarViewModelFactory invoke() {
                Context context = CalculatorDialogFragment.this.m0();
                e.y.d.g_2.a(context, "requireContext()");
                return new CalendarViewModelFactory(context);
            }
        }
        CalculatorFactoryProducer calculatorFactoryProducer = new CalculatorFactoryProducer();
        // The calculator view model is built by CalendarViewModelFactory from the fragment's
        // context, not by a factory of its own name.
        calculatorViewModel$delegate = y.a(this, o.a(CalculatorViewModel.class), new CalculatorDialogStoreProvider(this), calculatorFactoryProducer);
        // Supplies the factory for the activity-scoped billing view model.
        final class BillingFactoryProducer extends h_2<BillingViewModelFactory> implements e.y.c.a<BillingViewModelFactory> {
            BillingFactoryProducer() {
                super(0);
            }

            @Override
            public final BillingViewModelFactory invoke() {
                Activity activity = CalculatorDialogFragment.this.l0();
                e.y.d.g_2.a(activity, "requireActivity()");
                Application application = activity.getApplication();
                e.y.d.g_2.a(application, "requireActivity().application");
                return new BillingViewModelFactory(application);
            }
        }
        BillingFactoryProducer billingFactoryProducer = new BillingFactoryProducer();
        billingViewModel$delegate = y.a(this, o.a(BillingViewModel.class), new BillingDialogStoreProvider(this), billingFactoryProducer);
    }

    public static final void access$setCalculation$p(CalculatorDialogFragment fragment, AdFreeEntitlement calculation) {
        fragment.calculation = calculation;
    }

    protected final CalculatorViewModel getCalculatorViewModel() {
        f_2 lazy = this.calculatorViewModel$delegate;
        g_2 property = $$delegatedProperties[0];
        return (CalculatorViewModel) lazy.getValue();
    }

    private final BillingViewModel getBillingViewModel() {
        f_2 lazy = this.billingViewModel$delegate;
        g_2 property = $$delegatedProperties[1];
        return (BillingViewModel) lazy.getValue();
    }

    /**
     * Passes whatever entitlement was stored last. Until the first purchase-state update arrives
     * this is still null.
     */
    protected final void bindCalculation() {
        AdHelper.showInterstitial(getCalculatorViewModel().getInterstitialAd(), this.calculation);
    }

    @Override
    public void V() {
        super.V();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        // Each entitlement delivered by the purchase state, including null, replaces the stored
        // one.
        getBillingViewModel().getPurchaseState().a(this, new u<AdFreeEntitlement>() {
            @Override
            public final void a(AdFreeEntitlement entitlement) {
                access$setCalculation$p(CalculatorDialogFragment.this, entitlement);
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
