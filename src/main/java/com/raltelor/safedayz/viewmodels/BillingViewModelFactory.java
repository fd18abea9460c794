/*
 * Builds a BillingViewModel from the stored Application whatever class is requested, with an
 * unchecked cast, so it must be used only for BillingViewModel.
 */
package com.raltelor.safedayz.viewmodels;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class BillingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;

    @Override
    public <T extends ViewModel> T create(Class<T> model) {
        return (T) new BillingViewModel(this.application);
    }

    public BillingViewModelFactory(Application application) {
        super();
        this.application = application;
    }
}
