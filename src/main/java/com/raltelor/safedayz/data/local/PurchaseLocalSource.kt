package com.raltelor.safedayz.data.local

import androidx.lifecycle.LiveData
import com.android.billingclient.api.k
import com.raltelor.safedayz.gate.AugmentedSkuDetails

interface PurchaseLocalSource {
    suspend fun insertPurchase(SkuInfo: AugmentedSkuDetails)
    suspend fun getPurchaseBySku(sku: String): AugmentedSkuDetails?
    fun observePurchases():LiveData<List<AugmentedSkuDetails>>

    suspend fun refreshPurchase(purchase: k): k {
        // From the stored record, only canPurchase is kept; every other field is taken fresh from
        // purchase.
        val db = getPurchaseBySku(purchase.c())

        // With no stored record, canPurchase defaults to true. substring(12) drops the first 12
        // characters and throws if toString() is shorter.
        val skuInfo: AugmentedSkuDetails =

        AugmentedSkuDetails(
            db?.canPurchase ?: true,
            purchase.c(),
            purchase.f(),
            purchase.b(),
            purchase.e(),
            purchase.a(),
            purchase.toString().substring(12)
        )

        insertPurchase(skuInfo)

        return purchase
    }
}
