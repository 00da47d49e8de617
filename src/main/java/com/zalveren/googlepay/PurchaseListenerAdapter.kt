/*
 * Supplies empty bodies for three PurchaseCallback methods, so a subclass overrides only the ones
 * it needs. onQueryPurchases gets no body here, and the class stays abstract.
 */
package com.zalveren.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

abstract class PurchaseListenerAdapter : PurchaseCallback {
    override fun onQuerySuccess(skuDetailsList: List<SkuDetails>) {
    }

    override fun onPurchasesUpdated(purchase: Purchase, needNotify: Boolean) {
    }

    override fun onError(billingResult: BillingResult) {
    }
}
