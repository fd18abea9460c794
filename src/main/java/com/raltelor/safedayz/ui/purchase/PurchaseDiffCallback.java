package com.raltelor.safedayz.ui.purchase;

import androidx.recyclerview.widget.DiffUtil;

import com.raltelor.safedayz.gate.AugmentedSkuDetails;

import kotlin.jvm.internal.Intrinsics;

/**
 * areItemsTheSame matches rows by SKU string alone, while areContentsTheSame compares whole
 * objects; both use Intrinsics.areEqual. A row with
 * the same SKU but changed details therefore stays in place and is rebound.
 */
final class PurchaseDiffCallback extends DiffUtil.ItemCallback<AugmentedSkuDetails> {
    public PurchaseDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(AugmentedSkuDetails oldItem, AugmentedSkuDetails newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(AugmentedSkuDetails oldItem, AugmentedSkuDetails newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getSku(), newItem.getSku());
    }
}
