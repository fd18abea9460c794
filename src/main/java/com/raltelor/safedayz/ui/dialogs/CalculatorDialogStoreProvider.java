/*
 * Gives a lazy view model the host activity's ViewModelStore, so the instance belongs to the
 * activity and outlives any single dialog that reads it.
 */
package com.raltelor.safedayz.ui.dialogs;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalculatorDialogStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public CalculatorDialogStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached, so the first
        // lazy read must come while it is attached.
        ComponentActivity componentActivity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(componentActivity, "requireActivity()");
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
