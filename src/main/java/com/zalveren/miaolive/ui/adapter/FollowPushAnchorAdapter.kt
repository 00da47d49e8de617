/*
 * Shows followed anchors as rows with avatar, name, a note and a push checkbox. Each bind rebuilds
 * the item's isPushChecked from broadCastStatus. A click flips it, stores the new status on the
 * item and reports it through the listener given to setPushListener. setPushEnabled decides
 * whether the box can be used, but only rows bound after the call see the change.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemFollowPushAnchorBinding
import com.zalveren.miaolive.model.AnchorPush
import com.zalveren.miaolive.util.CommonUtil

class FollowPushAnchorAdapter(private var anchors: List<AnchorPush>) :
    BaseAdapter<AnchorPush, ItemFollowPushAnchorBinding>(anchors, R.layout.item_follow_push_anchor) {

    private var pushEnabled = false;


    override fun convert(
        binding: ItemFollowPushAnchorBinding,
        item: AnchorPush?,
        position: Int
    ) {
        binding.ivAvatar.setImage(item?.smallpic);
        binding.tvName.text = item?.myname

        // An empty content falls back to the none_note string resource.
        binding.tvContent.text =
            if (CommonUtil.isNotEmpty(item?.content)) item?.content else AppHolder.getInstance().getString(R.string.none_note)
        // Status 1 means checked and any other value unchecked, so broadCastStatus is the state
        // that outlives a rebind.
        item?.isPushChecked = item?.broadCastStatus == 1;
        binding.cbPush.isChecked = item?.broadCastStatus == 1;

        binding.cbPush.setOnClickListener {
            item?.isPushChecked?.let {
                item?.isPushChecked = !it
            }
            // After the flip, true becomes false and gives status 0; storing it in broadCastStatus
            // keeps the row the same when it is bound again.
            val pushChecked = if (item?.isPushChecked!!) 1 else 0;
            item.broadCastStatus = pushChecked;
            listener?.onPushCheck(item, pushChecked)
        }
        // With push disabled the box shows unchecked even when broadCastStatus is 1, while the
        // item's fields keep the values set above.
        if (!pushEnabled) {
            binding.cbPush.isChecked = false;
        }
        binding.cbPush.isEnabled = pushEnabled;
    }

    private var listener: PushCheckListener? = null;

    fun setPushEnabled(enable: Boolean) {
        pushEnabled = enable;
    }

    fun setPushListener(listener: PushCheckListener) {
        this.listener = listener
    }

}
