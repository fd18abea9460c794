/*
 * Hands a lazy view model the host activity's ViewModelStore, so the instance is owned by the
 * activity and shared by every fragment in it that asks for that class.
 */
package com.raltelor.safedayz.ui.purchase;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseOwnerStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public PurchaseOwnerStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException if the fragment is detached when the lazy
        // value is first read.
        ComponentActivity componentActivity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(componentActivity, "requireActivity()");
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
