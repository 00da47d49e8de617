/*
 * Shows a seven-column sign-in grid and a sign button, fed from the sign list of TaskManager's
 * current task. Taps on the button and on grid items go to the ProgressCallback. The host reports
 * results back through changeSignButtonState and changeSignGiftState, which edit the shared list
 * and refresh the adapter. updateTaskSign reloads the list and the button state from TaskManager.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.callback.ProgressCallback
import com.zalveren.miaolive.databinding.RoomTaskItemSignBinding
import com.zalveren.miaolive.manager.TaskManager
import com.zalveren.miaolive.model.mytask.SignInfo
import com.zalveren.miaolive.ui.adapter.TaskSignAdapte

class TaskSignLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ItemClickListener {

    /**
     * The adapter is built on this same list, so clearing it, refilling it and then notifying
     * shows new data without a new adapter.
     */
    private val signInfos = mutableListOf<SignInfo>()
    /**
     * lateinit, so setCallBack must run before any button or item tap.
     */
    private lateinit var mCallBack: ProgressCallback
    private var binding: RoomTaskItemSignBinding
    private var adapter: TaskSignAdapte? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.room_task_item_sign,
            this, true
        )
        binding.rvSign.layoutManager = GridLayoutManager(context, 7)
        val signInfo1 = TaskManager.getInstance().task?.signInfos
        if (signInfo1 != null) {
            signInfos.clear()
            signInfos.addAll(signInfo1)
            // adapter is still null at this point, so this refresh does nothing; the adapter
            // created next reads the filled list.
            adapter?.notifyDataSetChanged()
        }
        adapter = TaskSignAdapte(signInfos)
        binding.rvSign.adapter = adapter
        adapter?.setOnItemClickListener(this)
        binding.btnSign.setOnClickListener { onSignButtonClick(this) }
        // The button is only enabled when the task has a current sign; otherwise it keeps the
        // layout's state.
        val currentSign = TaskManager.getInstance()?.task?.currentSign
        if (currentSign != null) {
            binding.btnSign.text = "立即签到"
            binding.btnSign.isEnabled = true
            binding.btnSign.isSelected = true
        }
    }

    private fun onSignButtonClick(view: View) {
        mCallBack.onStart2()
    }

    /**
     * 签到成功，改变签到按钮状态
     */
    fun changeSignButtonState(signInfo: SignInfo) {
        binding.btnSign.text = "已签到"
        binding.btnSign.isEnabled = false
        binding.btnSign.isSelected = false
        // signDay is 1-based, so day 3 updates index 2; the day must lie within the list size.
        signInfos[signInfo.signDay - 1].signState = 2
        adapter?.notifyDataSetChanged()
    }

    fun changeSignGiftState(signInfo: SignInfo) {
        signInfos[signInfo.signDay - 1].spState = signInfo.spState
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?, position: Int) {
        mCallBack.onProgress(position)
    }

    fun setCallBack(callBack: ProgressCallback) {
        mCallBack = callBack
    }

    fun updateTaskSign() {
        val signInfo1 = TaskManager.getInstance().task?.signInfos
        if (signInfo1 != null) {
            // Nothing changes when the task or its list is null, so the last shown days stay.
            signInfos?.clear()
            signInfos.addAll(signInfo1)
            adapter?.notifyDataSetChanged()
        }
        val currentSign = TaskManager.getInstance()?.task?.currentSign
        // A null current sign leaves the button as it was, so an earlier signed state is kept.
        if (currentSign != null) {
            binding.btnSign.text = "立即签到"
            binding.btnSign.isEnabled = true
            binding.btnSign.isSelected = true
        }
    }
}
