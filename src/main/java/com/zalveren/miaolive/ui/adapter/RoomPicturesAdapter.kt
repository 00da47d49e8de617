/*
 * Shows room pictures in a grid, each cell with a thumbnail, a selection mark and an audit-state
 * overlay. All three depend on smallimgURL being present. Position and click listener go into the
 * binding so the layout reports which cell was tapped.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemPictureSelectBinding
import com.zalveren.miaolive.model.RoomPictureInfo
import com.zalveren.miaolive.util.CommonUtil
import com.zalveren.miaolive.util.ViewUtils

class RoomPicturesAdapter(private var pictures: MutableList<RoomPictureInfo>?) :
    BaseAdapter<RoomPictureInfo, ItemPictureSelectBinding>(
        pictures,
        R.layout.item_picture_select
    ) {

    override fun convert(
        binding: ItemPictureSelectBinding,
        item: RoomPictureInfo?,
        position: Int
    ) {
        // A cell without a thumbnail URL hides the image, and the checks below also hide the
        // selector and the state overlay, leaving an empty slot.
        if (CommonUtil.isNotEmpty(item?.smallimgURL)) {
            ViewUtils.setVisible(binding.icPic, true)
            binding.icPic.setImage(item?.smallimgURL)
        } else {
            ViewUtils.setVisible(binding.icPic, false)
        }
        binding.ivPicSelector.isSelected = item?.selected ?: false
        // The selector shows only in edit mode and, after the next check, only when there is a
        // thumbnail.
        ViewUtils.setVisible(binding.ivPicSelector, item?.editModel == true)
        if (!CommonUtil.isNotEmpty(item?.smallimgURL)) {
            ViewUtils.setVisible(binding.ivPicSelector, false)
        }
        // The overlay and label show for any picture whose auditStatus is not 1.
        ViewUtils.setVisible(binding.viewStateBg, CommonUtil.isNotEmpty(item?.smallimgURL) && item?.auditStatus != 1)
        ViewUtils.setVisible(
            binding.tvState,
            CommonUtil.isNotEmpty(item?.smallimgURL) && item?.auditStatus != 1
        )
        // Status 0 reads as under review and 2 as failed. Any other status that is not 1, such as
        // 3, shows the overlay with empty text.
        binding.tvState.text = when (item?.auditStatus) {
            0 -> "审核中"
            2 -> "审核失败"
            else -> {
                ""
            }
        }
        // The layout's click binding uses these two values to call itemClickListener with this
        // cell's position.
        binding.setPosition(position)
        binding.setListener(itemClickListener)
    }

}
