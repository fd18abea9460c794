package com.raltelor.safedayz.ui.purchase;

import androidx.navigation.p;

import com.raltelor.safedayz.SafeDayzDirections;

import e.y.d.e_2;

/**
 * Provides the navigation action used when purchaseSku takes its navigation branch. The action
 * comes from SafeDayzDirections.factory.
 */
public final class PurchaseNavigation {
    public static final PurchaseNavigationCompanion Companion = new PurchaseNavigationCompanion(null);

    public static final class PurchaseNavigationCompanion {
        private PurchaseNavigationCompanion() {
        }

        public final p purchaseAction() {
            return SafeDayzDirections.factory.getActionId();
        }

        public PurchaseNavigationCompanion(e_2 marker) {
            this();
        }
    }
}
