/*
 * Supplies the hosting activity's default ViewModelProvider.Factory for a fragment's lazy
 * view-model lookup. RationaleFragment pairs it with ViewModelStoreSupplier, so its
 * PurchaseViewModel is built with the activity's factory into the activity's store.
 */
package com.raltelor.safedayz.ui.dialogs;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * The factory is used only when the store has no instance of the requested class yet. The view
     * model class must therefore be one this factory can construct.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity sharedActivity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(sharedActivity, "requireActivity()");
        ViewModelProvider.Factory defaultViewModelProviderFactory = sharedActivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
