/*
 * Builds the navigation action that opens the date picker dialog for a given Calendar, by
 * forwarding to the app-wide SafeDayzDirections. Callers use the single static companion instance.
 */
package com.raltelor.safedayz.ui.dialogs;

import androidx.navigation.NavDirections;

import com.raltelor.safedayz.SafeDayzDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class DatePickerDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null calendar is rejected here, before any action or argument Bundle is built.
         */
        public final NavDirections toDatePicker(Calendar calendar) {
            Intrinsics.checkParameterIsNotNull(calendar, "calendar");
            return SafeDayzDirections.Companion.datePickerAction(calendar);
        }
    }
}
