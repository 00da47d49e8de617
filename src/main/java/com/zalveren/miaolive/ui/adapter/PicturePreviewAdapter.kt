/*
 * Gives the banner view one full preview page per RoomPictureInfo, from item_picture_preview, and
 * loads the picture's imgURL into it.
 */
package com.zalveren.miaolive.ui.adapter

import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.ItemPicturePreviewBinding
import com.zalveren.miaolive.model.RoomPictureInfo
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PicturePreviewAdapter : BaseBannerAdapter<RoomPictureInfo>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_picture_preview
    }

    override fun d(
        holder: BaseViewHolder<RoomPictureInfo>?,
        data: RoomPictureInfo?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder yields no binding, so nothing is bound for that page.
        val viewDataBinding =
            holder?.let { DataBindingUtil.bind<ItemPicturePreviewBinding>(it.itemView) }
        viewDataBinding?.let {
            // A null data item passes a null URL to setImage.
            it.ivPicture?.setImage(data?.imgURL)
        }
    }
}
