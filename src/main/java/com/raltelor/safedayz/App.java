package com.raltelor.safedayz;

import android.app.Application;

import com.raltelor.safedayz.settings.AppPreferences;

import e.a0.g_2;
import e.f_2;
import e.y.d.h_2;
import e.y.d.m;
import e.y.d.o;

public final class App extends Application {
    /**
     * Holds one entry, the preferences property, read at index 0 by getPreferences.
     */
    static final g_2[] delegatedProperties;
    private final f_2 preferences = e.g_2.a(new PreferencesInitializer());

    static {
        m preferencesProperty = new m(o.a(App.class), "preferences",
                "getPreferences()Lcom/raltelor/safedayz/repositories/PreferenceRepository;");
        o.a(preferencesProperty);
        delegatedProperties = new g_2[]{preferencesProperty};
    }

    // Creates the preferences on first access of the lazy property.
    private final class PreferencesInitializer extends h_2<AppPreferences> implements e.y.c.a<AppPreferences> {
        PreferencesInitializer() {
            super(0);
        }

        @Override
        public final AppPreferences invoke() {
            // Each call builds a new AppPreferences bound to this Application.
            return new AppPreferences(App.this);
        }
    }

    /**
     * Goes through the lazy holder rather than building preferences directly.
     */
    public final AppPreferences getPreferences() {
        f_2 lazyPreferences = this.preferences;
        g_2 property = delegatedProperties[0];
        return (AppPreferences) lazyPreferences.getValue();
    }
}
