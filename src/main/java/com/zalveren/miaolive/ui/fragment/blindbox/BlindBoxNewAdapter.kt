/*
 * BaseQuickAdapter for the newer blind-box preview grid. It loads each GiftBean icon into two
 * stacked PhotoViews and toggles which one shows, together with a heart image, according to
 * isAnimPosition. The price and result count labels are derived from the bean.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.model.BlindBoxNewPreViewData
import com.zalveren.miaolive.util.ViewUtils

class BlindBoxNewAdapter : BaseQuickAdapter<BlindBoxNewPreViewData.GiftBean, BaseViewHolder>(R.layout.item_blind_box_new) {

    override fun convert(holder: BaseViewHolder, item: BlindBoxNewPreViewData.GiftBean) {
        val giftImageNormal = holder.getView<PhotoView>(R.id.giftImageNormal)
        val giftImageAnim = holder.getView<PhotoView>(R.id.giftImageAnim)
        val heartImage = holder.getView<ImageView>(R.id.heartImage)
        // Both image views get the same icon, so switching between them needs no reload.
        giftImageAnim.setImage(item.icon)
        giftImageNormal.setImage(item.icon)
        item.price?.let { price ->
            holder.getView<TextView>(R.id.giftPrice).text = if ("0" == price.toInt().toString()) "" else "${price.toInt()}币"
        }
        // The bottom image and the "x" count label appear only for a positive resultCount.
        ViewUtils.setVisible(holder.getView<View>(R.id.bottomImage), item.resultCount > 0)
        holder.getView<TextView>(R.id.nameText).text = if (item.resultCount > 0) "x" + item.resultCount else ""
        // In the animated position, the normal image and the heart show. The animated copy becomes
        // INVISIBLE and keeps its layout space.
        if (item.isAnimPosition) {
            giftImageAnim.visibility = View.INVISIBLE
            giftImageNormal.visibility = View.VISIBLE
            heartImage.visibility = View.VISIBLE
        } else {
            // Otherwise the animated copy shows, the normal image is GONE, and the heart is
            // INVISIBLE so it still holds its space.
            giftImageAnim.visibility = View.VISIBLE
            giftImageNormal.visibility = View.GONE
            heartImage.visibility = View.INVISIBLE
        }
    }
}
