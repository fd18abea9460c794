package com.raltelor.safedayz.ui.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p;

import com.raltelor.safedayz.binding.PurchaseItemBinding;
import com.raltelor.safedayz.gate.AugmentedSkuDetails;

import e.s;
import e.y.d.g_2;

/**
 * List adapter for SKUs, diffed with PurchaseDiffCallback. A click on a row reports that row's SKU
 * to the action given to the constructor.
 */
public final class PurchaseAdapter extends p<AugmentedSkuDetails, PurchaseAdapter.PurchaseViewHolder> {
    private final e.y.c.b_2<AugmentedSkuDetails, s> action;

    public static final class PurchaseViewHolder extends RecyclerView.d0 {
        private final PurchaseItemBinding binding;

        public PurchaseViewHolder(PurchaseItemBinding purchaseItemBinding) {
            super(purchaseItemBinding.c());
            g_2.b(purchaseItemBinding, "binding");
            this.binding = purchaseItemBinding;
        }

        public final void bind(AugmentedSkuDetails augmentedSkuDetails, View.OnClickListener onClickListener) {
            g_2.b(augmentedSkuDetails, "skuDetails");
            g_2.b(onClickListener, "listener");
            PurchaseItemBinding purchaseItemBinding = this.binding;
            purchaseItemBinding.setItem(augmentedSkuDetails);
            purchaseItemBinding.setClickListener(onClickListener);
            purchaseItemBinding.b();
        }
    }

    public PurchaseAdapter(e.y.c.b_2<? super AugmentedSkuDetails, s> action) {
        super(new PurchaseDiffCallback());
        g_2.b(action, "action");
        // The cast only narrows the wildcard. This adapter only ever invokes the action with
        // AugmentedSkuDetails.
        this.action = (e.y.c.b_2<AugmentedSkuDetails, s>) action;
    }

    /**
     * The listener captures the SKU at bind time. A recycled holder gets a fresh listener on every
     * bind, so a click reports the item bound last.
     */
    private final View.OnClickListener createClickListener(final AugmentedSkuDetails augmentedSkuDetails) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                access$getAction$p(PurchaseAdapter.this).a(augmentedSkuDetails);
            }
        };
    }

    public static final e.y.c.b_2 access$getAction$p(PurchaseAdapter adapter) {
        return adapter.action;
    }

    @Override
    public PurchaseViewHolder b(ViewGroup viewGroup, int i) {
        g_2.b(viewGroup, "parent");
        PurchaseItemBinding inflate = PurchaseItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        g_2.a(inflate, "PurchaseItemBinding.infl…, parent, false\n        )");
        return new PurchaseViewHolder(inflate);
    }

    @Override
    public void b(PurchaseViewHolder purchaseViewHolder, int i) {
        g_2.b(purchaseViewHolder, "holder");
        AugmentedSkuDetails item = c(i);
        Object itemObject = c(i);
        g_2.a(itemObject, "getItem(position)");
        AugmentedSkuDetails augmentedSkuDetails = (AugmentedSkuDetails) itemObject;
        g_2.a(item, "it");
        purchaseViewHolder.bind(augmentedSkuDetails, createClickListener(item));
    }
}
