/*
 * Shows four seats in a two-column grid for a multi-person video room and keeps a per-seat list of
 * seat info in step with both the grid adapter and the shared seat holder. Callers seat or unseat
 * users by index. Each such call updates the list entry, passes the seat's user to the holder,
 * attaches or detaches a seat view through the adapter, and in most paths recomputes the crown.
 * Notices for cash, top photos, follows, volume and microphone state walk the list and push
 * per-index updates to the adapter. Two RxJava countdowns, one for the room clock and one for the
 * local user's seat time, run independently and are cleared when the view leaves the window.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.ChatRoomAnchorViewBinding
import com.zalveren.miaolive.manager.FollowManager
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatHolder
import com.zalveren.miaolive.ui.multiplayervideo.adapter.ChatRoomAnchorAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.MrTopPhotos
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrUserCountdown
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.util.FormatUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ChatRoomAnchorView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attr, defStyleAttr) {
    private var adapter: ChatRoomAnchorAdapter? = null
    var mHaveClickInterface: OnSeatClickListener? = null
    /**
     * Index is the seat position, 0 to 3. An unoccupied seat holds a fresh RoomUser, and the list
     * object itself is handed to the seat holder and to the adapter.
     */
    var dataList = mutableListOf<VideoChatSeatInfo>()
    /**
     * Holds only the room-clock countdown started by statTime, so clearing it never touches the
     * seat countdown in mDisposable.
     */
    private val disposables = CompositeDisposable()
    private val mDisposable = CompositeDisposable()//扣币通知时间
    /**
     * Reused by statTime for each formatted tick and reset with setLength(0) first; seatTimeBuffer
     * plays the same role for the seat countdown, so the two timers never write into one buffer.
     */
    var stringBuffer = StringBuffer()
    var seatTimeBuffer = StringBuffer()

    private var binding: ChatRoomAnchorViewBinding? = null

    init {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chat_room_anchor_view, this, true)
        // initSeats must run before click, because click registers listeners on the adapter that
        // initSeats creates; in the other order the null-safe calls would register nothing.
        initSeats()
        click()
    }

    private fun click() {
        adapter?.setOnItemClickListener { _, view, _, _ ->
            mHaveClickInterface?.onViewClick(view)
        }
        // Each listed seat child reports onSeatClick with the adapter position and that seat's
        // user, and any other child id falls back to onViewClick. The position is used directly as
        // an index into dataList.
        adapter?.setOnItemChildClickListener { view, position ->
            when (view.id) {
                R.id.rl_member_parent -> {
                    mHaveClickInterface?.onSeatClick(view, position, dataList[position].user)
                }
                R.id.rl_seat_empty -> {
                    // 麦上
                    mHaveClickInterface?.onSeatClick(view, position, dataList[position].user)

                }
                R.id.ll_shenqingbofang -> {
                    mHaveClickInterface?.onSeatClick(view, position, dataList[position].user)

                }
                R.id.ll_mute -> {
                    mHaveClickInterface?.onSeatClick(view, position, dataList[position].user)

                }
                R.id.rl_ban_mic -> {
                    mHaveClickInterface?.onSeatClick(view, position, dataList[position].user)

                }
                R.id.rl_busy -> {
                    mHaveClickInterface?.onSeatClick(view, position, dataList[position].user)

                }
                R.id.cl_seat_empty -> {
                    mHaveClickInterface?.onSeatClick(view, position, dataList[position].user)

                }

                else -> {
                    mHaveClickInterface?.onViewClick(view)
                }
            }
        }
        binding?.rvMicContainer?.setOnClickListener {
            mHaveClickInterface?.onViewClick(it)
        }
    }

    /**
     * 初始化座位
     */
    private fun initSeats() {
        // The seat count is fixed at four here, and cashNotify and notifyTopPhotos map fields only
        // for indices 0 to 3.
        for (i in 0 until 4) {
            dataList.add(VideoChatSeatInfo(RoomUser()))
        }
        VideoChatSeatHolder.getInstance().setSeats(dataList) // 设置座位数据

        // Two columns with four items lays the seats out as a 2 x 2 grid.
        binding?.rvMicContainer?.layoutManager =
            GridLayoutManager(binding?.root?.context, 2)
        val chatRoomAnchorAdapter = ChatRoomAnchorAdapter(dataList)
        binding?.rvMicContainer?.adapter = chatRoomAnchorAdapter

        adapter = chatRoomAnchorAdapter

    }

    /**
     * 根据音量更新麦位的说话动画
     */
    fun audioVolume(uid: Int, volume: Int) {
        if (dataList.size > 0) {
            for (i in 0 until dataList.size) { // 遍历所有座位，找到idx,更新UI
                // Only occupied seats are touched. A uid of 0 stands for the local user, matched
                // through User.get().idx. Any occupied seat that is not the speaker above 25 is
                // switched off, so one call also silences the others. Example: seats hold idx 5
                // and 7, and audioVolume(7, 40) turns seat 7 on and seat 5 off.
                if (dataList[i].user.idx != 0) {
                    if (uid == 0 && dataList[i].user.idx == User.get().idx && volume > 25) {//可能为自己
                        adapter?.updateTalkShow(binding?.rvMicContainer, i, true)
                    } else if (dataList[i].user.idx == uid && volume > 25) {
                        adapter?.updateTalkShow(binding?.rvMicContainer, i, true)
                    } else if (dataList[i].user.idx == uid && volume <= 25) {
                        adapter?.updateTalkShow(binding?.rvMicContainer, i, false)
                    } else {
                        adapter?.updateTalkShow(binding?.rvMicContainer, i, false)
                    }
                }
            }
        }
    }


    /**
     *  麦上视图
     */
    fun getItem(index: Int): ViewGroup? {
        // Looks up a descendant view by the tag "ChatRoomAnchorAdapter" plus the index, and
        // returns null when no view carries it or the binding is absent.
        return binding?.rvMicContainer?.findViewWithTag<ViewGroup>("ChatRoomAnchorAdapter$index")
    }

    /**
     * 是否可以上麦（自己不在麦上）
     */
    fun isCanUpMic(): Boolean {
        dataList.forEach {
            // Compares each seat user's userIdx with the local user's idx, and returns false on
            // the first match.
            if (it.user.userIdx == User.get().idx) return false
        }
        return true
    }

    /**
     * 是否有空麦位
     */
    fun isHaveEmptyMic(): Boolean {
        dataList.forEach {
            // An empty seat holds a RoomUser whose idx is 0.
            if (it.user.idx == 0) return true
        }
        return false
    }


    //上麦并设置座位视图
    fun upMicItemView(
        index: Int,
        view: View?,
        roomUser: RoomUser?,
        wh: Array<Int?>? = null
    ) {
        // A null user leaves the list, holder and views unchanged. The list entry is updated
        // before attachVideoView so the adapter receives the new type and user.
        roomUser ?: return //有数据才添加
        dataList[index].type = VideoChatSeatInfo.SeatType.UP
        dataList[index].user = roomUser
        //更新排麦数据
        VideoChatSeatHolder.getInstance().setSeatUser(index, dataList[index].user)
        adapter?.attachVideoView(binding?.rvMicContainer, index, view, dataList[index], wh)
        notifyCrown()
    }


    //卸载麦, 可能包含自己
    fun downMicItemView(index: Int): ConstraintLayout? {
        // Cash and top photo are cleared on the outgoing user object before it is replaced.
        dataList[index].user.topPhoto = ""
        dataList[index].user.cashCount = 0
        //自己下麦，去掉倒计时
        if (dataList[index].user.idx == User.get().idx) {
            mDisposable.clear()
        }
        // 座位的数据改变
        dataList[index].type = VideoChatSeatInfo.SeatType.DOWN
        dataList[index].user = RoomUser()
        VideoChatSeatHolder.getInstance().setSeatUser(index, dataList[index].user)
        // 卸载座位的视图
        val findViewWithTag = adapter?.detachSeatLayout(
            binding?.rvMicContainer, index,
            dataList[index]
        )
        notifyCrown()

        // This is whatever layout the adapter reports as detached, and it may be null.
        return findViewWithTag
    }

    /**
     * 设置是否打开麦克风
     */
    fun notifyIsVoice(index: Int, isOpenAudio: Boolean) {
        val seat = dataList[index]
        // Seats already marked DOWN ignore microphone updates, so late notices do not touch an
        // emptied seat.
        if (seat.type == VideoChatSeatInfo.SeatType.DOWN) {//已下麦不再通知
            return
        }
        seat.user.setAudioOn(isOpenAudio)
        adapter?.setAudioIconVisible(binding?.rvMicContainer, index, isOpenAudio)
    }


    //关注通知
    fun followNotify() {
        if (dataList.size > 0) {
            for (i in 0 until dataList.size) {
                // The local user's seat is skipped, and every other seat, including empty ones, is
                // shown or hidden according to FollowManager's answer for its idx.
                if (User.get().idx == dataList[i].user.idx) continue//排除自己
                //已关注处理
                if (FollowManager.getInstance().isFollowed(dataList[i].user.idx)) {
                    adapter?.refreshSeatVisibility(binding?.rvMicContainer, i, false)
                } else if (!FollowManager.getInstance().isFollowed(dataList[i].user.idx)
                ) { //更新列表数据
                    adapter?.refreshSeatVisibility(binding?.rvMicContainer, i, true)
                }
            }
        }
    }

    /**
     *  更新各麦位的消费金额，金额为0时清除顶麦头像
     */
    fun cashNotify(data: MrUpCountDown) {
        if (dataList.size > 0) {
            for (i in 0 until dataList.size) {
                val seat = dataList[i]
                // Seat i takes the field nCash with the same number i. A cash value of 0 or less
                // also clears that seat's top photo in the model and the view. Example: cash 0,
                // 120, 300, 0 clears the photos on seats 0 and 3, and notifyCrown then puts the
                // crown on seat 2.
                when (i) {
                    0 -> {
                        seat.user.cashCount = data.nCash0.toLong()
                    }
                    1 -> {
                        seat.user.cashCount = data.nCash1.toLong()
                    }
                    2 -> {
                        seat.user.cashCount = data.nCash2.toLong()
                    }
                    3 -> {
                        seat.user.cashCount = data.nCash3.toLong()
                    }
                }
                adapter?.refreshCashCount(binding?.rvMicContainer, i, seat)
                if (seat.user.cashCount <= 0L) {
                    seat.user.topPhoto = ""
                    adapter?.setTopPhoto(binding?.rvMicContainer, i, "")
                }
            }
        }
        notifyCrown()
    }

    /**
     * 顶麦通知
     */
    fun notifyTopPhotos(tgMrTopPhotos: MrTopPhotos) {
        if (dataList.size > 0) {
            for (i in 0 until dataList.size) {
                //无用户不用设置
                if (dataList[i].user.idx == 0) continue
                when (i) {
                    0 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto0
                        adapter?.setTopPhoto(binding?.rvMicContainer, i, tgMrTopPhotos.szPhoto0)
                    }
                    1 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto1
                        adapter?.setTopPhoto(binding?.rvMicContainer, i, tgMrTopPhotos.szPhoto1)
                    }
                    2 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto2
                        adapter?.setTopPhoto(binding?.rvMicContainer, i, tgMrTopPhotos.szPhoto2)
                    }
                    3 -> {
                        dataList[i].user.topPhoto = tgMrTopPhotos.szPhoto3
                        adapter?.setTopPhoto(binding?.rvMicContainer, i, tgMrTopPhotos.szPhoto3)
                    }
                }
            }
        }
    }


    /**
     * 是否有麦位画面
     * false 为无画面
     */
    fun isHavaSurface(index: Int): Boolean {
        // Returns false when the adapter has not been created.
        return adapter?.hasSeatView(index, binding?.rvMicContainer) ?: false
    }

    /**
     * 隐藏画面
     *
     */
    fun hideSurface(index: Int) {
        adapter?.refreshNoCameraSeat(index, binding?.rvMicContainer, dataList[index])
    }


    //自己的麦上倒计时，自己必须在麦上
    fun notifyConsumTime(tgMrUserCountdown: TgMrUserCountdown) {
        // Cancels any earlier seat countdown so that only one runs at a time.
        mDisposable.clear()
        var index = -1
        // The index is found once, and the ticks below keep writing to that seat index until the
        // countdown is cleared.
        if (dataList.size > 0) {  //找到自己下标
            for (i in 0 until dataList.size) {
                if (dataList[i].user.idx == User.get().idx) {
                    index = i;break
                } // 找到自己
            }
        }
        if (index == -1) return //不在麦上，直接返回
        val nCountdown = tgMrUserCountdown.nCountdown
        // intervalRange(1, n, 0, 1, SECONDS) emits 1..n, the first at once and then one per
        // second, so lastTime goes from n-1 down to 0. Example: with n = 90 the first tick shows
        // 89. onCountdownTick fires from 60 through 0, and the text is flagged visible once
        // nShowCountdown >= lastTime.
        val disposable = Observable.intervalRange(
            1, tgMrUserCountdown.nCountdown.toLong(), 0, 1, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe { second: Long ->
                val lastTime = nCountdown - second
                val isShowCountdown = tgMrUserCountdown.nShowCountdown >= lastTime
                seatTimeBuffer.setLength(0)

                adapter?.setTimeText(
                    binding?.rvMicContainer, index,
                    FormatUtil.formatDuration(lastTime, seatTimeBuffer), isShowCountdown
                )
                //最后1分钟的回调
                if (lastTime <= LIMIT_TIME) {
                    mHaveClickInterface?.onCountdownTick(lastTime)
                }
                if (lastTime == 0L) {
                    mDisposable.clear()
                }
            }
        mDisposable.add(disposable)
    }

    // 多人中皇冠
    fun notifyCrown() {
        // 先找到最大值,并找到显示皇冠的位置
        var max: Long = -1
        dataList.forEach {
            if (it.user.cashCount != 0L) {
                if (it.user.cashCount > max) max = it.user.cashCount
            }
        }
        if (dataList.size > 0) {
            var isShowCrown = false
            for (i in 0 until dataList.size) {
                val roomUser = dataList[i].user
                if (roomUser.idx > 0 && roomUser.cashCount == max && !isShowCrown) {//显示一个即可
                    isShowCrown = true
                    adapter?.setCrownVisible(binding?.rvMicContainer, i, true)
                } else if (roomUser.idx > 0) {
                    adapter?.setCrownVisible(binding?.rvMicContainer, i, false)
                }
            }
        }
    }


    fun statTime(remainTime: Int) {
        // A remaining time of zero or less stops the clock and hides it instead of starting a
        // timer.
        if (remainTime <= 0) {
            disposables.clear()
            binding?.clTime?.visibility = View.GONE
            return
        }
        disposables.clear()
        binding?.clTime?.visibility = View.VISIBLE
        // There is no observeOn here, so ticks arrive on intervalRange's default computation
        // scheduler, and the view work is moved to the UI thread with post. Example: remainTime =
        // 3 shows 2, 1, 0 and then hides the clock.
        val disposable = Observable.intervalRange(
            1, remainTime.toLong(), 0, 1, TimeUnit.SECONDS
        ).subscribe { second: Long ->
            val lastTime = remainTime - second
            post {
                stringBuffer.setLength(0)
                binding?.tvTimeContent?.text = FormatUtil.formatDuration(lastTime, stringBuffer)
                if (lastTime == 0L) {
                    disposables.clear()
                    binding?.clTime?.visibility = View.GONE
                }
            }
        }
        disposables.add(disposable)
    }

    fun voiceView(
        index: Int,
        view: View?,
        roomUser: RoomUser?,
    ): ConstraintLayout? {
        // Returns null for a null user. Otherwise the seat is marked NO_CAMERA and its user is
        // passed to the holder; unlike upMicItemView, the crown is not recomputed.
        roomUser ?: return null //有数据才添加
        dataList[index].type = VideoChatSeatInfo.SeatType.NO_CAMERA//麦上无摄像头
        dataList[index].user = roomUser
        VideoChatSeatHolder.getInstance().setSeatUser(index, dataList[index].user)
        //更新data
        return adapter?.attachViewToSeat(
            binding?.rvMicContainer,
            index,
            view, dataList[index]
        )
    }

    fun notifyItem(index: Int, status: Int) {
        // Status 0 marks the seat as having audio without video and 1 as having video. Any other
        // status keeps the current type but still refreshes the seat.
        when (status) {
            0 -> {//有麦无视频
                dataList[index].type = VideoChatSeatInfo.SeatType.NO_CAMERA //麦上无摄像头
            }
            1 -> {
                dataList[index].type = VideoChatSeatInfo.SeatType.UP // 麦上有摄像头
            }
        }
        adapter?.refreshSeat(binding?.rvMicContainer, dataList[index], index)
    }



    /**
     * Stops both countdowns when the view leaves the window so their subscriptions stop.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        mDisposable.clear()
    }


    /**
     * 事件监听
     *
     */
    interface OnSeatClickListener {
        /**
         * 麦位点击事件
         *
         * @param view
         * @param index 麦位索引
         * @param user  对方相关信息
         */
        fun onSeatClick(view: View, index: Int, user: RoomUser)

        /**
         * Receives clicks on the grid itself, on whole items and on unlisted child views.
         */
        fun onViewClick(view: View)

        /**
         * Called once per second while the local user's remaining seat time is at or below
         * LIMIT_TIME, including the final tick at 0.
         */
        fun onCountdownTick(lastTime: Long)
    }


    companion object {
        /**
         * Measured in seconds, since the seat countdown ticks once per second.
         */
        const val LIMIT_TIME = 60L
    }
}
