package com.raltelor.safedayz.ui.purchase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.raltelor.safedayz.binding.PurchaseBinding;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.raltelor.safedayz.viewmodels.BillingViewModelFactory;
import com.raltelor.safedayz.viewmodels.PurchaseViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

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
    static final KProperty[] $$delegatedProperties;
    private HashMap _$_findViewCache;
    private final Lazy billingViewModel$delegate;
    private final Lazy purchaseViewModel$delegate;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl billingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PurchaseFragment.class), "billingViewModel",
                "getBillingViewModel()Lcom/raltelor/safedayz/viewmodels/BillingViewModel;");
        Reflection.property1(billingProperty);
        properties[0] = billingProperty;
        PropertyReference1Impl purchaseProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PurchaseFragment.class), "purchaseViewModel",
                "getPurchaseViewModel()Lcom/raltelor/safedayz/viewmodels/PurchaseViewModel;");
        Reflection.property1(purchaseProperty);
        properties[1] = purchaseProperty;
        $$delegatedProperties = properties;
        new PurchaseFragmentCompanion(null);
    }

    public PurchaseFragment() {
        // Supplies the factory for the activity-scoped billing view model.
        final class BillingFactoryProducer extends Lambda<BillingViewModelFactory> implements Function0<BillingViewModelFactory> {
            BillingFactoryProducer() {
                super(0);
            }

            @Override
            public final BillingViewModelFactory invoke() {
                Activity activity = PurchaseFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                Application application = activity.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application, "requireActivity().application");
                return new BillingViewModelFactory(application);
            }
        }
        BillingFactoryProducer billingFactoryProducer = new BillingFactoryProducer();
        billingViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new PurchaseStoreProvider(this), billingFactoryProducer);
        // PurchaseViewModel also lives in the activity store, so a SKU parked there is still
        // present after this fragment is recreated or navigated away from.
        purchaseViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new PurchaseOwnerStoreProvider(this),
                new PurchaseFactoryProvider(this));
    }

    public static final void access$requestContactsPermission(PurchaseFragment fragment) {
        fragment.requestContactsPermission();
    }

    public static final void access$purchaseSku(PurchaseFragment fragment, AugmentedSkuDetails augmentedSkuDetails) {
        fragment.purchaseSku(augmentedSkuDetails);
    }

    private final BillingViewModel getBillingViewModel() {
        Lazy lazy = this.billingViewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (BillingViewModel) lazy.getValue();
    }

    private final PurchaseViewModel getPurchaseViewModel() {
        Lazy lazy = this.purchaseViewModel$delegate;
        KProperty property = $$delegatedProperties[1];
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
            Intrinsics.throwNpe();
            throw null;
        }
    }

    // Without the contacts permission the SKU is kept and the purchase resumes once it is granted.
    private final void purchaseSku(AugmentedSkuDetails augmentedSkuDetails) {
        // Any check result other than 0 takes the permission path, and no purchase is launched on
        // this call.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.READ_CONTACTS") != 0) {
            // One branch navigates with purchaseAction and the other asks for the permission
            // directly. Both branches still park the SKU below.
            if (shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
                NavHostFragment.findNavController(this).navigate(PurchaseNavigation.Companion.purchaseAction());
            } else {
                requestContactsPermission();
            }
            // The permission result arrives in a later callback, so the SKU is stored in time for
            // completePendingPurchase to find it.
            getPurchaseViewModel().setSelectedSku(augmentedSkuDetails);
            return;
        }
        BillingViewModel billingViewModel = getBillingViewModel();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        billingViewModel.purchase(activity, augmentedSkuDetails);
    }

    private final void requestContactsPermission() {
        requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, READ_CONTACTS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkParameterIsNotNull(strArr, "permissions");
        Intrinsics.checkParameterIsNotNull(iArr, "grantResults");
        if (i != READ_CONTACTS_REQUEST_CODE) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else if (!(iArr.length == 0) && iArr[0] == 0) {
            completePendingPurchase();
        } else {
            // A denial only shows a toast. The selected SKU is left in the view model.
            Toast.makeText(requireContext(), "Read contact permission denied", 1).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        PurchaseBinding inflate = PurchaseBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "PurchaseBinding.…flater, container, false)");
        inflate.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), 1));
        // Starts the purchase of the clicked SKU.
        final class PurchaseClickAction extends Lambda implements Function1 {
            PurchaseClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object item) {
                invoke((AugmentedSkuDetails) item);
                return Unit.INSTANCE;
            }

            public final void invoke(AugmentedSkuDetails it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                access$purchaseSku(PurchaseFragment.this, it);
            }
        }
        PurchaseAdapter purchaseAdapter = new PurchaseAdapter(new PurchaseClickAction());
        RecyclerView recyclerView = inflate.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.inventory");
        recyclerView.setAdapter(purchaseAdapter);
        // Product lists flow into the adapter. PurchaseListObserver drops null lists.
        getBillingViewModel().getProductList().observe(getViewLifecycleOwner(), new PurchaseListObserver(purchaseAdapter));
        getPurchaseViewModel().getProcessing().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean processing) {
                Intrinsics.checkExpressionValueIsNotNull(processing, "it");
                // Every true value triggers another permission request. False values are ignored.
                if (processing) {
                    access$requestContactsPermission(PurchaseFragment.this);
                }
            }
        });
        return inflate.getRoot();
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

        public PurchaseFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
