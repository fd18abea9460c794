package com.raltelor.safedayz.ui.purchase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.y;
import androidx.lifecycle.u;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i_2;

import com.raltelor.safedayz.binding.FragmentPurchaseBinding;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.BillingViewModelFactory;
import com.raltelor.safedayz.viewmodels.PurchaseViewModel;

import e.a0.g_2;
import e.f_2;
import e.s;
import e.y.d.h_2;
import e.y.d.m;
import e.y.d.o;

import java.util.HashMap;

/**
 * Lists purchasable SKUs and starts a purchase on click. A purchase only goes ahead once
 * READ_CONTACTS is granted; until then the chosen SKU waits in PurchaseViewModel.
 */
public final class PurchaseFragment extends Fragment {
    /**
     * The permission callback matches on this code. Any other request code is handed to super
     * untouched.
     */
    private static final int READ_CONTACTS_REQUEST_CODE = 0;
    static final g_2[] $$delegatedProperties;
    private HashMap _$_findViewCache;
    private final f_2 billingViewModel$delegate;
    private final f_2 purchaseViewModel$delegate;

    static {
        g_2[] properties = new g_2[2];
        m billingProperty = new m(o.a(PurchaseFragment.class), "billingViewModel",
                "getBillingViewModel()Lcom/raltelor/safedayz/viewmodels/BillingViewModel;");
        o.a(billingProperty);
        properties[0] = billingProperty;
        m purchaseProperty = new m(o.a(PurchaseFragment.class), "purchaseViewModel",
                "getPurchaseViewModel()Lcom/raltelor/safedayz/viewmodels/PurchaseViewModel;");
        o.a(purchaseProperty);
        properties[1] = purchaseProperty;
        $$delegatedProperties = properties;
        new PurchaseFragmentCompanion(null);
    }

    public PurchaseFragment() {
        // Supplies the factory for the activity-scoped billing view model.
        final class BillingFactoryProducer extends h_2<BillingViewModelFactory> implements e.y.c.a<BillingViewModelFactory> {
            BillingFactoryProducer() {
                super(0);
            }

            @Override
            public final BillingViewModelFactory invoke() {
                Activity activity = PurchaseFragment.this.l0();
                e.y.d.g_2.a(activity, "requireActivity()");
                Application application = activity.getApplication();
                e.y.d.g_2.a(application, "requireActivity().application");
                return new BillingViewModelFactory(application);
            }
        }
        BillingFactoryProducer billingFactoryProducer = new BillingFactoryProducer();
        billingViewModel$delegate = y.a(this, o.a(BillingViewModel.class), new PurchaseStoreProvider(this), billingFactoryProducer);
        // PurchaseViewModel also lives in the activity store, so a SKU parked there is still
        // present after this fragment is recreated or navigated away from.
        purchaseViewModel$delegate = y.a(this, o.a(PurchaseViewModel.class), new PurchaseOwnerStoreProvider(this),
                new PurchaseFactoryProvider(this));
    }

    public static final void access$requestContactsPermission(PurchaseFragment fragment) {
        fragment.requestContactsPermission();
    }

    public static final void access$purchaseSku(PurchaseFragment fragment, AugmentedSkuDetails augmentedSkuDetails) {
        fragment.purchaseSku(augmentedSkuDetails);
    }

    private final BillingViewModel getBillingViewModel() {
        f_2 lazy = this.billingViewModel$delegate;
        g_2 property = $$delegatedProperties[0];
        return (BillingViewModel) lazy.getValue();
    }

    private final PurchaseViewModel getPurchaseViewModel() {
        f_2 lazy = this.purchaseViewModel$delegate;
        g_2 property = $$delegatedProperties[1];
        return (PurchaseViewModel) lazy.getValue();
    }

    /**
     * Resumes a purchase parked by purchaseSku and then resets the view model. Does nothing when
     * no SKU is selected.
     */
    private final void completePendingPurchase() {
        if (getPurchaseViewModel().getSelectedSku() != null) {
            AugmentedSkuDetails selectedSku = getPurchaseViewModel().getSelectedSku();
            if (selectedSku != null) {
                purchaseSku(selectedSku);
                getPurchaseViewModel().reset();
                return;
            }
            e.y.d.g_2.a();
            throw null;
        }
    }

    // Without the contacts permission the SKU is kept and the purchase resumes once it is granted.
    private final void purchaseSku(AugmentedSkuDetails augmentedSkuDetails) {
        // Any check result other than 0 takes the permission path, and no purchase is launched on
        // this call.
        if (b.h.d.a.a(l0(), "android.permission.READ_CONTACTS") != 0) {
            // One branch navigates with purchaseAction and the other asks for the permission
            // directly. Both branches still park the SKU below.
            if (b("android.permission.READ_CONTACTS")) {
                androidx.navigation.fragment.a.a(this).a(PurchaseNavigation.Companion.purchaseAction());
            } else {
                requestContactsPermission();
            }
            // The permission result arrives in a later callback, so the SKU is stored in time for
            // completePendingPurchase to find it.
            getPurchaseViewModel().setSelectedSku(augmentedSkuDetails);
            return;
        }
        BillingViewModel billingViewModel = getBillingViewModel();
        androidx.fragment.app.d_2 activity = l0();
        e.y.d.g_2.a(activity, "requireActivity()");
        billingViewModel.purchase(activity, augmentedSkuDetails);
    }

    private final void requestContactsPermission() {
        a(new String[]{"android.permission.READ_CONTACTS"}, READ_CONTACTS_REQUEST_CODE);
    }

    @Override
    public void a(int i, String[] strArr, int[] iArr) {
        e.y.d.g_2.b(strArr, "permissions");
        e.y.d.g_2.b(iArr, "grantResults");
        if (i != READ_CONTACTS_REQUEST_CODE) {
            super.a(i, strArr, iArr);
        } else if (!(iArr.length == 0) && iArr[0] == 0) {
            completePendingPurchase();
        } else {
            // A denial only shows a toast. The selected SKU is left in the view model.
            Toast.makeText(m0(), "Read contact permission denied", 1).show();
        }
    }

    @Override
    public void V() {
        super.V();
        _$_clearFindViewByIdCache();
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        e.y.d.g_2.b(layoutInflater, "inflater");
        FragmentPurchaseBinding inflate = FragmentPurchaseBinding.inflate(layoutInflater, viewGroup, false);
        e.y.d.g_2.a(inflate, "FragmentPurchaseBinding.…flater, container, false)");
        inflate.inventory.addItemDecoration(new i_2(m0(), 1));
        // Starts the purchase of the clicked SKU.
        final class PurchaseClickAction extends h_2 implements e.y.c.b_2 {
            PurchaseClickAction() {
                super(1);
            }

            @Override
            public Object a(Object item) {
                a((AugmentedSkuDetails) item);
                return s.a;
            }

            public final void a(AugmentedSkuDetails it) {
                e.y.d.g_2.b(it, "it");
                access$purchaseSku(PurchaseFragment.this, it);
            }
        }
        PurchaseAdapter purchaseAdapter = new PurchaseAdapter(new PurchaseClickAction());
        RecyclerView recyclerView = inflate.inventory;
        e.y.d.g_2.a(recyclerView, "binding.inventory");
        recyclerView.setAdapter(purchaseAdapter);
        // Product lists flow into the adapter. PurchaseListObserver drops null lists.
        getBillingViewModel().getProductList().a(I(), new PurchaseListObserver(purchaseAdapter));
        getPurchaseViewModel().getProcessing().a(I(), new u<Boolean>() {
            @Override
            public final void a(Boolean processing) {
                e.y.d.g_2.a(processing, "it");
                // Every true value triggers another permission request. False values are ignored.
                if (processing) {
                    access$requestContactsPermission(PurchaseFragment.this);
                }
            }
        });
        return inflate.c();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class PurchaseFragmentCompanion {
        private PurchaseFragmentCompanion() {
        }

        public PurchaseFragmentCompanion(e.y.d.e_2 marker) {
            this();
        }
    }
}
