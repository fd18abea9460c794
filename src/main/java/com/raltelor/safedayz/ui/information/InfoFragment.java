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
import androidx.fragment.app.y;
import androidx.lifecycle.u;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.binding.FragmentInfoBinding;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.BillingViewModelFactory;

import e.a0.g_2;
import e.f_2;
import e.y.c.a;
import e.y.d.h_2;
import e.y.d.m;
import e.y.d.o;

import java.util.HashMap;

/**
 * Information screen bound to the activity-wide billing view model. Its menu hides the purchase
 * entry once an entitlement exists.
 */
public final class InfoFragment extends Fragment {
    static final g_2[] $$delegatedProperties;
    private HashMap _$_findViewCache;
    private final f_2 billingViewModel$delegate;
    /**
     * Starts false, so the purchase item stays visible until a non-null entitlement has been
     * delivered.
     */
    private boolean isPurchased;

    static {
        g_2[] properties = new g_2[1];
        m billingProperty = new m(o.a(InfoFragment.class), "billingViewModel",
                "getBillingViewModel()Lcom/raltelor/safedayz/viewmodels/BillingViewModel;");
        o.a(billingProperty);
        properties[0] = billingProperty;
        $$delegatedProperties = properties;
    }

    public InfoFragment() {
        // Supplies the factory for the activity-scoped billing view model.
        final class BillingFactoryProducer extends h_2<BillingViewModelFactory> implements a<BillingViewModelFactory> {
            BillingFactoryProducer() {
                super(0);
            }

            @Override
            public final BillingViewModelFactory invoke() {
                Activity activity = InfoFragment.this.l0();
                e.y.d.g_2.a(activity, "requireActivity()");
                Application application = activity.getApplication();
                e.y.d.g_2.a(application, "requireActivity().application");
                return new BillingViewModelFactory(application);
            }
        }
        BillingFactoryProducer billingFactoryProducer = new BillingFactoryProducer();
        // Taken from the activity store, so this is the same BillingViewModel instance any other
        // fragment of the activity obtains through an activity store provider.
        billingViewModel$delegate = y.a(this, o.a(BillingViewModel.class), new InfoFragmentStoreProvider(this), billingFactoryProducer);
    }

    public static final void access$setPurchased$p(InfoFragment fragment, boolean isPurchased) {
        fragment.isPurchased = isPurchased;
    }

    private final BillingViewModel getBillingViewModel() {
        f_2 lazy = this.billingViewModel$delegate;
        g_2 property = $$delegatedProperties[0];
        return (BillingViewModel) lazy.getValue();
    }

    @Override
    public void V() {
        super.V();
        _$_clearFindViewByIdCache();
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        e.y.d.g_2.b(layoutInflater, "inflater");
        FragmentInfoBinding infoBinding = FragmentInfoBinding.inflate(layoutInflater, viewGroup, false);
        infoBinding.a(I());
        infoBinding.setViewModel(getBillingViewModel());
        e.y.d.g_2.a(infoBinding, "FragmentInfoBinding.infl…illingViewModel\n        }");
        getBillingViewModel().getPurchaseState().a(I(), new u<AdFreeEntitlement>() {
            @Override
            public final void a(AdFreeEntitlement entitlement) {
                // A null entitlement counts as not purchased. Any non-null value counts as
                // purchased.
                access$setPurchased$p(InfoFragment.this, entitlement != null);
            }
        });
        g(true);
        return infoBinding.c();
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {
        e.y.d.g_2.b(menu, "menu");
        e.y.d.g_2.b(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_information, menu);
        MenuItem findItem = menu.findItem(R.id.purchase_fragment);
        e.y.d.g_2.a(findItem, "menu.findItem(R.id.purchase_fragment)");
        // The flag is read only when the menu is built. The entitlement callback sets the flag but
        // never touches the menu itself.
        findItem.setVisible(!this.isPurchased);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
