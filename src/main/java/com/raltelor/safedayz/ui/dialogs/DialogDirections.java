/*
 * Gives callers a single static entry point, companion.dialogAction(), for a navigation action
 * that takes no arguments.
 */
package com.raltelor.safedayz.ui.dialogs;

import androidx.navigation.NavDirections;

import com.raltelor.safedayz.SafeDayzDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holder for the dialog navigation action. It only forwards to SafeDayzDirections.Companion.
 */
public final class DialogDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is unused. The static companion field calls this constructor with
         * null to reach the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections dialogAction() {
            return SafeDayzDirections.Companion.appRateAction();
        }
    }
}
