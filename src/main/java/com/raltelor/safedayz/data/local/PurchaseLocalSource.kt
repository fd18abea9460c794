/*
 * Declares local storage for augmented SKU records, plus a default refresh that merges fresh
 * SkuDetails with any stored record before saving it.
 */
package com.raltelor.safedayz.data.local

import androidx.lifecycle.LiveData
import com.android.billingclient.api.SkuDetails
import com.raltelor.safedayz.gate.AugmentedSkuDetails

interface PurchaseLocalSource {
    suspend fun insertPurchase(skuInfo: AugmentedSkuDetails)
    suspend fun getPurchaseBySku(sku: String): AugmentedSkuDetails?
    fun observePurchases():LiveData<List<AugmentedSkuDetails>>

    suspend fun refreshPurchase(purchase: SkuDetails): SkuDetails {
        val stored = getPurchaseBySku(purchase.sku)

        // Keeps a stored canPurchase flag, or uses true when the SKU has no record. The last field
        // is the SkuDetails string form minus its first 12 characters.
        val skuInfo: AugmentedSkuDetails =

        AugmentedSkuDetails(
            stored?.canPurchase ?: true,
            purchase.sku,
            purchase.type,
            purchase.price,
            purchase.title,
            purchase.description,
            purchase.toString().substring(12)
        )

        insertPurchase(skuInfo)

        return purchase
    }
}
