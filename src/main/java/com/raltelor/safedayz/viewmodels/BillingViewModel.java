/*
 * Exposes the billing repository's ad-free entitlement and in-app product details as LiveData, and
 * passes purchase requests on to it. The constructor gets the shared repository from its companion
 * with the application and initializes it before reading its LiveData. onCleared ends the billing
 * connection and cancels the coroutine scope.
 */
package com.raltelor.safedayz.viewmodels;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;
import com.raltelor.safedayz.settings.BillingRepository;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class BillingViewModel extends AndroidViewModel {

    private final BillingRepository billingManager;
    private final LiveData<AdFreeEntitlement> purchaseState;
    private final LiveData<List<AugmentedSkuDetails>> productList;

    /**
     * The scope has its own parent Job and runs on the main dispatcher, so cancelling that job in
     * onCleared stops every coroutine launched on it.
     */
    private final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(
            JobKt.Job((Job) null)
                    .plus(Dispatchers.getMain())
    );

    /**
     * The Activity is passed through because the billing flow needs one to show its purchase
     * screen.
     */
    public final void purchase(Activity activity, AugmentedSkuDetails augmentedSkuDetails) {
        this.billingManager.launchBillingFlow(activity, augmentedSkuDetails);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.billingManager.endConnection();
        // A null cause cancels the job with a default CancellationException.
        JobKt.cancel(this.coroutineScope.getCoroutineContext(), (CancellationException) null);
    }

    public BillingViewModel(Application application) {
        super(application);
        // getInstance takes the Application, not an Activity, so the repository it returns does
        // not hold on to a screen.
        this.billingManager = BillingRepository.Companion.getInstance(application);
        this.billingManager.initialize();
        this.purchaseState = this.billingManager.getAdFreeLiveData();
        this.productList = this.billingManager.getInappSkuDetailsLiveData();
    }

    public final LiveData<AdFreeEntitlement> getPurchaseState() {
        return this.purchaseState;
    }

    public final LiveData<List<AugmentedSkuDetails>> getProductList() {
        return this.productList;
    }
}
