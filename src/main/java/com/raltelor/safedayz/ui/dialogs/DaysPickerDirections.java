/*
 * Builds the navigation action that opens the days picker. It forwards a day count and a type code
 * unchanged to SafeDayzDirections, with no range check here.
 */
package com.raltelor.safedayz.ui.dialogs;

import androidx.navigation.NavDirections;

import com.raltelor.safedayz.SafeDayzDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DaysPickerDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toDaysPicker(int days, int type) {
            return SafeDayzDirections.Companion.daysPickerAction(days, type);
        }
    }
}
