// Stand-in for the Play Billing 2.x/3.x purchase-flow parameters.
package com.android.billingclient.api;

public final class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Offers only setSkuDetails, unlike the library's builder, which also has upgrade and account
     * options.
     */
    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
