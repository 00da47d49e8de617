/*
 * Shows room pictures as cards from item_picture_card, loading each item's full imgURL; a null
 * item passes a null URL.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemPictureCardBinding
import com.zalveren.miaolive.model.RoomPictureInfo

class RoomCardPicturesAdapter(private var pictures: MutableList<RoomPictureInfo>?) :
    BaseAdapter<RoomPictureInfo, ItemPictureCardBinding>(pictures, R.layout.item_picture_card) {

    override fun convert(
        binding: ItemPictureCardBinding,
        item: RoomPictureInfo?,
        position: Int
    ) {
        binding.ivPicture.setImage(item?.imgURL)
    }

}
