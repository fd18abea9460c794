// Stand-in for the Play Billing 2.x/3.x purchase record, parsed from its JSON form.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final JSONObject json;

    public Purchase(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchasesList;

        /**
         * Drops billingResult; the library's PurchasesResult returns it through getBillingResult
         * and getResponseCode.
         */
        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
