/*
 * Tracks the product chosen for purchase and a processing flag for the purchase screen. The flag
 * starts false and showProgress sets it true. reset clears both the selection and the flag,
 * returning the model to the state of a fresh instance.
 */
package com.raltelor.safedayz.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.raltelor.safedayz.gate.AugmentedSkuDetails;

public final class PurchaseViewModel extends ViewModel {

    private AugmentedSkuDetails selectedSku;
    private final MutableLiveData<Boolean> mutableProcessing;
    private final LiveData<Boolean> processing;

    public final void setSelectedSku(AugmentedSkuDetails augmentedSkuDetails) {
        this.selectedSku = augmentedSkuDetails;
    }

    public final void showProgress() {
        this.mutableProcessing.setValue(true);
    }

    public final AugmentedSkuDetails getSelectedSku() {
        return this.selectedSku;
    }

    public final LiveData<Boolean> getProcessing() {
        return this.processing;
    }

    public final void reset() {
        this.selectedSku = null;
        this.mutableProcessing.setValue(false);
    }

    public PurchaseViewModel() {
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        // Seeded with false, so observers see false rather than null until showProgress runs.
        mutableLiveData.setValue(false);
        this.mutableProcessing = mutableLiveData;
        this.processing = this.mutableProcessing;
    }
}
