/*
 * Shows the list of purchasable SKUs and starts a purchase when a row is tapped, but only once the
 * contacts permission is granted. A tap goes through PurchaseAdapter to purchaseSku. purchaseSku
 * either launches the purchase through the billing view model, or stores the SKU in the purchase
 * view model and asks for the permission. onRequestPermissionsResult then calls
 * completePendingPurchase, which retries the stored SKU and resets the purchase view model. Both
 * view models are created lazily in the activity's ViewModelStore, so the pending SKU is held at
 * activity scope rather than by this fragment.
 */
package com.raltelor.safedayz.ui.purchase;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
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
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class PurchaseFragment extends Fragment {
    /**
     * Request code that onRequestPermissionsResult checks to tell this fragment's contacts request
     * apart from others.
     */
    private static final int READ_CONTACTS_REQUEST_CODE = 0;
    private HashMap viewCache;
    private final Lazy billingViewModel;
    private final Lazy purchaseViewModel;

    static {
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
        // The billing view model uses its own application-based factory, while the purchase view
        // model below uses the activity's default factory; both live in the activity's store.
        billingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new PurchaseStoreProvider(this), new BillingFactoryProducer());
        purchaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new PurchaseOwnerStoreProvider(this),
                new PurchaseFactoryProvider(this));
    }

    private final BillingViewModel getBillingViewModel() {
        return (BillingViewModel) this.billingViewModel.getValue();
    }

    private final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) this.purchaseViewModel.getValue();
    }

    private final void completePendingPurchase() {
        // With no stored SKU nothing happens; a stored SKU is read a second time, and the throwNpe
        // branch is reached only if it became null between the two reads.
        if (getPurchaseViewModel().getSelectedSku() != null) {
            AugmentedSkuDetails selectedSku = getPurchaseViewModel().getSelectedSku();
            if (selectedSku != null) {
                // This method is called only from the granted branch of
                // onRequestPermissionsResult, so here purchaseSku passes its permission check and
                // launches the purchase rather than storing the SKU again.
                purchaseSku(selectedSku);
                // reset is called only after purchaseSku has used the stored SKU.
                getPurchaseViewModel().reset();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    // Without the contacts permission the SKU is kept and the purchase resumes once it is granted.
    private final void purchaseSku(AugmentedSkuDetails augmentedSkuDetails) {
        // Any check result other than PERMISSION_GRANTED takes the permission path, and no
        // purchase is launched on this call.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, the user is sent to the rationale destination and no
            // request is made here; otherwise the system permission dialog is shown at once.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                NavHostFragment.findNavController(this).navigate(PurchaseNavigation.Companion.purchaseAction());
            } else {
                requestContactsPermission();
            }
            // Set in both branches after navigating or requesting; in the rationale branch the
            // stored SKU is used only when a later request with this code reports a grant.
            getPurchaseViewModel().setSelectedSku(augmentedSkuDetails);
            return;
        }
        BillingViewModel billingViewModel = getBillingViewModel();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Only this path calls billingViewModel.purchase, and it leaves any stored SKU untouched.
        billingViewModel.purchase(activity, augmentedSkuDetails);
    }

    private final void requestContactsPermission() {
        // Shows the system dialog for READ_CONTACTS; the answer comes back in
        // onRequestPermissionsResult with request code 0.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Other request codes are passed to the superclass unchanged.
        if (requestCode != READ_CONTACTS_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            completePendingPurchase();
        } else {
            Toast.makeText(requireContext(), "Read contact permission denied", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        PurchaseBinding binding = PurchaseBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "PurchaseBinding.…flater, container, false)");
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // Starts the purchase of the clicked SKU.
        final class PurchaseClickAction extends Lambda implements Function1 {
            PurchaseClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object item) {
                // The untyped invoke casts its argument, delegates to the typed overload and
                // returns Unit as Function1 requires.
                invoke((AugmentedSkuDetails) item);
                return Unit.INSTANCE;
            }

            public final void invoke(AugmentedSkuDetails it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                purchaseSku(it);
            }
        }
        PurchaseAdapter purchaseAdapter = new PurchaseAdapter(new PurchaseClickAction());
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.inventory");
        recyclerView.setAdapter(purchaseAdapter);
        // Bound to the view lifecycle, so both observers stop at onDestroyView and are added again
        // with the next view.
        getBillingViewModel().getProductList().observe(getViewLifecycleOwner(), new PurchaseListObserver(purchaseAdapter));
        getPurchaseViewModel().getProcessing().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean processing) {
                Intrinsics.checkExpressionValueIsNotNull(processing, "it");
                // A null value fails the check above; true triggers a permission request, and
                // false does nothing.
                if (processing) {
                    requestContactsPermission();
                }
            }
        });
        return binding.getRoot();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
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
