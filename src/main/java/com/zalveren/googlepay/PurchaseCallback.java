/*
 * Callback contract for billing results: failures as a BillingResult, one updated Purchase with a
 * flag, queried SkuDetails, and a possibly null purchase list with an isInit flag.
 */
package com.zalveren.googlepay;

import androidx.annotation.AnyThread;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseCallback {

    @AnyThread
    void onError(@NotNull BillingResult billingResult);

    void onPurchasesUpdated(@NotNull Purchase purchases, boolean skuDetails);

    void onQuerySuccess(@NotNull List<? extends SkuDetails> skuDetailsList);

    void onQueryPurchases(@Nullable List<? extends Purchase> purchases, boolean isInit);
}
