/*
 * Shows the users currently on mic in a room and lets the viewer act on them by sending socket
 * messages. The user list is copied from RoomViewModel.upMicList into upMicUsers and shown through
 * UpperWheatListAdapter, and each upMicList emission replaces the copy. For the anchor in seat 0,
 * a countdown text and a confirm button are shown. Each upCountDown emission restarts a one-second
 * RxJava ticker that redraws the remaining time on the UI thread.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogUpperwheatBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.multiplayervideo.adapter.UpperWheatListAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.FormatUtil
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.struct.ChatMessage
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class UpMicManagerDialog : BaseDialogFragment() {
    private lateinit var mBinding: DialogUpperwheatBinding
    private var hostActivity: FragmentActivity? = null
    private val roomViewModel by activityViewModels<RoomViewModel>()
    /**
     * This is the list handed to the adapter. It is only changed in place with clear and addAll,
     * never reassigned, so adapter positions index into it directly.
     */
    private var upMicUsers: ArrayList<RoomUser> = ArrayList()
    private var adapter: UpperWheatListAdapter? = null
    /**
     * This scratch buffer is reused on every countdown tick and emptied before each formatDuration
     * call.
     */
    var timeBuffer = StringBuffer()
        private set

    companion object {
        @JvmStatic
        fun create() = UpMicManagerDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_upperwheat, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = WeakReference(activity).get()
        roomViewModel.upMicList?.value?.let {
            upMicUsers.addAll(it)
        }
    }

    override fun onStart() {
        super.onStart()
        applyWindow(Gravity.CENTER, DensityUtil.dp2px(300f), DensityUtil.dp2px(380f))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. initViews creates the adapter that bindViewModel notifies and that
        // setClickListeners attaches to. If the adapter were still null, those adapter?. calls
        // would silently do nothing.
        initViews()
        bindViewModel()
        setClickListeners()
    }

    private fun initViews() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = UpperWheatListAdapter(upMicUsers).also { mBinding.recyclerView.adapter = it }

        // 默认隐藏倒计时和确定按钮,根据是否为主播动态显示
        mBinding.tvCountDown.visibility = INVISIBLE
        // INVISIBLE keeps their layout space. If getAnchorWithId returns null for the current
        // user, both views stay hidden.
        mBinding.btnConfirm.visibility = INVISIBLE

        // 检查当前用户是否为主播
        roomViewModel.getAnchorWithId(User.get().idx)?.let { anchor ->
            if (anchor.nIndex == 0) {
                // 主播显示倒计时和确定按钮
                mBinding.tvCountDown.visibility = VISIBLE
                mBinding.btnConfirm.visibility = VISIBLE
            }
        }
    }

    private fun bindViewModel() {
        roomViewModel.upMicList?.value?.let {
            upMicUsers.addAll(it)
            adapter?.notifyDataSetChanged()
        }

        // Each emission replaces the whole list. LiveData also delivers its current value when
        // observation starts.
        roomViewModel.upMicList?.observe(viewLifecycleOwner) { roomUsers ->
            upMicUsers.clear()
            upMicUsers.addAll(roomUsers)
            adapter?.notifyDataSetChanged()
        }

        // The emitted value is ignored, and the seconds are read from roomViewModel.remainTime at
        // each emission.
        roomViewModel.upCountDown?.observe(viewLifecycleOwner) {
            refreshCountDown(roomViewModel.remainTime)
        }

    }

    private fun setClickListeners() {
        mBinding.btnClose.setOnClickListener {
            //关闭
            dismiss()
        }

        mBinding.btnConfirm.setOnClickListener {
            //确定
            BaseSocket.getInstance().sendMsg(30025, 0)
            dismiss()
        }

        // The position comes from the adapter and indexes upMicUsers, so both must hold the same
        // contents when the click arrives.
        adapter?.setOnItemChildClickListener { view, position ->
            when(view.id) {
                R.id.iv_kick -> {
                    //下麦
                    BaseSocket.getInstance().sendMsg(
                        30017,
                        roomViewModel.roomId,
                        upMicUsers[position].idx
                    )
                }
                R.id.iv_avatar -> {
                    BaseSocket.getInstance().sendMsg(
                        30015,
                        User.get().idx,
                        upMicUsers[position].idx,
                        upMicUsers[position].nIndex,
                        upMicUsers[position].bShowVideo,
                        0,
                        ChatMessage("", 32),
                        0
                    )
                }
            }
        }
    }

    /**
     * Visibility is re-evaluated on every call, so losing seat 0 or reaching zero hides both
     * views. If no anchor entry matches the current user, visibility is left unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun refreshCountDown(remainTime: Long) {

        // 实时判断主播身份,根据身份动态控制倒计时可见性
        roomViewModel.getAnchorWithId(User.get().idx)?.let { anchor ->
            if (anchor.nIndex == 0 && remainTime > 0) {
                // 主播且有剩余时间,显示倒计时和确定按钮
                mBinding.tvCountDown.visibility = VISIBLE
                mBinding.btnConfirm.visibility = VISIBLE
            } else {
                // 非主播或无剩余时间,隐藏倒计时和确定按钮
                mBinding.tvCountDown.visibility = INVISIBLE
                mBinding.btnConfirm.visibility = INVISIBLE
            }
        }

        // 如果没有剩余时间,不需要启动倒计时
        if (remainTime <= 0) {
            return
        }

        // Subscriptions registered earlier through addDisposable are cleared first, so a new
        // emission restarts the ticker rather than running two at once.
        clearDisposables()
        // intervalRange(1, remainTime, 0, 1 s) emits 1 through remainTime, the first at once. For
        // example, remainTime = 3 gives time 1, 2, 3 and countdown 2, 1, 0, one second apart.
        addDisposable(
            Observable.intervalRange(
                1, remainTime, 0, 1, TimeUnit.SECONDS
            ).subscribe { time ->
                val countdown = remainTime - time
                // Ticks arrive on RxJava's computation scheduler by default, so the text update is
                // posted to the view's UI thread.
                mBinding.tvCountDown.post {
                    timeBuffer.setLength(0)
                    mBinding.tvCountDown.text = "${resources.getString(R.string.upperwheat_countdown)}${
                        FormatUtil.formatDuration(
                            countdown,
                            timeBuffer
                        )
                    }"
                    // The final tick displays zero, then disposes the ticker.
                    if (countdown == 0L) { //倒计时结束
                        clearDisposables()
                    }
                }
            }
        )
    }

}
