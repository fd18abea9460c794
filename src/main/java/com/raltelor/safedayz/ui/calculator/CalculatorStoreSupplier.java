/*
 * Hands the activity's ViewModelStore to CalculatorFragment's lazy lookup for CalendarViewModel.
 * The view model therefore outlives the fragment and its view, and is cleared only when the
 * activity's store is cleared.
 */
package com.raltelor.safedayz.ui.calculator;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, so CalendarViewModel is shared across the activity.
 * Throws IllegalStateException if invoked before the fragment is attached.
 */
public final class CalculatorStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public CalculatorStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Called on the lazy's first read. The null checks fail fast if the activity or its store
     * comes back null.
     */
    @Override
    public final ViewModelStore invoke() {
        ComponentActivity sharedActivity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(sharedActivity, "requireActivity()");
        ViewModelStore viewModelStore = sharedActivity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
