/*
 * Sets up the application process: at start it routes Timber logging through a CrashlyticsTree. It
 * hands out one AppPreferences, built from this application on the first getPreferences call and
 * reused after that.
 */
package com.raltelor.safedayz;

import android.app.Application;

import com.raltelor.safedayz.date.CrashlyticsTree;
import com.raltelor.safedayz.settings.AppPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class App extends Application {
    /**
     * Kotlin's lazy with no mode argument synchronizes the first computation, so concurrent first
     * calls still build one instance.
     */
    private final Lazy preferences = LazyKt.lazy(new PreferencesInitializer());

    // Creates the preferences on first access of the lazy property.
    private final class PreferencesInitializer extends Lambda<AppPreferences> implements Function0<AppPreferences> {
        PreferencesInitializer() {
            super(0);
        }

        @Override
        public final AppPreferences invoke() {
            return new AppPreferences(App.this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new CrashlyticsTree());
    }

    public final AppPreferences getPreferences() {
        return (AppPreferences) this.preferences.getValue();
    }
}
