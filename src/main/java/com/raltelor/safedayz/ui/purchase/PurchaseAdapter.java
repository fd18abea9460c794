/*
 * Shows purchasable SKUs in a RecyclerView and forwards the item from a tapped row to an action
 * supplied by the caller. ListAdapter diffs each submitted list with PurchaseDiffCallback.
 * onCreateViewHolder inflates one PurchaseItemBinding per row, and onBindViewHolder gives the
 * holder the item plus a fresh click listener that captures that item.
 */
package com.raltelor.safedayz.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.raltelor.safedayz.binding.PurchaseItemBinding;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseAdapter extends ListAdapter<AugmentedSkuDetails, PurchaseAdapter.PurchaseViewHolder> {
    /**
     * Receives the AugmentedSkuDetails of the clicked row; its Unit result is ignored.
     */
    private final Function1<AugmentedSkuDetails, Unit> action;

    public static final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        private final PurchaseItemBinding binding;

        public PurchaseViewHolder(PurchaseItemBinding purchaseItemBinding) {
            super(purchaseItemBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(purchaseItemBinding, "binding");
            this.binding = purchaseItemBinding;
        }

        public final void bind(AugmentedSkuDetails augmentedSkuDetails, View.OnClickListener onClickListener) {
            Intrinsics.checkParameterIsNotNull(augmentedSkuDetails, "skuDetails");
            Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
            this.binding.setItem(augmentedSkuDetails);
            this.binding.setClickListener(onClickListener);
            // Applies the new item and listener immediately rather than on the next frame, so a
            // recycled row never briefly shows the previous item's data.
            this.binding.executePendingBindings();
        }
    }

    public PurchaseAdapter(Function1<? super AugmentedSkuDetails, Unit> action) {
        super(new PurchaseDiffCallback());
        Intrinsics.checkParameterIsNotNull(action, "action");
        // The cast narrows a consumer of any supertype of AugmentedSkuDetails, and such a consumer
        // can always accept an AugmentedSkuDetails.
        this.action = (Function1<AugmentedSkuDetails, Unit>) action;
    }

    private final View.OnClickListener createClickListener(final AugmentedSkuDetails augmentedSkuDetails) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                action.invoke(augmentedSkuDetails);
            }
        };
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row view itself.
        PurchaseItemBinding binding = PurchaseItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "PurchaseItemBinding.infl…, parent, false\n        )");
        return new PurchaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder purchaseViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(purchaseViewHolder, "holder");
        AugmentedSkuDetails item = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        // A new listener on each bind ties clicks to the item now at this position, so a recycled
        // holder never fires for the item it showed before.
        purchaseViewHolder.bind(item, createClickListener(item));
    }
}
