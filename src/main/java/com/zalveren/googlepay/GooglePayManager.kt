/*
 * Drives Play billing through one BillingClient that is built at construction and uses this object
 * as its purchase listener. Each public call wraps its work in runWhenConnected, which runs it at
 * once when connected and otherwise after a successful setup, or sends the setup result to
 * onError. Query, purchase and error results go to the nullable listener.
 */
package com.zalveren.googlepay

import android.app.Activity
import android.content.Context
import androidx.annotation.UiThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * Wraps the Play billing client and reports its results to a [PurchaseCallback].
 */
class GooglePayManager(private val context: Context, googleListener: PurchaseCallback?) :
    PurchasesUpdatedListener, DefaultLifecycleObserver {
    /**
     * Built once in init and never replaced, so every method shares this one client; the private
     * setter keeps other classes from swapping it.
     */
    lateinit var mBillingClient: BillingClient
        private set

    /**
     * Starts as the constructor's callback and is set to null in onDestroy, which is why every
     * call on it is a safe call.
     */
    var listener: PurchaseCallback? = googleListener
        private set

    init {
        initBillingClient()
    }

    private fun initBillingClient() {
        // Registering this object as the listener routes the outcome of every billing flow into
        // onPurchasesUpdated below.
        mBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    /**
     * Runs the task synchronously when the state is CONNECTED. For any other state, including
     * CONNECTING, it asks for a new connection, and the task runs later from the setup callback.
     */
    private fun runWhenConnected(task: () -> Unit) {
        if (mBillingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            task.invoke()
        } else {
            startConnection(task)
        }
    }

    private fun startConnection(task: () -> Unit) {
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    // Only an OK setup runs the task; any other code drops the task and reports
                    // the setup result to the listener instead.
                    BillingClient.BillingResponseCode.OK -> task.invoke()
                    else -> listener?.onError(billingResult)
                }
            }

            // Nothing is retried here; once the state has left CONNECTED, the next
            // runWhenConnected call starts a fresh connection.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /*=====================================核销商品 非消耗掉品处理=====================================*/
    fun acknowledgePurchase(purchase: Purchase) {
        runWhenConnected {
            // Only purchases in the PURCHASED state not yet acknowledged are acknowledged. Pending
            // purchases and already acknowledged ones are skipped without a callback.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // The acknowledgement result is ignored, so neither success nor failure reaches
                // the listener.
                mBillingClient.acknowledgePurchase(params) { }
            }
        }
    }

    fun consumePurchase(purchase: Purchase) {
        runWhenConnected {
            // Unlike acknowledgePurchase, this does not check isAcknowledged. Any PURCHASED
            // purchase is consumed, others are skipped silently, and the consume result is
            // discarded.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                mBillingClient.consumeAsync(params) { _, _ -> }
            }
        }
    }

    @UiThread
    @JvmOverloads
    fun launchBillingFlow(
        activity: Activity,
        skuDetails: SkuDetails,
        accountId: String? = null,
        profileId: String? = null
    ) {
        runWhenConnected {
            val builder = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
            // Each ID is set only when it is non-null, so callers of the shorter overloads send a
            // request without it.
            accountId?.let { builder.setObfuscatedAccountId(it) }
            profileId?.let { builder.setObfuscatedProfileId(it) }
            // The user's choice is not returned here; it arrives later through onPurchasesUpdated.
            mBillingClient.launchBillingFlow(activity, builder.build())
        }
    }

    private fun requestSkuDetails(skuList: List<String>, type: String) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(type)
        mBillingClient.querySkuDetailsAsync(params.build()) { result, skuDetailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // An OK result with a null list triggers neither onQuerySuccess nor onError, so
                // the caller hears nothing.
                skuDetailsList?.let {
                    listener?.onQuerySuccess(it)
                }
            } else listener?.onError(result)
        }
    }

    /*查询商品信息*/
    @UiThread
    @JvmOverloads
    fun querySkuDetails(skuList: List<String>, type: String = BillingClient.SkuType.INAPP) {
        runWhenConnected {
            requestSkuDetails(skuList, type)
        }
    }

    /*
    * product商品->SkuType.INAPP
    * subscription订阅->SkuType.SUBS
    * */
    @JvmOverloads
    fun queryPurchases(type: String = BillingClient.SkuType.INAPP) {
        runWhenConnected {
            mBillingClient.queryPurchasesAsync(type) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The boolean is true only for INAPP, so a SUBS query reports false; the list
                    // is passed on unfiltered.
                    listener?.onQueryPurchases(purchases, type == BillingClient.SkuType.INAPP)
                } else listener?.onError(result)
            }
        }
    }

    /**
     * Order: release the session, then end the connection only when the client is ready, then clear the listener.
     * Async results that arrive after this find a null listener and are dropped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        BillingSession.release()
        if (mBillingClient.isReady) mBillingClient.endConnection()
        listener = null
    }

    /*购买成功观察*/
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // An OK result with a null list goes to onError. Each purchase is reported on its own,
        // with the flag set to the negation of isAutoRenewing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null)
            for (purchase in purchases) {
                listener?.onPurchasesUpdated(purchase, !purchase.isAutoRenewing)
            }
        else
            listener?.onError(billingResult)
    }
    /*================================ LifecycleObserver =================================*/
    override fun onCreate(owner: LifecycleOwner) {
        // This and the following overrides only call the empty interface defaults; onDestroy is
        // the only lifecycle event that changes state.
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
