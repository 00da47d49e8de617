/*
 * Binds a mixed list of daily tasks into two row layouts: task rows (icon, name, content, status
 * button) and title rows (name only). bindItem picks the branch from the binding class the base
 * adapter passes in. applyTaskState styles the status button from taskStatus and attaches one of
 * three click handlers. Each handler is gated by ClickThrottle: claims go out over BaseSocket,
 * jump links go to the ControlListener, and recharge opens RechargeH5Activity. setListener must
 * run before any jump link is tapped.
 */
package com.zalveren.miaolive.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.MultiItemAdapter
import com.zalveren.miaolive.callback.ControlListener
import com.zalveren.miaolive.databinding.RoomTaskItemLayoutBinding
import com.zalveren.miaolive.databinding.RoomTaskItemTitleBinding
import com.zalveren.miaolive.model.mytask.MyTask
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.activity.RechargeH5Activity
import com.zalveren.miaolive.util.ClickThrottle
import com.zalveren.miaolive.util.DensityUtil
import java.util.Locale
import zalveren.com.zm.R

class TaskAdapter(
    private val activity: FragmentActivity,
    list: List<MyTask.EveryDayTask>
) : MultiItemAdapter<MyTask.EveryDayTask>(list) {

    /**
     * Read only by handleJumpClick; tapping a status-0 button before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: ControlListener

    /**
     * Type 1 is the task row and type 2 the title row; bindItem tells them apart by binding class,
     * not by these ids.
     */
    init {
        addItemType(1, R.layout.room_task_item_layout)
        addItemType(2, R.layout.room_task_item_title)
    }

    /**
     * Any other binding class is ignored. A null item leaves the row's views as they were.
     */
    override fun bindItem(binding: ViewDataBinding, data: MyTask.EveryDayTask?, position: Int) {
        when (binding) {
            is RoomTaskItemLayoutBinding -> bindTaskItem(binding, data)
            is RoomTaskItemTitleBinding -> bindTitleItem(binding, data)
        }
    }

    private fun bindTaskItem(holder: RoomTaskItemLayoutBinding, everyTask: MyTask.EveryDayTask?) {
        everyTask?.let {
            holder.ivTaskIcon.setImage(it.picUrl)
            // Set on every bind so a recycled row does not keep a filter from an earlier item.
            holder.ivTaskIcon.setColorFilter(Color.TRANSPARENT)
            holder.tvTaskName.text = it.name
            holder.tvTaskContent.text = it.content
            applyTaskState(holder.tvState, it.taskStatus, it)
        }
    }

    private fun bindTitleItem(holder: RoomTaskItemTitleBinding, everyTask: MyTask.EveryDayTask?) {
        everyTask?.let {
            holder.tvTitle.text = it.name
        }
    }

    private fun applyTaskState(
        textView: TextView, taskStatus: Int, task: MyTask.EveryDayTask?
    ) {
        // Statuses: 0 jump, 1 claim, 2 claimed, 30 sign-in, 85 unclaimed, 90 recharge. Any other
        // value leaves the button's look untouched. The old listener is always dropped; only 0, 1
        // and 90 attach a new one.
        textView.setOnClickListener(null)
        when (taskStatus) {
            0 -> { // 未完成
                textView.text = activity.getString(R.string.str_jump)
                textView.setTextColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.all_a2a2a2))
                textView.setBackgroundResource(R.drawable.shape_task_state_unfinished_bg)
                // The adapter itself is passed so the handler can reach mListener.
                textView.setOnClickListener { handleJumpClick(task, this, it) }
            }
            1 -> { // 领取
                textView.text = activity.getString(R.string.liverecord_take)
                textView.setTextColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.white))
                textView.setBackgroundResource(R.drawable.shape_task_state_cliam_bg)
                // With a null task, status 1 shows the claim look but the button has no click
                // listener.
                task?.let { t -> textView.setOnClickListener { handleTaskClick(t, it) } }
            }
            2 -> { // 已经领取
                textView.text = activity.getString(R.string.str_completed)
                textView.setTextColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.all_a2a2a2))
                textView.setBackgroundColor(Color.TRANSPARENT)
            }
            30 -> { // 签到
                textView.text = activity.getString(R.string.str_sign)
                textView.setTextColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.white))
                textView.setBackgroundResource(R.drawable.shape_task_state_sign_bg)
            }
            85 -> { // 未领取
                textView.text = activity.getString(R.string.chat_unreceived)
                textView.setTextColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.all_a2a2a2))
                textView.setBackgroundColor(Color.TRANSPARENT)
            }
            90 -> { // 充值
                textView.text = activity.getString(R.string.car_recharge)
                textView.setTextColor(ContextCompat.getColor(AppHolder.getInstance(), R.color.white))
                textView.setBackgroundResource(R.drawable.shape_task_upgrade_bg)
                textView.setPadding(DensityUtil.dp2px(5f), 0, DensityUtil.dp2px(5f), 0)
                textView.setOnClickListener { openRecharge(this, it) }
            }
        }
    }

    private fun handleTaskClick(task: MyTask.EveryDayTask, view: View) {
        // Returns early when ClickThrottle reports a rapid click, so a double tap sends at most
        // one request.
        if (ClickThrottle.isRapidClick()) return  // 防止快速点击
        // Sign-in tasks use the dedicated userSign call; every other claim sends message 3017
        // carrying the task id.
        if (task.isSign) {
            BaseSocket.getInstance().userSign()
        } else {
            BaseSocket.getInstance().sendMsg(3017, task.id)
        }
    }

    private fun handleJumpClick(
        task: MyTask.EveryDayTask?, adapter: TaskAdapter, view: View
    ) {
        if (ClickThrottle.isRapidClick()) return  // 防止快速点击

        // Lowercasing makes links match regardless of case. A null task, a null jump or an unknown
        // link matches no branch, so the tap does nothing.
        when (task?.jump?.lowercase(Locale.getDefault())) {
            "miaobo://chatview" -> adapter.mListener.onUnmute()
            "miaobo://profileview" -> adapter.mListener.onStart()
            "miaobo://authview" -> adapter.mListener.onMute()
            "miaobo://bindphoneview" -> adapter.mListener.onResume()
            "miaobo://closetaskview" -> adapter.mListener.close()
            "miaobo://giftview" -> adapter.mListener.onStop()
        }
    }

    private fun openRecharge(adapter: TaskAdapter, view: View) {
        if (ClickThrottle.isRapidClick()) return  // 防止快速点击
        // Inside with, activity is the adapter's FragmentActivity passed to the constructor.
        with(adapter) {
            activity.startActivity(RechargeH5Activity.getIntent(activity))
        }
    }

    fun setListener(listener: ControlListener) {
        this.mListener = listener
    }
}
