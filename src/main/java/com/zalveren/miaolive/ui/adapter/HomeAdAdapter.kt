/*
 * Gives the banner view one page per AdListphoto, built from layout_ad_item. For each page, d
 * attaches the generated binding to the holder's view and loads the item's photo into the ad
 * image.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.databinding.DataBindingUtil
import com.tg.base.model.AdListphoto
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.LayoutAdItemBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeAdAdapter : BaseBannerAdapter<AdListphoto>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_ad_item
    }

    override fun d(
        holder: BaseViewHolder<AdListphoto>,
        data: AdListphoto,
        position: Int,
        pageSize: Int
    ) {
        val viewDataBinding =
            DataBindingUtil.bind<LayoutAdItemBinding>(holder.itemView)
        // A null binding skips loading, so that page keeps whatever image it had.
        viewDataBinding?.let {
            it.ivAd?.setImage(data.photo)
        }
    }

}
