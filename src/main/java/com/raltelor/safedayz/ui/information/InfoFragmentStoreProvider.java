/*
 * Returns the hosting activity's ViewModelStore, so a view model requested through it is held by
 * the activity and shared with any other fragment there that requests the same class.
 */
package com.raltelor.safedayz.ui.information;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InfoFragmentStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public InfoFragmentStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException unless the fragment is attached when invoke
        // runs.
        ComponentActivity componentActivity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(componentActivity, "requireActivity()");
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
