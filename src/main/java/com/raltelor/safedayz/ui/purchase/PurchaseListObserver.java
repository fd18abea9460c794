package com.raltelor.safedayz.ui.purchase;

import androidx.lifecycle.u;

import com.raltelor.safedayz.gate.AugmentedSkuDetails;

import java.util.List;

/**
 * Forwards each product list to the adapter. A null list is skipped and leaves the current rows on
 * screen.
 */
final class PurchaseListObserver<T> implements u {
    final PurchaseAdapter $adapter;

    PurchaseListObserver(PurchaseAdapter purchaseAdapter) {
        this.$adapter = purchaseAdapter;
    }

    public final void submitList(List<AugmentedSkuDetails> list) {
        if (list != null) {
            this.$adapter.a(list);
        }
    }

    @Override
    public void a(Object value) {
        submitList((List) value);
    }
}
