package com.raltelor.safedayz.ui.purchase;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.c0;

import e.y.d.g_2;
import e.y.d.h_2;

/**
 * Returns the activity's default factory, so PurchaseViewModel is created without a custom
 * factory.
 */
public final class PurchaseFactoryProvider extends h_2<c0.b_2> implements e.y.c.a<c0.b_2> {
    final Fragment $this_viewModels;

    public PurchaseFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final c0.b_2 invoke() {
        ComponentActivity componentActivity = this.$this_viewModels.l0();
        g_2.a(componentActivity, "requireActivity()");
        c0.b_2 factory = componentActivity.g();
        g_2.a(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
