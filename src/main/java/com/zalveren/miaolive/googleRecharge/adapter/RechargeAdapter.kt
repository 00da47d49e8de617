package com.zalveren.miaolive.googleRecharge.adapter

import android.widget.TextView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemRechargeBinding
import com.zalveren.miaolive.model.Recharge

/**
 * The coin packs of GoogleRechargeActivity: each row shows the coins (Google's SKU description)
 * and the local price, as filled in from Google's SKU details.
 */
class RechargeAdapter(data: MutableList<Recharge>) :
    BaseAdapter<Recharge, ItemRechargeBinding>(data, R.layout.item_recharge) {

    override fun convert(binding: ItemRechargeBinding, item: Recharge?, position: Int) {
        item ?: return
        binding.root.findViewById<TextView>(R.id.tvRechargeCoin)?.text = item.virtualCashView
        binding.root.findViewById<TextView>(R.id.tvRechargePrice)?.text = item.cashView
    }
}
