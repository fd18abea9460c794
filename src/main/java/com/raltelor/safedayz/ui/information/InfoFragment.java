/*
 * Builds the information screen from InfoBinding, bound to the activity-scoped billing view model,
 * and uses the purchase state to decide whether the options menu shows the purchase entry.
 * onCreateView inflates the layout, wires up the binding and starts observing the purchase state,
 * which writes isPurchased. onCreateOptionsMenu later reads that flag when it inflates the menu.
 * The view model is created lazily from the activity's ViewModelStore and a factory built from the
 * application.
 */
package com.raltelor.safedayz.ui.information;

import android.app.Activity;
import android.app.Application;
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
import com.raltelor.safedayz.binding.InfoBinding;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.BillingViewModelFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class InfoFragment extends Fragment {
    private HashMap viewCache;
    private final Lazy billingViewModel;
    /**
     * True once the purchase state holds any non-null entitlement; false until the first value
     * arrives.
     */
    private boolean isPurchased;

    public InfoFragment() {
        // Supplies the factory for the activity-scoped billing view model.
        final class BillingFactoryProducer extends Lambda<BillingViewModelFactory> implements Function0<BillingViewModelFactory> {
            BillingFactoryProducer() {
                super(0);
            }

            @Override
            public final BillingViewModelFactory invoke() {
                // Runs on the first getBillingViewModel call; requireActivity throws if the
                // fragment is detached at that moment.
                Activity activity = InfoFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                Application application = activity.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application, "requireActivity().application");
                return new BillingViewModelFactory(application);
            }
        }
        billingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new InfoFragmentStoreProvider(this), new BillingFactoryProducer());
    }

    private final BillingViewModel getBillingViewModel() {
        return (BillingViewModel) this.billingViewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        InfoBinding infoBinding = InfoBinding.inflate(layoutInflater, viewGroup, false);
        // Setting the view lifecycle owner lets LiveData used in the layout refresh the views, and
        // stop doing so when the view is destroyed.
        infoBinding.setLifecycleOwner(getViewLifecycleOwner());
        infoBinding.setViewModel(getBillingViewModel());
        Intrinsics.checkExpressionValueIsNotNull(infoBinding, "InfoBinding.infl…illingViewModel\n        }");
        // Bound to the view lifecycle, so the observer is removed in onDestroyView and a new one
        // is added when the view is recreated, which avoids stacking duplicates.
        getBillingViewModel().getPurchaseState().observe(getViewLifecycleOwner(), new Observer<AdFreeEntitlement>() {
            @Override
            public final void onChanged(AdFreeEntitlement entitlement) {
                isPurchased = entitlement != null;
            }
        });
        // Without this flag, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        return infoBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_information, menu);
        MenuItem purchaseItem = menu.findItem(R.id.purchase_fragment);
        Intrinsics.checkExpressionValueIsNotNull(purchaseItem, "menu.findItem(R.id.purchase_fragment)");
        // Visibility reflects isPurchased as it stands when the menu is built; for example, a null
        // entitlement leaves isPurchased false and the item visible.
        purchaseItem.setVisible(!this.isPurchased);
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
