/*
 * Holds one purchasable item's details: a purchase flag, a required sku and five optional strings
 * such as price, title and the raw JSON. Instances are immutable and compare and hash by all seven
 * fields, so equal details built separately match.
 */
package com.raltelor.safedayz.gate;

import kotlin.jvm.internal.Intrinsics;

public final class AugmentedSkuDetails {
    private final boolean canPurchase;
    private final String descriptions;
    private final String originalJson;
    private final String price;
    private final String sku;
    private final String title;
    private final String type;

    /**
     * Only sku is checked; a null sku throws, while the other strings may be null.
     */
    public AugmentedSkuDetails(boolean canPurchase, String sku, String type, String price, String title, String descriptions, String originalJson) {
        Intrinsics.checkParameterIsNotNull(sku, "sku");
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.descriptions = descriptions;
        this.originalJson = originalJson;
    }

    public final boolean getCanPurchase() {
        return this.canPurchase;
    }

    public final String getDescriptions() {
        return this.descriptions;
    }

    public final String getOriginalJson() {
        return this.originalJson;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSku() {
        return this.sku;
    }

    @Override
    public boolean equals(Object other) {
        // Checks every field, comparing strings null-safely; any single difference makes the two
        // unequal.
        if (this != other) {
            return (other instanceof AugmentedSkuDetails) && this.canPurchase == ((AugmentedSkuDetails) other).canPurchase && Intrinsics.areEqual(this.sku, ((AugmentedSkuDetails) other).sku) && Intrinsics.areEqual(this.type, ((AugmentedSkuDetails) other).type) && Intrinsics.areEqual(this.price, ((AugmentedSkuDetails) other).price) && Intrinsics.areEqual(this.title, ((AugmentedSkuDetails) other).title) && Intrinsics.areEqual(this.descriptions, ((AugmentedSkuDetails) other).descriptions) && Intrinsics.areEqual(this.originalJson, ((AugmentedSkuDetails) other).originalJson);
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, null counting as 0, in int arithmetic that wraps on
        // overflow. Example: canPurchase false, sku "a" (hash 97), rest null gives 3007, 93217,
        // 2889727, 89581537, then 2777027647, which wraps to -1517939649.
        int result = (this.canPurchase ? 1 : 0) * 31;
        result = (result + (this.sku != null ? this.sku.hashCode() : 0)) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        result = (result + (this.price != null ? this.price.hashCode() : 0)) * 31;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
        result = (result + (this.descriptions != null ? this.descriptions.hashCode() : 0)) * 31;
        return result + (this.originalJson != null ? this.originalJson.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all seven fields, including the full originalJson, in constructor order.
        StringBuilder sb = new StringBuilder();
        sb.append("AugmentedSkuDetails(canPurchase=");
        sb.append(this.canPurchase);
        sb.append(", sku=");
        sb.append(this.sku);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", descriptions=");
        sb.append(this.descriptions);
        sb.append(", originalJson=");
        sb.append(this.originalJson);
        sb.append(")");
        return sb.toString();
    }
}
