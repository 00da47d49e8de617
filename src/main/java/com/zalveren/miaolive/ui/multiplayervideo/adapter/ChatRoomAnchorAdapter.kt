/*
 * Binds the seat tiles of a multi-seat video chat room and lets callers change a tile after it has
 * been laid out. bindItem tags each tile root with a fixed prefix plus its adapter position. Every
 * public helper rebuilds that tag and looks the tile up with findViewWithTag on the RecyclerView
 * passed in, so helpers act only on tiles currently attached and otherwise do nothing or return
 * false or null. bindSeatViews is the shared routine: it picks which of the no-signal, no-camera,
 * user and blurred layouts show for the seat type, then fills name, cash count, mute icon, top
 * photo and index badge. The include_status_3 layout holds a seat's video view; the attach and
 * detach helpers fill or empty it, and hasSeatView, refreshSeat and attachVideoView read its child
 * count to tell whether a seat has video.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.tg.base.view.CircleImageView
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.ItemChatRoomAnchorBinding
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.ui.view.TalkShowView
import com.zalveren.miaolive.util.BlurBackground
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.FormatUtil

/**
 * Each item is one seat, and its adapter position doubles as the seat number shown in the badge,
 * with position 0 being the host.
 */
class ChatRoomAnchorAdapter(data: List<VideoChatSeatInfo>?): BaseAdapter<VideoChatSeatInfo, ItemChatRoomAnchorBinding>(data,R.layout.item_chat_room_anchor) {
    override fun bindItem(binding: ItemChatRoomAnchorBinding, item: VideoChatSeatInfo?, position: Int) {
        // Every lookup helper below rebuilds this exact string, so the format must stay in step
        // with them; rebinding a recycled holder overwrites the tag with its new position.
        binding.root.tag = "ChatRoomAnchorAdapter$position"
        binding.setListener(listener)
        binding.setPosition(position)
        // the free seat's button goes to ChatRoomAnchorView's seat switch
        binding.root.findViewById<View>(R.id.rl_seat_empty)?.setOnClickListener { dispatchChildClick(it, position) }
        // A null item skips bindSeatViews, so a recycled tile keeps whatever visibility and text
        // it showed for its previous seat.
        item?.let {
            val rootView = binding.topRoot as ViewGroup
            bindSeatViews(rootView,it,position)
        }
    }

    private fun bindSeatViews(rootView: ViewGroup, videoChatSeatInfo: VideoChatSeatInfo,position: Int) {
        // The !! lookups require the layout to contain every one of these ids; a missing id throws
        // NullPointerException during binding.
        val noSignalLayout = rootView.findViewById<ConstraintLayout>(R.id.root_view)!!
        val noCameraLayout = rootView.findViewById<ConstraintLayout>(R.id.root_view2)!!
        val userLayout = rootView.findViewById<ConstraintLayout>(R.id.include_status_3)!!
        val blurBackgroundLayout = rootView.findViewById<ConstraintLayout>(R.id.root_view3)!!
        val indexText = rootView.findViewById<TextView>(R.id.tv_location)!!
        val topPhoto = rootView.findViewById<CircleImageView>(R.id.iv_optimum)!!
        val talkShowView = rootView.findViewById<ImageView>(R.id.iv_talk)!!
        val muteImageView = rootView.findViewById<ImageView>(R.id.iv_no_talk)!!
        val nicknameText = rootView.findViewById<TextView>(R.id.tv_name)!!
        val cashCountsText = rootView.findViewById<TextView>(R.id.tv_love_number)!!
        val crownImageView = rootView.findViewById<ImageView>(R.id.iv_crown)!!
        // Any other seat type falls into the empty branch and keeps the layout visibility from the
        // previous binding, while the text and icons below are still refreshed.
        when (videoChatSeatInfo.type) {
            VideoChatSeatInfo.SeatType.DOWN -> {
                noSignalLayout.isVisible = true
                noCameraLayout.isVisible = false
                userLayout.isVisible = false
                blurBackgroundLayout.isVisible = false
                talkShowView.isVisible = false
                muteImageView.isVisible = false
                crownImageView.isVisible = false
            }
            // INVISIBLE, not GONE, keeps the user layout's space in the tile while the no-camera
            // view and the blurred avatar background show over it.
            VideoChatSeatInfo.SeatType.NO_CAMERA -> {
                noSignalLayout.isVisible = false
                noCameraLayout.isVisible = true
                userLayout.visibility = View.INVISIBLE
                blurBackgroundLayout.isVisible = true
                videoChatSeatInfo.user.photo?.let {
                    showPhotoBackground(rootView, it)
                }
                talkShowView.isVisible = false
                muteImageView.isVisible = false
            }
            // A seated user with video shows the user layout, where the video view lives, over the
            // blurred background.
            VideoChatSeatInfo.SeatType.UP -> {
                noSignalLayout.isVisible = false
                noCameraLayout.isVisible = false
                userLayout.isVisible = true
                blurBackgroundLayout.isVisible = true
                talkShowView.isVisible = false
                muteImageView.isVisible = false
              videoChatSeatInfo.user.photo?.let {
                  topPhoto.setImage(it)
              }
            }
            else -> {}
        }
        // The steps from here on run for every seat type, including an empty DOWN seat.
        val user = videoChatSeatInfo.user

        nicknameText.text = user.nickname
        if (!TextUtils.isEmpty(videoChatSeatInfo.user.topPhoto)){
            topPhoto.visibility = View.VISIBLE
            topPhoto.setImage(videoChatSeatInfo.user.topPhoto)
        } else {
            topPhoto.visibility = View.GONE
        }
        cashCountsText.text = FormatUtil.formatCountShort(rootView.context, videoChatSeatInfo.user.cashCount)
        // The icon shows only when audio is off and idx is above 0; for example, isAudioOn false
        // with idx 0 keeps it hidden.
        muteImageView.isVisible = !user.isAudioOn && user.idx > 0 // 当前不能说话
        if (TextUtils.isEmpty(user.topPhoto)){
            topPhoto.visibility = View.GONE
        } else {
            topPhoto.visibility = View.VISIBLE
            topPhoto.setImage(user.topPhoto)
        }
        // Position 0 gets the fixed host label on a yellow shape; any other position shows its
        // number, so position 3 reads "3" on a black oval.
        if (position == 0){
            indexText.text = "主持人"
            indexText.setBackgroundResource(R.drawable.shape_rectangle_main_yellow_ababab_99662b)
        } else {
            indexText.text = position.toString()
            indexText.setBackgroundResource(R.drawable.shape_oval_rectangle_black)
        }
    }

    /**
     * Returns true only when the tile is attached and its video container has at least one child;
     * an off-screen tile yields false whatever the seat's real state.
     */
    fun hasSeatView(
        position: Int,
        rvList: RecyclerView?
    ): Boolean {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        return if (rootView != null) {
            val layout = rootView.findViewById<ConstraintLayout>(R.id.include_status_3)!!
            layout.childCount > 0
        } else {
            false
        }
    }

    /**
     * Sets the picture on the circular background view, if present, and loads a blurred copy of
     * the same picture behind the whole tile through BlurBackground.
     */
    private fun showPhotoBackground(rootView: ViewGroup, pic: String) {
        rootView.findViewById<CircleImageView>(R.id.iv_photo_background)?.setImage(pic)
        BlurBackground.loadBlurredBackground(pic, rootView, 70.0)
    }

    //头像背景
    private fun showNoCameraSeat(rootView: ViewGroup, videoChatSeatInfo: VideoChatSeatInfo, position: Int) {
        // Applies the same layout switch as the NO_CAMERA branch of bindSeatViews but leaves the
        // name, count, mute and talk views as they are.
        val noSignalLayout = rootView.findViewById<ConstraintLayout>(R.id.root_view)!!
        val noCameraLayout = rootView.findViewById<ConstraintLayout>(R.id.root_view2)!!
        val userLayout = rootView.findViewById<ConstraintLayout>(R.id.include_status_3)!!
        val blurBackgroundLayout = rootView.findViewById<ConstraintLayout>(R.id.root_view3)!!
        noSignalLayout.isVisible = false
        noCameraLayout.isVisible = true
        userLayout.visibility = View.INVISIBLE
        blurBackgroundLayout.isVisible = true
        videoChatSeatInfo.user.photo?.let {
            showPhotoBackground(rootView, it)
        }
    }

    /**
     * A false isShow returns at once, so this never hides the talk indicator; hiding comes from
     * setAudioIconVisible or a rebind.
     */
    fun updateTalkShow(rvList: RecyclerView?,position: Int,isShow: Boolean){
        if (!isShow) return
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        val talkShowView = rootView?.findViewById<TalkShowView>(R.id.iv_talk)
        val muteImageView = rootView?.findViewById<ImageView>(R.id.iv_no_talk)
        // A muted seat must not animate, so the indicator is hidden instead of shown.
        if (muteImageView?.isVisible == true) {
            talkShowView?.visibility = View.GONE
        } else {
            talkShowView?.showView()
        }
    }

    /**
     * An empty string hides the top photo rather than clearing it.
     */
    fun setTopPhoto(rvList: RecyclerView?,position: Int, photo: String) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        val topPhotoView = rootView?.findViewById<CircleImageView>(R.id.iv_optimum)
        if (!TextUtils.isEmpty(photo)){
            topPhotoView?.visibility = View.VISIBLE
            topPhotoView?.setImage(photo)
        } else {
            topPhotoView?.visibility = View.GONE
        }
    }

    fun setCrownVisible(rvList: RecyclerView?,position: Int, isShow: Boolean) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        rootView?.findViewById<ImageView>(R.id.iv_crown)?.isVisible = isShow
    }

    /**
     * Opening audio only hides the mute icon and leaves the talk indicator to updateTalkShow;
     * closing audio shows the mute icon and hides the indicator.
     */
    fun setAudioIconVisible(rvList: RecyclerView?,position: Int, openAudio: Boolean) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        val talkShowView = rootView?.findViewById<TalkShowView>(R.id.iv_talk)
        val muteImageView = rootView?.findViewById<ImageView>(R.id.iv_no_talk)
        // 开麦
        if (openAudio) {
            muteImageView?.isVisible = false
        } else {
            muteImageView?.isVisible = true
            talkShowView?.isVisible = false
        }
    }

    /**
     * Updates only the count text, leaving the rest of the tile as bound.
     */
    fun refreshCashCount(
        rvList: RecyclerView?,
        position: Int,
        videoChatSeatInfo: VideoChatSeatInfo
    ) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        if (rootView != null) {
            val cashCountsText = rootView.findViewById<TextView>(R.id.tv_love_number)!!
            cashCountsText.text = FormatUtil.formatCountShort(rootView.context, videoChatSeatInfo.user.cashCount)
        }
    }

    fun refreshNoCameraSeat(position: Int, rvList: RecyclerView?, videoChatSeatInfo: VideoChatSeatInfo) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        if (rootView != null) {
            showNoCameraSeat(rootView, videoChatSeatInfo, position)
        }
    }

    fun refreshSeatVisibility(rvList: RecyclerView?,position: Int, isShow: Boolean) {
    }

    /**
     * The text is set even when isShow is false, so a later show displays the latest value.
     */
    fun setTimeText(rvList: RecyclerView?,position: Int, time: String, isShow: Boolean) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        val timeView = rootView?.findViewById<TextView>(R.id.tv_time)
        timeView?.isVisible = isShow
        timeView?.text = time
    }

    /**
     * After rebinding, an UP seat whose video container is empty falls back to the no-camera look
     * with the blurred avatar.
     */
    fun refreshSeat(rvList: RecyclerView?,videoChatSeatInfo: VideoChatSeatInfo, position: Int) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        rootView?.let {
            bindSeatViews(it, videoChatSeatInfo,position)
            val layout = it.findViewById<ConstraintLayout>(R.id.include_status_3)!!
            if (videoChatSeatInfo.type == VideoChatSeatInfo.SeatType.UP && layout.childCount == 0) {
                showNoCameraSeat(it, videoChatSeatInfo,position)
            }
        }
    }

    /**
     * Rebinds the tile, hides its timer, clears the root background and empties the video
     * container, then returns that container for the caller to fill; returns null when the tile is
     * not attached or the container is missing.
     */
    fun detachSeatLayout(
        rvList: RecyclerView?,
        position: Int,
        videoChatSeatInfo: VideoChatSeatInfo
    ): ConstraintLayout? {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")

        rootView?.let {
            val layout = it.findViewById<ConstraintLayout>(R.id.include_status_3)
            bindSeatViews(it, videoChatSeatInfo,position)
            it.findViewById<TextView>(R.id.tv_time)!!.isVisible = false
            it.background = null
            if (layout == null) return null
            if (layout.childCount > 0) {
                layout.removeAllViews()
            }
            return layout
        }
        return null
    }

    /**
     * Replaces any existing child of the video container with view; with a null view the container
     * is left as it is, and an empty one switches the tile to the no-camera look.
     */
    fun attachVideoView(
        rvList: RecyclerView?,
        position: Int,
        view: View?,
        videoChatSeatInfo: VideoChatSeatInfo,
        wh: Array<Int?>?
    ) {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        rootView?.let {
            bindSeatViews(it, videoChatSeatInfo,position)
            val layout = it.findViewById<ConstraintLayout>(R.id.include_status_3)!!
            if (view != null) {
                if (layout.childCount > 0) {
                    layout.removeAllViews()
                }
                // A 0 by 0 size constrained to all four parent edges makes the view fill the
                // container; this stays when wh is null or square, for example [720, 720].
                val params = ConstraintLayout.LayoutParams(0, 0)
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // Example with a screen width of 1080: wh = [1280, 720] gives width 540 and height
                // 540 × 720 / 1280 = 303. wh = [720, 1280] gives height 540 and width 303.
                if (wh != null && wh[0] != wh[1]) {
                    // Both entries must be non-null once they differ, or the !! casts throw.
                    if (wh[0]?.toFloat()!! > wh[1]?.toFloat()!!) {
                        params.width = DensityUtil.getScreenWidth(AppHolder.getInstance())/2
                        params.height =(params.width * (wh[1]?.toFloat()!!/wh[0]?.toFloat()!!)).toInt()
                    } else {
                        params.height = DensityUtil.getScreenWidth(AppHolder.getInstance())/2
                        params.width = (params.height * (wh[0]?.toFloat()!!/wh[1]?.toFloat()!!)).toInt()
                    }
                }
                view.layoutParams = params
                layout.addView(view)
                // Only a SurfaceView added without a size array is set as a media overlay, so its
                // surface draws above other surface views in the window.
                if (wh == null && view is SurfaceView) {
                    view.setZOrderMediaOverlay(true)
                }
            }
            if (view == null && layout.childCount == 0) {
                showNoCameraSeat(it, videoChatSeatInfo,position)
            }
        }
    }
    /**
     * Unlike attachVideoView, this adds view with its own layout params and returns the container
     * even when view is null; view must not already have a parent, since addView throws then.
     */
    fun attachViewToSeat(
        rvList: RecyclerView?,
        position: Int,
        view: View?,
        videoChatSeatInfo: VideoChatSeatInfo
    ): ConstraintLayout? {
        val rootView = rvList?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$position")
        rootView?.let {
            bindSeatViews(it, videoChatSeatInfo,position)
            val layout = it.findViewById<ConstraintLayout>(R.id.include_status_3)!!
            if (view != null) {
                if (layout.childCount > 0) {
                    layout.removeAllViews()
                }
                layout.addView(view)
            }
            return layout
        }
        return null
    }
}
