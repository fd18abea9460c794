/*
 * Binds the info screen's ad banner to the purchase state held by a BillingViewModel.
 * setViewModel, or setVariable with id 4, stores the model and marks flag 0x2. On rebind,
 * executeBindings reads the model's purchase-state LiveData, registers it as observed field 0 and
 * passes its current value to ViewBindings.logAndInitBannerAd. Later LiveData changes reach
 * onFieldChange, which sets flag 0x1 so the next rebind repeats the read. Flag 0x4 comes from
 * invalidateAll and leads down the same path.
 */
package com.raltelor.safedayz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.raltelor.safedayz.R;
import com.raltelor.safedayz.date.ViewBindings;
import com.raltelor.safedayz.gate.AdFreeEntitlement;
import com.raltelor.safedayz.viewmodels.BillingViewModel;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("unchecked")
public class InfoBindingImpl extends InfoBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The AdView's slot 1 has no entry in this table, and its tag is cleared after mapping. The
    // ids here fill slots 2 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subject, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.description, 4);
    sViewsWithIds.put(R.id.divider_1, 5);
    sViewsWithIds.put(R.id.non_user, 6);
    sViewsWithIds.put(R.id.non_user_list, 7);
    sViewsWithIds.put(R.id.divider_2, 8);
    sViewsWithIds.put(R.id.assumptions, 9);
    sViewsWithIds.put(R.id.assumptions_list, 10);
  }

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout mboundView0;

  public InfoBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Eleven slots: the root at 0, the AdView at 1 and the nine ids.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private InfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observed slot, which executeBindings uses for the
    // purchase-state LiveData.
    super(bindingComponent, root, 1
        , (AdView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
    );
    this.adView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Copies the flags under the lock and clears them. A change that arrives during the bind then
    // sets new bits and causes another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    BillingViewModel viewModel = this.viewModel;

    // 0x7 matches any of the three flags. A purchase-state change (0x1), a new model (0x2) and
    // invalidateAll (0x4) all lead to the same banner update.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<AdFreeEntitlement> adViewViewModelPurchaseState = null;
      AdFreeEntitlement adFreeEntitlement = null;

      if (viewModel != null) {
        // read viewModel.purchaseState
        adViewViewModelPurchaseState = viewModel.getPurchaseState();
      }
      // Runs even when the LiveData is null, so observation moves off a previous model's LiveData
      // instead of staying on it.
      updateLiveDataRegistration(0, adViewViewModelPurchaseState);

      if (adViewViewModelPurchaseState != null) {
        // read viewModel.purchaseState.getValue()
        adFreeEntitlement = adViewViewModelPurchaseState.getValue();
      }

      // Receives null when no model is set or the LiveData holds no value yet.
      ViewBindings.logAndInitBannerAd(this.adView, adFreeEntitlement);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the invalidateAll flag; on its own it passes the 0x7 check in executeBindings.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  @SuppressWarnings("unchecked,deprecation")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the purchase-state LiveData registered in executeBindings; other ids
        // are ignored.
        return onChangeViewModelData((LiveData<AdFreeEntitlement>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelData(LiveData<AdFreeEntitlement> data, int fieldId) {
    switch (fieldId) {
      // 0: the observed value as a whole changed
      case 0: {
        synchronized (this) {
          // Sets flag 0x1 under the lock. Returning true tells the base class that the binding
          // needs a rebind.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BillingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // The 0x2 bit makes the next executeBindings fetch the LiveData again from the new model.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property id 4, the same id that setVariable routes to this setter, and then asks
    // for a rebind.
    notifyPropertyChanged(4);
    super.requestRebind();
  }


  /*flag mapping
      flag 0 (0x1L): viewModel.purchaseState
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // For id 4 the value is cast to BillingViewModel, so a value of another type throws
    // ClassCastException. Any other id returns false.
    if (variableId == 4) {
      setViewModel((BillingViewModel) variable);
      return true;
    }
    return false;
  }
}
