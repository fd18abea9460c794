package com.raltelor.safedayz.ui.purchase;

import androidx.navigation.NavDirections;

import com.raltelor.safedayz.SafeDayzDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Provides the navigation action used when purchaseSku takes its navigation branch. The action
 * comes from SafeDayzDirections.Companion.
 */
public final class PurchaseNavigation {
    public static final PurchaseNavigationCompanion Companion = new PurchaseNavigationCompanion(null);

    public static final class PurchaseNavigationCompanion {
        private PurchaseNavigationCompanion() {
        }

        public final NavDirections purchaseAction() {
            return SafeDayzDirections.Companion.rationaleAction();
        }

        public PurchaseNavigationCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
