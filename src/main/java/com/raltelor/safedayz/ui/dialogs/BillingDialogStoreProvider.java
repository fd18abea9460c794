package com.raltelor.safedayz.ui.dialogs;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import e.y.d.g_2;
import e.y.d.h_2;

/**
 * Supplies the activity-level view model store for the dialog's billing view model. That instance
 * is shared with any other fragment of the activity asking the same way.
 */
public final class BillingDialogStoreProvider extends h_2<d0> implements e.y.c.a<d0> {
    final Fragment $this_activityViewModels;

    public BillingDialogStoreProvider(Fragment fragment) {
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
