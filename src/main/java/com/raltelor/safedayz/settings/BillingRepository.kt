/*
 * Keeps an ad-free entitlement in step between the Play Billing client, a web verification service
 * and a local database. Callers take the one instance from getInstance and must call initialize
 * before anything else, which builds the billing client, starts its connection and opens the
 * database and web client. When setup succeeds, product details are fetched and cached, and owned
 * purchases are fetched and sent to the web service. The service's answer inserts or deletes the
 * entitlement row. The UI observes both tables through the lazy LiveData properties, and
 * RetryPolicies keeps one backoff counter shared by all reconnects.
 */
package com.raltelor.safedayz.settings

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.raltelor.safedayz.App
import com.raltelor.safedayz.data.local.BillingDb
import com.raltelor.safedayz.data.web.Request
import com.raltelor.safedayz.data.web.WebData
import com.raltelor.safedayz.data.web.ResultKt
import com.raltelor.safedayz.gate.AdFreeEntitlement
import com.raltelor.safedayz.gate.AugmentedSkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import timber.log.Timber

class BillingRepository private constructor(private val application: Application) : PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

  /**
   * Rebuilds a SkuDetails from the cached original JSON, so the flow can start without a fresh
   * details query.
   */
  fun launchBillingFlow(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) {
    val billingFlowParams = BillingFlowParams
        .newBuilder()
        .setSkuDetails(SkuDetails(augmentedSkuDetails.originalJson))
        .build()
    billingClient.launchBillingFlow(activity, billingFlowParams)
  }

  override fun onBillingSetupFinished(billingResult: BillingResult) {
    val response = billingResult.responseCode
    val debugMessage = billingResult.debugMessage
    when (response) {
      BillingClient.BillingResponseCode.OK -> {
        // Success restarts the backoff counter, so a later disconnect gets the full sequence of
        // retries again.
        RetryPolicies.resetRetryCount()
        queryInappSkuDetails()
        queryPurchases()
      }
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> Timber.d(debugMessage)
      else -> Timber.d(debugMessage)
    }
  }

  override fun onBillingServiceDisconnected() {
    RetryPolicies.retryWithBackoff { reconnectIfNeeded() }
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> reconnectIfNeeded()
      // A null list is ignored; a successful purchase is verified at once, without the staleness
      // check.
      BillingClient.BillingResponseCode.OK -> purchases?.let { verifyPurchases(it.toSet()) }
      // Passing false forces verification of owned items even when preferences do not report
      // staleness.
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases(false)
      else -> Timber.d(billingResult.debugMessage)
    }
  }

  override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
    val response = billingResult.responseCode
    when (response) {
      BillingClient.BillingResponseCode.OK -> {
        skuDetailsList?.let {
          // A null or empty list stores nothing; each entry is written in its own IO coroutine.
          if (it.isNotEmpty())
            for (skuDetails in it)
              CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                localBillingClient
                    .skuDetailsDao()
                    .refreshPurchase(skuDetails)
              }
        }
      }
      else -> Timber.d(billingResult.debugMessage)
    }
  }

  /**
   * Owned in-app purchases are collected into a set; with the default true, they are verified only
   * when the last verification is stale.
   */
  fun queryPurchases(processIfEnabled: Boolean = true) {
    RetryPolicies.runWithRetry(billingClient, this) {
      val inappPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
      val purchases = HashSet<Purchase>()
      val inappPurchaseList = inappPurchases.purchasesList
      inappPurchaseList?.let { purchases.addAll(it) }
      if (processIfEnabled)
        processPurchasesIfEnabled(purchases)
      else
        verifyPurchases(purchases)
    }
  }

  fun endConnection() =
    billingClient.endConnection()

  /**
   * Sends every Google account name on the device with each purchase's sku and token. Any failed
   * reply deletes the entitlement, and the time is recorded on success or failure.
   */
  private fun verifyPurchases(purchases: Set<Purchase>?) {
    val accounts =
      AccountManager.get(application.applicationContext).getAccountsByType("com.google")
    val accountNames =
      ArrayList<String>(accounts.size).apply { accounts.mapTo(this) { it.name } }
    purchases?.let {
      for (purchase in it)
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
          val requestBody = Request(accountNames, purchase.sku, purchase.purchaseToken)
          val response = webClient.verifyPurchase(requestBody)
          if (ResultKt.succeeded(response)) {
            localBillingClient
                .adFreeDao()
                .insert(AdFreeEntitlement(true))
          } else {
            localBillingClient
                .adFreeDao()
                .delete(AdFreeEntitlement(true))
          }
          (application as App).preferences.recordLastInvocation()
        }
    }
  }

  private fun processPurchasesIfEnabled(purchases: Set<Purchase>?) {
    val preferences = (application as App).preferences
    if (preferences.isLastInvocationStale()) {
      verifyPurchases(purchases)
    }
  }

  /**
   * Returns true only when it started a new connection. Setup results arrive later in
   * onBillingSetupFinished.
   */
  private fun reconnectIfNeeded(): Boolean =
    if (!billingClient.isReady) {
      billingClient.startConnection(this@BillingRepository)
      true
    } else
      false

  val inappSkuDetailsLiveData by lazy {
    // Opens the database itself if read before initialize, so observers can attach early.
    if (!::localBillingClient.isInitialized)
      localBillingClient = BillingDb.companion.getDatabase(application)
    localBillingClient
        .skuDetailsDao()
        .observePurchases()
  }

  val adFreeLiveData by lazy {
    if (!::localBillingClient.isInitialized)
      localBillingClient = BillingDb.companion.getDatabase(application)
    localBillingClient
        .adFreeDao()
        .getAdFree()
  }

  private fun initBillingClient() {
    // Pending purchases are enabled, and this instance receives purchase updates.
    billingClient = BillingClient.newBuilder(application.applicationContext).enablePendingPurchases().setListener(this).build()
    reconnectIfNeeded()
  }

  private fun queryInappSkuDetails() {
    val skuQuery = SkuDetailsParams
        .newBuilder()
        .setSkusList(ProductIds.skus)
        .setType(BillingClient.SkuType.INAPP)
        .build()
    RetryPolicies.runWithRetry(billingClient, this) {
      billingClient
          .querySkuDetailsAsync(skuQuery, this)
    }
  }

  private object ProductIds {
    val skus = listOf(
      "com.raltelor.safedayz.adsfree"
    )
  }

  private object RetryPolicies {
    /**
     * Starts at 1, so the first backoff waits 2^1 * 500 = 1000 ms. Attempts 1 to 4 wait 1000,
     * 2000, 4000 and 8000 ms, and attempt 5 does nothing until resetRetryCount.
     */
    private val retryCount = AtomicInteger(1)
    private val retryDelayMs: Long = 2000

    fun resetRetryCount() {
      retryCount.set(1)
    }

    // Starts a connection and waits a fixed delay if the client is not ready, then runs the block.
    fun runWithRetry(
      billingClient: BillingClient,
      listener: BillingRepository,
      block: () -> Unit
    ) {
      // The block runs on the main thread even when no wait was needed.
      CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
        if (!billingClient.isReady) {
          billingClient.startConnection(listener)
          delay(retryDelayMs)
        }
        block.invoke()
      }
    }

    // Retries with exponential backoff (500 ms * 2^attempt) until the attempt counter reaches 5.
    fun retryWithBackoff(block: () -> Unit) {
      CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
        val attempt = retryCount.getAndIncrement()
        if (attempt < 5) {
          val delayExponential = (2f.pow(attempt) * 500).toLong()
          delay(delayExponential)
          block.invoke()
        }
      }
    }
  }

  /**
   * The billing connection starts before the database and web client are assigned.
   */
  fun initialize() {
    initBillingClient()
    localBillingClient = BillingDb.companion.getDatabase(application)
    webClient = WebData.obtain()
  }

  /**
   * These lateinit fields throw UninitializedPropertyAccessException if used before initialize
   * assigns them.
   */
  private lateinit var billingClient: BillingClient
  private lateinit var localBillingClient: BillingDb
  private lateinit var webClient: WebData

  companion object {

    /**
     * Volatile, so threads that skip the lock see a fully assigned instance.
     */
    @Volatile
    private var instance: BillingRepository? = null

    fun getInstance(application: Application): BillingRepository {
      // Double-checked locking: the second null check inside synchronized stops two threads from
      // each creating an instance.
      return instance ?: synchronized(this) {
        instance ?: BillingRepository(application).also {
          instance = it
        }
      }
    }
  }
}
