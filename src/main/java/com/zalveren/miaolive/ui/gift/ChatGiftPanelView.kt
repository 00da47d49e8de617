/*
 * A gift panel for multi-user rooms that lets the sender pick recipients from the users on seats,
 * then hands the chosen gift to giftPanelClickListener. Selection state lives in the
 * RoomUserManager singleton. Seat clicks and the select-all control toggle it, setAnchorList
 * reconciles it when seats change, and the manager's refresh callback redraws the list here.
 * sendMode decides the layout: modes 0 and 1 show the seat list, and mode 2 shows a
 * single-recipient header with follow, send and batch buttons. The ivAllmic tag holds the
 * select-all flag as an Int, 0 or 1.
 */
package com.zalveren.miaolive.ui.gift

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.manager.FollowManager
import com.zalveren.miaolive.manager.RoomUserManager
import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.adapter.GiftAnchorListAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.umeng.analytics.MobclickAgent

class ChatGiftPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftPanelView(context, attrs, defStyleAttr) {

    var giftAnchorListAdapter: GiftAnchorListAdapter? = null
    /**
     * Holds only seats with a nonzero user idx and is rebuilt by setAnchorList; the adapter is
     * built on this list, and seat clicks index it by position.
     */
    var dataList: MutableList<VideoChatSeatInfo> = mutableListOf()
    
    init {
        initView()
        initListeners()
    }

    fun initView() {
        // The tag must be an Int before setAnchorList or updateAllMicState cast it with as Int; 0
        // means not all selected.
        mBinding.ivAllmic.tag = 0

        // 赠送按钮点击事件
        mBinding.btnGive.setOnClickListener {
            // Checks run in order: an empty seat list blocks giving when roomType is nonzero and
            // sendMode is 0 or 1, then an empty selection blocks it in every mode.
            if (RoomUserManager.getInstance().roomType != 0 &&
                (RoomUserManager.getInstance().sendMode == 0 || RoomUserManager.getInstance().sendMode == 1) &&
                dataList.size == 0
            ) {
                // 麦上没有人时提示
                ToastUtils.showStringRes(R.string.voice_user_not_on_mic)
                return@setOnClickListener
            }
            if (RoomUserManager.getInstance().selectedUsers.size == 0) {
                ToastUtils.showStringRes(R.string.select_gift_for_sb)
                return@setOnClickListener
            }
            val packageIsVisible = mBinding.giftViewPager.packageIsVisible
            // The analytics event is logged only when the package tab is not showing.
            if (!packageIsVisible) {
                MobclickAgent.onEvent(context, "room_giveGift_click")
            }

            // When notGiveGift returns true, the tap stops before the listener is told.
            if (notGiveGift(mBinding.giftViewPager.gift)) return@setOnClickListener
            giftPanelClickListener?.onGiftSelected(mBinding.giftViewPager.gift)
        }

        // 初始化主播列表
        giftAnchorListAdapter = GiftAnchorListAdapter(dataList)
        mBinding.rvAnchor.layoutManager = LinearLayoutManager(
            context
        ).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mBinding.rvAnchor.adapter = giftAnchorListAdapter
        giftAnchorListAdapter?.setOnItemClickListener { _, _, _, position ->
            val videoChatSeatInfo: VideoChatSeatInfo = dataList[position]
            val user = videoChatSeatInfo.user
            // Toggling the user and then recomputing the select-all flag keeps ivAllmic in step
            // with the selection before the list redraws.
            RoomUserManager.getInstance().toggleSelectedUser(user)
            updateAllMicState()
            giftAnchorListAdapter?.notifyDataSetChanged()
        }

        mBinding.giftViewPager.changeRoomTypePackage(false)
    }

    private fun initListeners() {
        // 显示麦上用户列表
        mBinding.btnMic.setOnClickListener {
            if (dataList.size <= 0) {
                ToastUtils.showStringRes(R.string.voice_user_not_on_mic)
                return@setOnClickListener
            }
            mBinding.microphoneIcon.visibility = VISIBLE
            mBinding.giftControlLayout.visibility = GONE


            // packageMode records which tab opened the seat list: 1 with the package showing and
            // the select-all control hidden, 0 otherwise.
            if (mBinding.giftViewPager.packageIsVisible) {
                mBinding.ivAllmic.visibility = GONE
                RoomUserManager.getInstance().packageMode = 1
            } else {
                mBinding.ivAllmic.visibility = VISIBLE
                RoomUserManager.getInstance().packageMode = 0
            }
            giftAnchorListAdapter?.notifyDataSetChanged()
        }

        // 全麦上按钮点击事件
        mBinding.ivAllmic.setOnClickListener {
            toggleSelectAll()
        }


        // 送礼按钮点击事件
        mBinding.btnSendGift.setOnClickListener {
            giftPanelClickListener?.onSendGift()
        }

        mBinding.btnBatchSend.setOnClickListener {
            giftPanelClickListener?.onBatchSend()
        }

        // 关注用户
        mBinding.btnFollow.setOnClickListener {
            val sendUsers = RoomUserManager.getInstance().sendUsers[0]
            // Only the first entry of sendUsers is followed; a successful result is ignored, and
            // any error shows a toast.
            LiveApi.followUser(sendUsers.idx, 1).subscribe({ code: FollowCode? -> }) {
                ToastUtils.showStringRes(
                    R.string.follow_failed
                )
            }
        }

        // 设置刷新回调
        RoomUserManager.getInstance().setRefreshCallback(RoomUserManager.RefreshCallback {
            giftAnchorListAdapter?.notifyDataSetChanged()
            // post queues the visibility change on the view's UI thread, so it runs after the
            // callback returns; layoutSend and ivAllmic hide together while the package tab shows
            // and reappear together otherwise.
            post {
                if (mBinding.giftViewPager.packageIsVisible) {
                    mBinding.layoutSend.visibility = GONE
                    mBinding.ivAllmic.visibility = GONE
                } else {
                    mBinding.layoutSend.visibility = VISIBLE
                    mBinding.ivAllmic.visibility = VISIBLE
                }
            }
        })
    }


    // 更新麦上用户列表
    fun setAnchorList(list: List<VideoChatSeatInfo>) {
        dataList.clear()
        // Seats whose user idx is 0 are dropped. Example: seats with user idx 5, 0 and 7 leave
        // dataList with 5 and 7.
        dataList.addAll(list.filter { it.user.idx != 0 })

        // With the select-all flag set, the manager's users list is replaced by every remaining
        // seat user, so users who newly took seats are included. Otherwise, users whose idx
        // matches no seat entry's idx are removed, and nobody is added.
        if (mBinding.ivAllmic.tag as Int == 1) {
            // 全选状态
            val list = RoomUserManager.getInstance().getUsers()
            if (list != null) {
                list.clear()
                dataList.forEach { list.add(it.user) }
                giftAnchorListAdapter?.notifyDataSetChanged()
            }

        } else {
            // 非全选状态
            val list = RoomUserManager.getInstance().getUsers()
            if (list != null) {
                list.removeAll { user ->
                    !dataList.any { it.`idx` == user.idx }
                }
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
        }

        // In mode 2 the recipient header is refreshed after the seat change, since batch send
        // depends on whether the current user is on a seat.
        if (RoomUserManager.getInstance().sendMode == 2) {
            updateSendUser()
        }
    }

    /**
     * 切换全选/取消全选状态
     */
    private fun toggleSelectAll() {
        val roomUserManager = RoomUserManager.getInstance()

        // Compares counts only: if the selection size equals the seat count, it is cleared;
        // otherwise every seat user is passed to addSelectedUser. Example: with 3 seats, 2
        // selected adds all three, and 3 selected clears.
        if (roomUserManager.selectedUsers.size == dataList.size) {
            roomUserManager.selectedUsers.clear()
        } else {
            dataList.forEach { roomUserManager.addSelectedUser(it.user) }
        }
        updateAllMicState()
        giftAnchorListAdapter?.notifyDataSetChanged()
    }

    private fun updateAllMicState() {
        // Only sendMode 0 tracks the select-all icon.
        if (RoomUserManager.getInstance().sendMode != 0) return
        val micController = mBinding.ivAllmic
        // With no seats, the flag just flips between 0 and 1, and the icon and background follow
        // it.
        if (dataList.size == 0) {
            if (micController.tag as Int == 0) {
                micController.tag = 1
                micController.setImageResource(R.drawable.bg_selected_checkeds)
                mBinding.layoutSend.setBackgroundResource(R.drawable.self_package_bg)
            } else {
                micController.tag = 0
                micController.setImageResource(R.drawable.bg_selected_checked)
                mBinding.layoutSend.setBackgroundResource(R.drawable.self_game_bg)
            }
            return
        }
        // Example: 4 seats and 4 selected sets tag 1 with the checked icon; 4 seats and 3 selected
        // sets tag 0.
        if (RoomUserManager.getInstance().selectedUsers.size == dataList.size) {
            micController.tag = 1
            micController.setImageResource(R.drawable.bg_selected_checkeds)
            mBinding.layoutSend.setBackgroundResource(R.drawable.self_package_bg)
        } else {
            micController.tag = 0
            micController.setImageResource(R.drawable.bg_selected_checked)
            mBinding.layoutSend.setBackgroundResource(R.drawable.self_game_bg)
        }
    }

    override fun updateSendUser() {
        if (RoomUserManager.getInstance().sendMode == 0 || RoomUserManager.getInstance().sendMode == 1) {

            mBinding.microphoneIcon.visibility = VISIBLE
            mBinding.giftControlLayout.visibility = GONE
            giftAnchorListAdapter?.notifyDataSetChanged()
        } else if (RoomUserManager.getInstance().sendMode == 2) {

            mBinding.microphoneIcon.visibility = GONE
            mBinding.giftControlLayout.visibility = VISIBLE
            giftAnchorListAdapter?.notifyDataSetChanged()
            // With no recipient, the header keeps its previous contents and only the layout switch
            // at the start of this branch has happened.
            if (RoomUserManager.getInstance().sendUsers.size == 0) return
            val user = RoomUserManager.getInstance().sendUsers[0]
            mBinding.tvNickname.text = user.nickname
            mBinding.ivAvatar.setImage(user.photo)
            // INVISIBLE hides the icon but keeps its space, unlike the GONE set at the start of
            // this branch.
            mBinding.microphoneIcon.visibility = INVISIBLE
            mBinding.giftControlLayout.visibility = VISIBLE

            // When the recipient is the current user, batch send shows only if that user sits on a
            // seat, and follow and send are hidden. For anyone else, batch send is hidden, follow
            // shows until FollowManager reports the user followed, and send shows.
            if (user.idx == User.get().idx) {
                val isFollowed =
                    dataList.any { it.`user`.`idx` == User.get().idx }
                mBinding.btnBatchSend.visibility = if (isFollowed) VISIBLE else GONE
                mBinding.btnFollow.visibility = GONE
                mBinding.btnSendGift.visibility = GONE
            } else {
                val followed = FollowManager.getInstance().isFollowed(user.idx)
                mBinding.btnBatchSend.visibility = GONE
                mBinding.btnFollow.visibility =
                    if (followed) GONE else VISIBLE
                mBinding.btnSendGift.visibility = VISIBLE
            }
        }
    }

    fun followNotify() {
        val instance = RoomUserManager.getInstance()
        // Only mode 2 has a follow button to update; with no recipient nothing changes.
        if (instance.sendMode != 2) return
        val sendUser = instance.sendUsers.firstOrNull()
        sendUser?.let {
            val followManager = FollowManager.getInstance()
            val isFollowed = followManager.isFollowed(it.idx)
            mBinding.btnFollow.visibility = if (isFollowed) GONE else VISIBLE
        }

    }


}
