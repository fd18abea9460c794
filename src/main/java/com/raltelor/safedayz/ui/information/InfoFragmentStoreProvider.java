package com.raltelor.safedayz.ui.information;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import e.y.c.a;
import e.y.d.g_2;
import e.y.d.h_2;

/**
 * Supplies the activity-level view model store for InfoFragment. The billing view model it yields
 * outlives the fragment and is shared within the activity.
 */
public final class InfoFragmentStoreProvider extends h_2<d0> implements a<d0> {
    final Fragment $this_activityViewModels;

    public InfoFragmentStoreProvider(Fragment fragment) {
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
