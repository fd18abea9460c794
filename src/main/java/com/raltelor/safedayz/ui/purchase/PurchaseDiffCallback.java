package com.raltelor.safedayz.ui.purchase;

import androidx.recyclerview.widget.h_2;

import com.raltelor.safedayz.gate.AugmentedSkuDetails;

import e.y.d.g_2;

/**
 * b matches rows by SKU string alone, while a compares whole objects; both use g_2.a. A row with
 * the same SKU but changed details therefore stays in place and is rebound.
 */
final class PurchaseDiffCallback extends h_2.d_2<AugmentedSkuDetails> {
    public PurchaseDiffCallback() {
    }

    @Override
    public boolean a(AugmentedSkuDetails augmentedSkuDetails, AugmentedSkuDetails augmentedSkuDetails2) {
        g_2.b(augmentedSkuDetails, "oldItem");
        g_2.b(augmentedSkuDetails2, "newItem");
        return g_2.a(augmentedSkuDetails, augmentedSkuDetails2);
    }

    @Override
    public boolean b(AugmentedSkuDetails augmentedSkuDetails, AugmentedSkuDetails augmentedSkuDetails2) {
        g_2.b(augmentedSkuDetails, "oldItem");
        g_2.b(augmentedSkuDetails2, "newItem");
        return g_2.a((Object) augmentedSkuDetails.getSku(), (Object) augmentedSkuDetails2.getSku());
    }
}
