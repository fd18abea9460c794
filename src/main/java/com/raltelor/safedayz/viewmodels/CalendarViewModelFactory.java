/*
 * Builds a CalendarViewModel from the stored Context whatever class is requested, with an
 * unchecked cast. The Context is kept for the factory's lifetime and is used to create the
 * interstitial ad.
 */
package com.raltelor.safedayz.viewmodels;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class CalendarViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    @Override
    public <T extends ViewModel> T create(Class<T> model) {
        return (T) new CalendarViewModel(this.context);
    }

    public CalendarViewModelFactory(Context context) {
        super();
        this.context = context;
    }
}
