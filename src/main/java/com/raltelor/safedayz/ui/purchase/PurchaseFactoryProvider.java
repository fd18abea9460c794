/*
 * Returns the host activity's default ViewModelProvider.Factory for use with a lazily created view
 * model that needs no custom factory. It calls requireActivity on each invoke, which throws
 * IllegalStateException if the fragment is not attached, so the lazy value must first be read
 * while the fragment is attached.
 */
package com.raltelor.safedayz.ui.purchase;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public PurchaseFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity componentActivity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(componentActivity, "requireActivity()");
        ViewModelProvider.Factory factory = componentActivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
