package com.zalveren.miaolive.googleRecharge;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.rxjava.rxlife.RxLife;
import com.zalveren.googlepay.GooglePayManager;
import com.zalveren.googlepay.PurchaseListenerAdapter;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;

import java.util.List;

/**
 * Started from the home screen (MoreIn channel): queries Google purchases that were paid but not
 * yet verified/consumed (in-app) or acknowledged (subscriptions) and finishes them with the server.
 * Only purchases Google reports as PURCHASED are handled; anything else is left unpaid.
 */
public class GoogleRechargeHelper extends PurchaseListenerAdapter {

    private final Activity activity;
    private final LifecycleOwner owner;
    private GooglePayManager googlePayManager;

    public GoogleRechargeHelper(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public void start() {
        googlePayManager = new GooglePayManager(activity, this);
        owner.getLifecycle().addObserver(googlePayManager);
        googlePayManager.queryPurchases();
    }

    @Override
    public void onQueryPurchases(@Nullable List<? extends Purchase> purchases, boolean isInApp) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                activity.runOnUiThread(() -> {
                    if (isInApp) {
                        verifyPurchase(purchase);
                    } else if (!purchase.isAcknowledged()) {
                        uploadPurchase(purchase);
                    }
                });
            }
        }
        // In-app purchases first, then subscriptions; the "subs" answer ends the chain.
        if (isInApp) {
            googlePayManager.queryPurchases(BillingClient.SkuType.SUBS);
        }
    }

    private void verifyPurchase(Purchase purchase) {
        // A restored purchase has no order of this session, so the order id is 0.
        LiveApi.notifyGooglePay(User.get().idx, purchase, "0")
                .to(RxLife.toMain(owner))
                .subscribe(s -> {
                    googlePayManager.consumePurchase(purchase);
                    BaseSocket.getInstance().updateCash4Charge();
                }, t -> {
                    if ("130".equals(t.getLocalizedMessage())) {
                        googlePayManager.consumePurchase(purchase);
                    }
                });
    }

    private void uploadPurchase(Purchase purchase) {
        googlePayManager.acknowledgePurchase(purchase);
        LiveApi.getGoogleSubToken(purchase)
                .retry(2)
                .to(RxLife.toMain(owner))
                .subscribe(s -> BaseSocket.getInstance().updateCash4Charge(), t -> {
                });
    }
}
