package com.raltelor.safedayz.ui.dialogs;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import e.y.d.g_2;
import e.y.d.h_2;

/**
 * Supplies the activity-level view model store for CalculatorDialogFragment. View models fetched
 * through it are shared by every fragment of that activity.
 */
public final class CalculatorDialogStoreProvider extends h_2<d0> implements e.y.c.a<d0> {
    final Fragment $this_activityViewModels;

    public CalculatorDialogStoreProvider(Fragment fragment) {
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
