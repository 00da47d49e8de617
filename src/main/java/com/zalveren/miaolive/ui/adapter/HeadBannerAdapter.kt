/*
 * Gives the banner view one page per UserPhoto, built from item_banner_head. For each page, d
 * attaches the generated binding to the holder's view and loads the photo into the head image.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.ItemBannerHeadBinding
import com.zalveren.miaolive.model.UserPhoto
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HeadBannerAdapter : BaseBannerAdapter<UserPhoto>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_head
    }

    override fun d(
        holder: BaseViewHolder<UserPhoto>,
        data: UserPhoto,
        position: Int,
        pageSize: Int
    ) {
        val itemHeadBinding =
            DataBindingUtil.bind<ItemBannerHeadBinding>(holder.itemView)
        // If bind yields null, the page is left without a new image.
        itemHeadBinding?.let {
            it.ivHead?.setImage(data.photo)
        }
    }
}
