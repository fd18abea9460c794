/*
 * Calculator screen that inflates a data-bound layout and gives it a billing view model and a
 * calendar view model. It also adds an options menu whose purchase item depends on entitlement.
 * Both view models are created lazily in the activity's ViewModelStore, so the fragment gets the
 * instance already held there or builds one with its factory producer. onCreateView binds both and
 * starts observing the purchase state, which writes the purchased flag. onCreateOptionsMenu reads
 * that flag while the menu is built, to show or hide the purchase item.
 */
package com.raltelor.safedayz.ui.calculator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.binding.FragmentCalculatorBinding;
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

public final class CalculatorFragment extends Fragment {
    /**
     * Written only by the purchase-state observer. It stays false until an entitlement with
     * getEntitled() true arrives, and it goes back to false if a null value is delivered.
     */
    private boolean purchased;
    private HashMap viewCache;
    private final Lazy calculatorViewModel;
    private final Lazy billingViewModel;

    public CalculatorFragment() {

        // Builds the calendar view model factory from the fragment's context. It runs only if the
        // activity store holds no CalendarViewModel yet.
        final class CalculatorFactoryProducer extends Lambda<CalendarViewModelFactory> implements Function0<CalendarViewModelFactory> {
            CalculatorFactoryProducer() {
                super(0);
            }

            @Override
            public final CalendarViewModelFactory invoke() {
                // The producer runs on the first getValue, which happens in onCreateView, so the
                // fragment is attached and requireContext returns a context.
                Context context = requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                return new CalendarViewModelFactory(context);
            }
        }

        // The lazy can be declared in the constructor because neither supplier runs until the
        // first getValue.
        this.calculatorViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalendarViewModel.class), new CalculatorStoreSupplier(this), new CalculatorFactoryProducer());

        final class BillingFactoryProducer extends Lambda<BillingViewModelFactory> implements Function0<BillingViewModelFactory> {
            BillingFactoryProducer() {
                super(0);
            }

            @Override
            public final BillingViewModelFactory invoke() {
                // The factory receives the Application taken from the hosting activity.
                Activity sharedActivity = requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(sharedActivity, "requireActivity()");
                Application application = sharedActivity.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application, "requireActivity().application");
                return new BillingViewModelFactory(application);
            }
        }

        this.billingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new BillingStoreSupplier(this), new BillingFactoryProducer());
    }

    private final BillingViewModel getBillingViewModel() {
        return (BillingViewModel) this.billingViewModel.getValue();
    }

    private final CalendarViewModel getCalculatorViewModel() {
        return (CalendarViewModel) this.calculatorViewModel.getValue();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        FragmentCalculatorBinding binding = FragmentCalculatorBinding.inflate(inflater, container, false);
        // The view lifecycle owner lets LiveData used in the layout push updates into the views,
        // and stops those updates when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setKeyViewModel(getBillingViewModel());
        binding.setCalendarViewModel(getCalculatorViewModel());
        Intrinsics.checkExpressionValueIsNotNull(binding, "FragmentCalculatorBindin\u2026ulatorViewModel\n        }");
        // The observer is tied to the view lifecycle, so it is removed with the view and added
        // again on the next onCreateView. Observers do not pile up across view recreations.
        getBillingViewModel().getPurchaseState().observe(getViewLifecycleOwner(), new Observer<AdFreeEntitlement>() {
            @Override
            public final void onChanged(AdFreeEntitlement entitlement) {
                purchased = entitlement != null && entitlement.getEntitled();
            }
        });
        // Makes the fragment take part in the options menu. The menu reads purchased as it stands
        // when the menu is built.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.menu_calculator, menu);
        // findItem returns null if the inflated menu lacks this id. The check below then fails
        // fast instead of dereferencing null.
        MenuItem purchaseItem = menu.findItem(R.id.purchase_fragment);
        Intrinsics.checkExpressionValueIsNotNull(purchaseItem, "menu.findItem(R.id.purchase_fragment)");
        // Example: purchased true hides the item. Purchased false, including before any
        // entitlement arrives, shows it.
        purchaseItem.setVisible(!purchased);
    }
}
