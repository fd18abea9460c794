/*
 * Base dialog that gives subclasses an activity-scoped calculator view model and billing view
 * model, plus a way to show an interstitial ad. createViewModelLazy builds each view model on its
 * first getValue call, from the activity's ViewModelStore and a factory made from the current
 * context or application. In onCreate the dialog observes the billing purchase state and keeps the
 * latest entitlement. showInterstitial passes that entitlement and the calculator view model's
 * interstitial ad to AdHelper.showAd.
 */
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
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public class CalculatorDialogFragment extends DialogFragment {
    /**
     * May be null; clearViewCache checks for that before clearing.
     */
    private HashMap viewCache;
    /**
     * Latest value from the billing purchase state, null until the observer has received one;
     * whatever is current when showInterstitial runs is passed on.
     */
    private AdFreeEntitlement entitlement;
    private final Lazy calculatorViewModel;
    private final Lazy billingViewModel;

    public CalculatorDialogFragment() {
        // Supplies the factory for the activity-scoped calculator view model.
        final class CalculatorFactoryProducer extends Lambda<CalendarViewModelFactory> implements Function0<CalendarViewModelFactory> {
            CalculatorFactoryProducer() {
                super(0);
            }

            @Override
            public final CalendarViewModelFactory invoke() {
                // requireContext throws if the dialog is not attached, and this runs only when the
                // lazy value is first read.
                Context context = CalculatorDialogFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                return new CalendarViewModelFactory(context);
            }
        }
        // Nothing is created here; the store provider and factory run on the first
        // getCalculatorViewModel call, which must therefore happen while the dialog is attached.
        calculatorViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalendarViewModel.class), new CalculatorDialogStoreProvider(this), new CalculatorFactoryProducer());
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
        // Same lazy pattern as above, except the factory is given the application rather than the
        // context.
        billingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new BillingDialogStoreProvider(this), new BillingFactoryProducer());
    }

    protected final CalendarViewModel getCalculatorViewModel() {
        return (CalendarViewModel) this.calculatorViewModel.getValue();
    }

    private final BillingViewModel getBillingViewModel() {
        return (BillingViewModel) this.billingViewModel.getValue();
    }

    protected final void showInterstitial() {
        // If no purchase-state value has arrived yet, entitlement is still null when passed on.
        AdHelper.showAd(getCalculatorViewModel().getInterstitialAd(), this.entitlement);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With the fragment itself as owner, updates keep arriving for the fragment's whole
        // lifetime, not only while its view exists; LiveData delivers values only once the
        // fragment is started.
        getBillingViewModel().getPurchaseState().observe(this, new Observer<AdFreeEntitlement>() {
            @Override
            public final void onChanged(AdFreeEntitlement entitlement) {
                CalculatorDialogFragment.this.entitlement = entitlement;
            }
        });
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
