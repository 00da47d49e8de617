package com.zalveren.miaolive.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.callback.GiftSelectCallback
import com.zalveren.miaolive.databinding.ViewRoomGiftPanelBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.RoomUserManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.ui.multiplayervideo.callback.GiftPanelClickListener

/**
 * The room gift panel: the recipient row, the tabbed gift pages with the backpack
 * ([GiftTabViewPager]) and the give button. It stays hidden until [show]. The host screen gets
 * its callbacks through [setOnGiftListener]: picking a gift and giving the picked one
 * ([GiftPanelClickListener.onSendGiftClick]); [GiftSelectCallback] is the host's follow-gift.
 * [ChatGiftPanelView] adds the mic-user picker of the chat rooms and its own give button.
 */
open class GiftPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The host screen's callbacks as one listener. */
    interface GiftPanelListener : GiftPanelClickListener, GiftSelectCallback

    val mBinding: ViewRoomGiftPanelBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_room_gift_panel, this, true
    )

    var giftPanelClickListener: GiftPanelListener? = null
        protected set

    /** True from [show] to [hide]. */
    var isShowing = false
        private set

    /** The gift tabs were filled from the gift catalogue. */
    private var giftsLoaded = false

    /** The gift pages. The binding types this field with the base class for now. */
    val giftViewPager: GiftTabViewPager
        get() = mBinding.giftViewPager as GiftTabViewPager

    init {
        visibility = GONE
        loadGifts()
        mBinding.btnGive.setOnClickListener {
            val gift = selectCurrentGift()
            if (notGiveGift(gift)) return@setOnClickListener
            giftPanelClickListener?.onSendGiftClick(gift)
        }
    }

    /**
     * Fills the gift tabs from the catalogue. An empty catalogue is requested, and the next
     * [show] tries again.
     */
    private fun loadGifts() {
        val tabs = GiftManager.getInstance().tabList
        if (tabs.isEmpty()) {
            GiftManager.getInstance().loadGifts(false)
            return
        }
        giftViewPager.init(GiftManager.getInstance().giftMap, tabs)
        giftsLoaded = true
    }

    /**
     * Takes the host screen, which both picks ([GiftPanelClickListener]) and gives
     * ([GiftSelectCallback]) gifts. The gift pages report their picks to it as well.
     */
    fun <T> setOnGiftListener(listener: T?) where T : GiftPanelClickListener, T : GiftSelectCallback {
        giftPanelClickListener = listener?.let { HostListener(it, it) }
        giftViewPager.giftPanelClickListener = listener
    }

    /** As above, with the give of the picked gift going to [giver] rather than the host's follow-gift. */
    fun setOnGiftListener(picker: GiftPanelClickListener, giver: GiftSelectCallback) {
        giftPanelClickListener = HostListener(picker, giver)
        giftViewPager.giftPanelClickListener = picker
    }

    open fun show() {
        if (!giftsLoaded) {
            loadGifts()
        }
        isShowing = true
        visibility = VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.start_slide_in_bottom))
    }

    open fun hide() {
        if (!isShowing) return
        isShowing = false
        clearAnimation()
        visibility = GONE
    }

    /**
     * Shows the single recipient (the first send user): avatar, nickname and follow button.
     */
    open fun updateSendUser() {
        val sendUsers = RoomUserManager.getInstance().sendUsers
        mBinding.microphoneIcon.visibility = GONE
        mBinding.giftControlLayout.visibility = VISIBLE
        mBinding.btnSendGift.visibility = GONE
        mBinding.btnBatchSend.visibility = GONE
        if (sendUsers.isEmpty()) return
        val user = sendUsers[0]
        mBinding.tvNickname.text = user.nickname
        mBinding.ivAvatar.setImage(user.photo)
    }

    fun updateGift(gift: Gift) {
        giftViewPager.updateGift(gift)
    }

    fun selectTvGift() {
        giftViewPager.selectTvGift()
    }

    /** The picked gift: the backpack's while the backpack is shown, else the gift tabs'. */
    fun selectCurrentGift(): Gift? = giftViewPager.gift

    fun updateAddInterceptGift(giftId: Int) {
        giftViewPager.showInterceptIcon(true)
    }

    /** The intercept mark stays while any gift is still intercepted. */
    fun updateRemoveInterceptGift(giftId: Int) {
        giftViewPager.showInterceptIcon(GiftManager.getInstance().hasInterceptGift())
    }

    /** Leaves multi-select, so the next give sends the one picked gift. */
    fun cancelPanelQuickSend() {
        if (giftViewPager.isMultiSelectGift) {
            giftViewPager.cancelMultiSelect()
            giftViewPager.cleaAllSelectedGiftView()
        }
    }

    fun updatePropNum(updateProp: UpdateProp) {
        giftViewPager.updatePropNum(updateProp)
    }

    fun notifyPackage() {
        giftViewPager.notifyPackage()
    }

    /**
     * True, with a toast, when nothing can be given: no gift picked, or a backpack gift with
     * none left.
     */
    protected fun notGiveGift(gift: Gift?): Boolean {
        if (gift == null) {
            ToastUtils.showStringRes(R.string.gift_panel_select_gift)
            return true
        }
        if (gift.isPackageGift && gift.num <= 0) {
            ToastUtils.showStringRes(R.string.gift_panel_package_empty)
            return true
        }
        return false
    }

    private class HostListener(
        private val picker: GiftPanelClickListener,
        private val giver: GiftSelectCallback
    ) : GiftPanelListener {
        override fun selectGift(gift: Gift?) = picker.selectGift(gift)
        override fun onPropPanelHidden() = picker.onPropPanelHidden()
        override fun onUpLevelBoxSelected() = picker.onUpLevelBoxSelected()
        override fun onSendGift() = picker.onSendGift()
        override fun onBatchSend() = picker.onBatchSend()
        override fun onSendGiftClick(gift: Gift?) = picker.onSendGiftClick(gift)
        override fun onGiftSelected(gift: Gift?) = giver.onGiftSelected(gift)
    }
}
