/*
 * Drives a Google Play recharge screen: it loads recharge items from the server, asks
 * GooglePayManager for store details on their channel IDs, and shows the matched in-app items in a
 * list plus one subscription offer. The activity is the manager's PurchaseCallback, so query
 * results, purchase updates and billing errors all return through the overridden callbacks here.
 * Tapping an item first creates a server order and then launches billing with that order ID.
 * Finished in-app purchases are verified with the server and consumed, while unacknowledged
 * subscriptions are acknowledged and uploaded. The fields orderId, price, currencyCode and
 * clickedPosition carry state from the latest tap into those later callbacks.
 */
package com.zalveren.miaolive.googleRecharge

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.app.ui.activity.TitleConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.JsonParser
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.net.callback.NonEmptyFilter
import com.tg.base.util.ParserFactory
import com.tg.base.util.ToastUtils
import com.zalveren.googlepay.GooglePayManager
import com.zalveren.googlepay.PurchaseCallback
import com.zalveren.miaolive.R
import com.zalveren.miaolive.report.AdClickReporter
import com.zalveren.miaolive.databinding.ActivityRechargeNewBinding
import com.zalveren.miaolive.googleRecharge.adapter.RechargeAdapter
import com.zalveren.miaolive.model.Recharge
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.view.DividerItemDecoration
import com.zalveren.miaolive.util.CommonUtil
import com.zalveren.miaolive.util.DomainConfig
import com.zalveren.miaolive.util.FormatUtil
import com.zalveren.miaolive.util.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import kotlinx.coroutines.launch

class GoogleRechargeActivity : BaseActivity(), PurchaseCallback {

    private lateinit var googlePayManager: GooglePayManager

    /**
     * Server order ID from the latest createGoogleOrder; it stays 0 when a purchase arrives
     * without a tap in this session, which verifyPurchase reports separately.
     */
    private var orderId = 0
    /**
     * Store price in currency units, derived from micros (150000000 micros becomes 150.0); set on
     * each item or subscribe tap and sent with the verify and subscribe reports.
     */
    private var price = 0f
    private var currencyCode = "TWD"
    /**
     * One-based position of the last tapped item, built into the click, success and cancel report
     * names.
     */
    private var clickedPosition = 0

    private lateinit var binding: ActivityRechargeNewBinding

    /**
     * Subscription details from onQuerySuccess; while null, the subscribe button does nothing.
     */
    private var selectedSkuDetails: SkuDetails? = null
    private var rechargeAdapter: RechargeAdapter? = null
    /**
     * Server items keyed by channelStr, which must equal a store SKU, because onQuerySuccess looks
     * items up by sku.
     */
    private val rechargeMap = mutableMapOf<String, Recharge>()  // 使用 MutableMap
    /**
     * Adapter's backing list; items are added only after they are matched with store details.
     */
    private val rechargeList: MutableList<Recharge> = mutableListOf()  // 顯式指定為 MutableList

    override fun onResume() {
        super.onResume()
        BaseSocket.getInstance().updateCash4Charge()
    }

    override fun initTitle(): TitleConfig = TitleConfig(R.string.google_charge)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflate(R.layout.activity_recharge_new)
        // The manager gets this activity as its callback and then observes the lifecycle; both
        // happen before initView starts any query.
        googlePayManager = GooglePayManager(this, this)
        lifecycle.addObserver(googlePayManager)
        initView()
    }

    fun initView() = with(binding) {

        val manager = LinearLayoutManager(this@GoogleRechargeActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        with(moneyRecyclerView) {
            rechargeAdapter = RechargeAdapter(rechargeList).apply {
                // The adapter position is made one-based, so the first row reports as 1;
                // skuDetails was attached to the item in onQuerySuccess.
                setOnItemClickListener { _, _, item, position ->
                    startPayment(
                        position + 1,
                        item.channelStr,
                        item.cash,
                        item.skuDetails
                    )
                }
            }

            layoutManager = manager
            addItemDecoration(
                DividerItemDecoration(
                    this@GoogleRechargeActivity,
                    manager.orientation
                )
            )
            adapter = rechargeAdapter

        }

        // Without Play services only a toast is shown and no queries run, so the list stays empty.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@GoogleRechargeActivity) != ConnectionResult.SUCCESS) {
            ToastUtils.showStringRes(R.string.google_service_not_available)
        } else {
            // Existing purchases are requested too, so unfinished ones reach onPurchasesUpdated
            // through onQueryPurchases.
            googlePayManager.queryPurchases()
            loadRechargeList()
        }

        //等级
        levelView.initLevelRes(User.get().level, User.get().gradeLevel)

        //点击事件
        bindClickListeners()

        User.get().cashLiveData.observe(this@GoogleRechargeActivity) {
            tvCash.text = it.toString()
        }
        ivAvatar.setImage(User.get().photo)

    }

    private fun bindClickListeners() = with(binding){
        levelRule.setOnClickListener {
            startActivity(Intent(this@GoogleRechargeActivity, WebActivity::class.java).apply {
                putExtra("web_type", "web_level")
            })
        }
        btnSubscribe.setOnClickListener {
            // This path creates no server order, so orderId keeps its previous value.
            selectedSkuDetails?.let {
                AdClickReporter.logSubscribeClick()
                price = it.priceAmountMicros / 1000000f
                currencyCode = it.priceCurrencyCode
                googlePayManager.launchBillingFlow(
                    this@GoogleRechargeActivity,
                    it,
                    "${User.get().idx}"
                )
            }
        }
    }

    private fun loadRechargeList() {

        // The request is bound to this activity through lifeOnMain, so results are handled on the
        // main thread.
        val request: ObservableLife<List<Recharge>?> =
            ParserFactory.httpGet(DomainConfig.getTwUrl("/Pay/Index"))
                .add("platform", "15")
                .add("typeId", "1")
                .asList(Recharge::class.java)
                .filter(NonEmptyFilter())
                .lifeOnMain(this)

        request.subscribe({
            // Clearing lets a reload replace older items; items with a null or empty channelStr
            // are skipped, and a repeated channelStr keeps the last item.
            rechargeMap.clear()
            it?.forEach { item ->
                if (item.channelStr != null && item.channelStr.isNotEmpty()) {
                    rechargeMap[item.channelStr] = item
                }
            }
            // The keys are the SKU IDs sent to the store; the details arrive later in
            // onQuerySuccess.
            val subsList: MutableList<String> = ArrayList(rechargeMap.keys)  // 顯式指定 MutableList
            googlePayManager.querySkuDetails(subsList)

        }, { false })
    }

    /**
     * The price parameter holds the item's cash and goes to the order request, while this.price
     * takes the store price used by later reports.
     */
    private fun startPayment(position: Int, id: String, price: Int, skuDetails: SkuDetails) {
        clickedPosition = position
        AdClickReporter.logPayClick("click_pay_acfantastic_moreinlive$clickedPosition")
        // The loading view is hidden again by the error branch below, by onError, or when
        // verifyPurchase finishes.
        ViewUtils.setVisible(binding.loading, true)

        this.price = skuDetails.priceAmountMicros / 1000000f
        this.currencyCode = skuDetails.priceCurrencyCode

        val obConfig: ObservableLife<String?> =
            LiveApi.createGoogleOrder(User.get().idx, price, id).lifeOnMain(this)
        obConfig.subscribe({
            // The response must be a JSON object with an orderId string; billing starts only if
            // FormatUtil accepts that value.
            val jsonObject = JsonParser.parseString(it).asJsonObject
            val orderId = jsonObject["orderId"].asString

            if (FormatUtil.isLettersOrDigits(orderId)) {
                this.orderId = orderId.toInt()
                googlePayManager.launchBillingFlow(
                    this@GoogleRechargeActivity,
                    skuDetails,
                    "${User.get().idx}",
                    orderId
                )
            }
        }, { t: Throwable ->
            hideLoading()
            val message = t.localizedMessage
            val errorMessage = t.message
            // Codes 110, 111, 112 and 130 each pick their own resource message prefixed with
            // errorCode; any other failure shows the generic payment error, with the throwable's
            // message appended when there is one.
            ToastUtils.showText(
                when (message) {
                    "110" -> "errorCode:$message${getString(R.string.REQUEST_ERROR_MSG)}"
                    "111" -> "errorCode:$message${getString(R.string.REQUEST_TOKEN_MSG)}"
                    "112" -> "errorCode:$message${getString(R.string.REQUEST_ORDER_MSG)}"
                    "130" -> "errorCode:$message${getString(R.string.ORDER_CREATE_ERROR)}"
                    else -> if (CommonUtil.isNotEmpty(errorMessage)) {
                        "${getString(R.string.PAY_ERR_MSG)} $errorMessage"
                    } else {
                        getString(R.string.PAY_ERR_MSG)
                    }
                }
            )
            AdClickReporter.logCreateOrderFailed()
        })
    }

    private fun hideLoading() {
        ViewUtils.setVisible(binding.loading, false)
    }


    /**
     * Handled in lifecycleScope on the main thread; in-app purchases are always verified,
     * subscriptions are uploaded only while not yet acknowledged.
     */
    override fun onPurchasesUpdated(purchase: Purchase, isInApp: Boolean) {
        lifecycleScope.launch {
            if (isInApp) {
                verifyPurchase(purchase)
            } else {
                if (!purchase.isAcknowledged) {
                    uploadPurchase(purchase)
                }
            }
        }
    }

    /**
     * Sends the purchase with the stored orderId, hides the loading view in doFinally whatever the
     * outcome, and refreshes cash on completion.
     */
    private fun verifyPurchase(purchase: Purchase) {
        val request: ObservableLife<String?> =
            LiveApi.notifyGooglePay(User.get().idx, purchase, orderId.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { this.hideLoading() }
                .lifeOnMain(this)
        request.subscribe({
            ToastUtils.showText(getString(R.string.PAYMENT_SUCCESS))
            // A zero orderId means no order was created in this session, as for purchases found by
            // queryPurchases.
            if (orderId == 0) {
                AdClickReporter.logPaySuccessWithoutOrder()
            }
            googlePayManager.consumePurchase(purchase)
            AdClickReporter.logVerifySuccess()
            // With clickedPosition 3 the reported name becomes
            // pay_acfantastic_moreinlive3_success.
            AdClickReporter.logPaySuccess("pay_acfantastic_moreinlive999_success".replace("999", clickedPosition.toString()))
        }, { t: Throwable ->
            if ("130" == t.localizedMessage) {
                googlePayManager.consumePurchase(purchase)
            } else {
                t.message?.let { ToastUtils.showText(it) } ?: ToastUtils.showText(getString(R.string.VERIFY_PAY_ERR))
                AdClickReporter.logVerifyFailed()
            }
            false
        }, {
            BaseSocket.getInstance().updateCash4Charge()
        })
        // Logged as soon as the request is subscribed, before the server answers, using price and
        // currency from the latest tap.
        AdClickReporter.logVerifyPurchase(price, purchase.orderId, currencyCode)
    }

    private fun uploadPurchase(purchase: Purchase) {
        // 订阅
        googlePayManager.acknowledgePurchase(purchase)
        AdClickReporter.logSubscribe(price, currencyCode)

        val request: ObservableLife<String> =
            LiveApi.getGoogleSubToken(purchase).retry(2).to(RxLife.toMain(this))

        request.subscribe(
            {
                BaseSocket.getInstance().updateCash4Charge()
                ToastUtils.showText(getString(R.string.subscription_success))
            },
            { t ->
                ToastUtils.showText(t.message)
            }
        )
    }

    override fun onError(billingResult: BillingResult) {
        lifecycleScope.launch {
            hideLoading()
            ToastUtils.showText(billingResult.debugMessage)
            // For response code 7 the purchases are queried again so they can be handled, and no
            // cancel is logged.
            if (7 == billingResult.responseCode) {
                googlePayManager.queryPurchases()
            } else {
                AdClickReporter.logBillingError()
                AdClickReporter.logPayCancel("cancel_pay_acfantastic_moreinlive${clickedPosition}")
            }
        }
    }

    /**
     * Each in-app SKU is matched against rechargeMap; SKUs without a server item are dropped, and
     * a subscription SKU fills the subscribe section.
     */
    override fun onQuerySuccess(skuDetailsList: List<SkuDetails>) {
        lifecycleScope.launch {
            var isInApp = true
            for (skuDetails in skuDetailsList) {
                // isInApp ends up holding the type of the last entry, and an empty list leaves it
                // true.
                isInApp = "inapp" == skuDetails.type
                if (isInApp) { //应用内购买
                    val temp = rechargeMap[skuDetails.sku]

                    if (temp != null) {
                        temp.apply {
                            channelStr = skuDetails.sku
                            cashView = skuDetails.price
                            virtualCashView = skuDetails.description
                            this.skuDetails = skuDetails
                            rechargeList.add(this)
                        }
                    }
                } else {//订阅
                    selectedSkuDetails = skuDetails
                    with(binding) {
                        subscribeLayout.visibility = View.VISIBLE
                        btnSubscribe.visibility = View.VISIBLE
                        tvSubscribeDesc.text = skuDetails.description
                        tvSubscribePrice.text = skuDetails.price
                    }
                }
            }

            // Only an in-app batch refreshes the list and requests the subscription SKU; that
            // result comes back with type subs, so the chain stops there.
            if (isInApp) {
                rechargeAdapter?.notifyDataSetChanged()
                googlePayManager.querySkuDetails(listOf("acfantastic.submoreinlive1"), "subs")
            }
        }
    }

    /**
     * Each found purchase goes through the same path as a new one; an in-app result then triggers
     * the subs query, whose own result ends the chain.
     */
    override fun onQueryPurchases(purchases: List<Purchase>?, isInApp: Boolean) {
        purchases?.forEach {
            onPurchasesUpdated(it, isInApp)
        }
        if (isInApp) {
            googlePayManager.queryPurchases("subs")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back hides the loading view and finishes, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideLoading()
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

}
