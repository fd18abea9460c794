/*
 * Forwards each emitted product list to the adapter's submitList, which diffs it against the rows
 * shown; a null emission is ignored, so the current rows stay on screen.
 */
package com.raltelor.safedayz.ui.purchase;

import androidx.lifecycle.Observer;

import com.raltelor.safedayz.gate.AugmentedSkuDetails;

import java.util.List;

final class PurchaseListObserver<T> implements Observer {
    final PurchaseAdapter adapter;

    PurchaseListObserver(PurchaseAdapter adapter) {
        this.adapter = adapter;
    }

    public final void submitList(List<AugmentedSkuDetails> list) {
        if (list != null) {
            this.adapter.submitList(list);
        }
    }

    @Override
    public void onChanged(Object value) {
        submitList((List) value);
    }
}
