package com.raltelor.safedayz.ui.purchase;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import e.y.d.g_2;
import e.y.d.h_2;

/**
 * Also returns the activity's store, so PurchaseViewModel and its selected SKU outlive the
 * fragment itself.
 */
public final class PurchaseOwnerStoreProvider extends h_2<d0> implements e.y.c.a<d0> {
    final Fragment $this_viewModels;

    public PurchaseOwnerStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final d0 invoke() {
        ComponentActivity componentActivity = this.$this_viewModels.l0();
        g_2.a(componentActivity, "requireActivity()");
        d0 d = componentActivity.d();
        g_2.a(d, "requireActivity().viewModelStore");
        return d;
    }
}
