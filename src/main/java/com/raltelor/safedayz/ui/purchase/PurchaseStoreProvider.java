package com.raltelor.safedayz.ui.purchase;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import e.y.d.g_2;
import e.y.d.h_2;

/**
 * Supplies the activity-level store for PurchaseFragment's billing view model, so it is shared
 * with other fragments of the activity.
 */
public final class PurchaseStoreProvider extends h_2<d0> implements e.y.c.a<d0> {
    final Fragment $this_activityViewModels;

    public PurchaseStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final d0 invoke() {
        ComponentActivity componentActivity = this.$this_activityViewModels.l0();
        g_2.a(componentActivity, "requireActivity()");
        d0 d = componentActivity.d();
        g_2.a(d, "requireActivity().viewModelStore");
        return d;
    }
}
