/*
 * Returns the host activity's ViewModelStore when invoked, so a lazily created view model lives in
 * the activity's scope and is shared by every fragment of that activity that asks for the same
 * class.
 */
package com.raltelor.safedayz.ui.dialogs;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingDialogStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public BillingDialogStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // must run while it is.
        ComponentActivity componentActivity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(componentActivity, "requireActivity()");
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
