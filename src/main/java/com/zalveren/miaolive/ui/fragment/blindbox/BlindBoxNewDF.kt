/*
 * Shows a bottom dialog for blind-box draws with two price tabs, a gift grid, a rules web page and
 * a luck meter that is either a value bar or a timed countdown. Each tab's gift preview is fetched
 * from LiveApi once and then reused. Draw buttons send socket message 1104, and the result comes
 * back through applyDrawResult, which records counts per gift position, may spin a highlight over
 * the grid, and lets finishRound write the counts and re-enable the controls. Luck data arrives
 * through updateData, which may restore a countdown saved in SpUtil, and a Handler ticks that
 * countdown once a second. Dismissing or cancelling stops the animation and ticks and returns to
 * the first tab.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogBlindBoxNewBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.model.BlindBoxDraw
import com.zalveren.miaolive.model.BlindBoxNewPreViewData
import com.zalveren.miaolive.model.BlindTimeKv
import com.zalveren.miaolive.model.NewBlindStruct
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.DomainConfig
import com.zalveren.miaolive.util.SpUtil
import com.zalveren.miaolive.util.ViewUtils

/**
 * anchorId is used only to build timeSaveKey, so each anchor keeps its own saved countdown.
 */
class BlindBoxNewDF(anchorId: Int) : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogBlindBoxNewBinding
    private lateinit var adapter: BlindBoxNewAdapter

    /** 当前选中的 Tab 索引 */
    private var tabIndex = 0

    /**
     * Latest luck state from updateData. The tick Handler and the progress methods read it, and
     * dismiss sets it to null, so a tick still queued then does nothing.
     */
    private var blindStruct: NewBlindStruct? = null

    /** 幸运值倒计时（秒） */
    private var countdown = 0

    /** 幸运值总时长（秒） */
    private var totalCountdown = 0

    /**
     * Message 0 drives the once-per-second countdown. startCountdownProgress queues the first
     * message and the callback queues each next one.
     */
    private var handler: Handler? = null

    /** Tab 0 预览数据 */
    private var previewData: BlindBoxNewPreViewData? = null

    /** Tab 1 预览数据 */
    private var secondPreviewData: BlindBoxNewPreViewData? = null

    /** 盲盒开启动画 */
    private var animator: ValueAnimator? = null

    /** 当前在盲盒视图还是说明视图 */
    private var isBoxView = true

    /** Tab 1 价格倍率（默认 2 倍） */
    private var multiplier = 2

    /** Tab 0 基础价格（默认 100 喵币） */
    private var basePrice = 100

    /** 本地保存倒计时的 key */
    private val timeSaveKey = "blind_time_save_$anchorId"

    /** 动画选中位置 */
    private var highlightedPosition = -1

    /** Tab 0 开奖结果：位置 → 数量 */
    private val firstResultCounts = HashMap<Int, Int>()

    /** Tab 1 开奖结果：位置 → 数量 */
    private val secondResultCounts = HashMap<Int, Int>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // adapter is lateinit and is assigned only when the first preview response arrives. Every
        // later adapter call assumes that response has already come in.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_blind_box_new, container, false)
        binding.setClickListener(this)
        // 加载第一个 Tab 的数据
        LiveApi.getBlindBoxPreview(tabIndex).subscribe {
            previewData = it
            adapter = BlindBoxNewAdapter()
            adapter.setList(it.gift)
            binding.rvBlindBox.adapter = adapter
        }

        // Checking rbBlindBox1 in dismiss or onCancel also runs through this listener, which
        // switches back to tab 0.
        binding.rgBlindBox.setOnCheckedChangeListener { group, checkedId ->
            selectTab(checkedId)
        }

        binding.webviewHelp.loadUrl(DomainConfig.getMallUrl("/Pages/blindboxExplain/explain_v2_ad.html"))

        // Each tick keeps the chain going only while the remaining luck time is nonzero.
        // tickCountdown clamps it to 0 at the end, so the chain stops on its own. Returning false
        // leaves the message unconsumed.
        handler = Handler(Handler.Callback {
            blindStruct?.let { blindStruct ->
                //有幸运值 且可以倒计时
                if (blindStruct.getnRemainLuckTime() != 0) {
                    tickCountdown()
                    handler?.sendEmptyMessageDelayed(0, 1000)
                }
            }
            false
        })

        // 从开关配置解析价格和倍率
        val config = AppConfigManager.getInstance().getSwitchConfig(SwitchId.BLIND_BOX)
        // Config data holds two prices separated by a comma. For "100,250", basePrice becomes 100
        // and the multiplier becomes 2.5 truncated to 2. With fewer than two entries the second
        // tab is hidden and the defaults 100 and 2 stay.
        val data = config.data.split(",")
        if (data.size <= 1) {
            ViewUtils.setVisible(binding.rbBlindBox2, false)
        } else {
            try {
                basePrice = data[0].toInt()
            } catch (e: Exception) {
                basePrice = 100
            }
            try {
                multiplier = (data[1].toFloat() / data[0].toFloat()).toInt()
            } catch (e: Exception) {
                multiplier = 2
            }
        }

        // Observing with the fragment as owner keeps the cash label in step with the user's
        // balance while the dialog is active.
        User.get().cashLiveData.observe(this) {
            binding.tvCash.text = "$it"
        }
        // Runs after the config parse, so the buttons show the parsed prices rather than the
        // defaults.
        refreshPriceLabels()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Four columns, so two laps of startAnimation cross the grid row by row.
        binding.rvBlindBox.setLayoutManager(GridLayoutManager(requireActivity(), 4))
    }

    override fun onStart() {
        super.onStart()
        // Anchors the window to the bottom at full width and 400dp tall.
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp(400))
    }

    /**
     * Back or outside-tap cancels skip dismiss, so this repeats its reset except for clearing
     * blindStruct.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        binding.rbBlindBox1.isEnabled = true;
        binding.rbBlindBox2.isEnabled = true
        animator?.let {
            if (it.isRunning)
                it.cancel()
        }

        handler?.removeMessages(0)
        if (!binding.rbBlindBox1.isChecked) {
            binding.rbBlindBox1.isChecked = true
        }
    }

    /** 应用开奖结果，如果结果在当前 Tab 则播放转圈动画 */
    fun applyDrawResult(boxDraw: BlindBoxDraw) {
        // Both maps are cleared, so only this draw's counts are written by finishRound.
        firstResultCounts.clear()
        secondResultCounts.clear()
        // Zeroes the counts shown on the visible tab right away. The new numbers appear only after
        // the spin ends.
        if (tabIndex == 0) {
            previewData!!.gift.apply {
                forEach { it.resultCount = 0 }
                adapter.setList(this)
            }
        } else {
            secondPreviewData!!.gift.apply {
                forEach { it.resultCount = 0 }
                adapter.setList(this)
            }
        }
        val giftsA = previewData?.gift
        val giftsB = secondPreviewData?.gift
        var resultTabIndex = -1
        var resultPosition = -1
        if (!giftsA.isNullOrEmpty()) {
            for (i in giftsA.indices) {
                giftsA[i].resultCount = 0
                // A gift can match on either tab. When several gifts match, the last match wins,
                // and a tab 1 match overrides any tab 0 match, so the spin lands on that position.
                boxDraw.giftList?.let { resultList ->
                    for (result in resultList) {
                        if (result.giftId == giftsA[i].giftId) {
                            firstResultCounts[i] = result.num
                            resultPosition = i
                            resultTabIndex = 0
                        }
                    }
                }
            }
        }
        if (!giftsB.isNullOrEmpty()) {
            for (i in giftsB.indices) {
                giftsB[i].resultCount = 0
                boxDraw.giftList?.let { resultList ->
                    for (result in resultList) {
                        if (result.giftId == giftsB[i].giftId) {
                            secondResultCounts[i] = result.num
                            resultTabIndex = 1
                            resultPosition = i
                        }
                    }
                }
            }
        }
        // Spins only when the landing gift is on the visible tab. Otherwise the counts are written
        // at once with no animation.
        if (resultTabIndex == tabIndex && resultPosition >= 0) {
            startAnimation(resultPosition)
        } else {
            finishRound()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_tail_dialog_blind -> {
                // Sends message 1104 with the current tab and a draw count of 1, 10 or 100. The
                // result comes back later through applyDrawResult.
                BaseSocket.getInstance().sendMsg(1104, tabIndex, 1)
            }
            R.id.btn_ten_dialog_blind -> {
                BaseSocket.getInstance().sendMsg(1104, tabIndex, 10)
            }
            R.id.btn_hundred_dialog_blind -> {
                BaseSocket.getInstance().sendMsg(1104, tabIndex, 100)
            }
            // Swaps the box layout for the rules web page. isBoxView records which view is shown
            // so the back button can undo it.
            R.id.tv_rules_dialog_blind -> {
                binding.ivWebBack.visibility = View.VISIBLE
                isBoxView = false
                binding.tvTitle.text = "盲盒说明"
                ViewUtils.setVisible(binding.ivHelp, false)
                ViewUtils.setVisible(binding.layoutBox, false)
                ViewUtils.setVisible(binding.webviewHelp, true)
                ViewUtils.setVisible(binding.clWebLayout, true)
            }
            R.id.iv_back_dialog_blind -> {
                // In the box view back closes the dialog. In the rules view it only restores the
                // box layout.
                if (isBoxView) {
                    this.dismiss()
                } else {
                    binding.ivWebBack.visibility = View.GONE
                    binding.tvTitle.text = "疯狂盲盒"
                    ViewUtils.setVisible(binding.ivHelp, true)
                    ViewUtils.setVisible(binding.layoutBox, true)
                    ViewUtils.setVisible(binding.webviewHelp, false)
                    ViewUtils.setVisible(binding.clWebLayout, false)
                    isBoxView = true
                }
            }
        }
    }

    /** Tab 切换：重置价格为当前 Tab 的基础值，加载对应数据 */
    private fun selectTab(checkedId: Int) {

        // Cancelling before tabIndex changes makes finishRound, run from the cancel listener,
        // clear the highlight on the list that was actually spinning.
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }

        }
        when (checkedId) {
            R.id.tab_one_dialog_blind -> {
                binding.ivBlindBoxBg.setBackgroundResource(R.mipmap.icon_bg_blind)
                tabIndex = 0
            }
            R.id.tab_two_dialog_blind -> {
                binding.ivBlindBoxBg.setBackgroundResource(R.mipmap.icon_bg_blind_two)
                tabIndex = 1
            }
        }

        refreshPriceLabels()
        // Price labels are refreshed before the grid, because refreshPriceLabels reads the new
        // tabIndex.
        loadPreview()
    }

    /** 开奖结束：显示实际数量，重置图标选中状态，恢复按钮可点击 */
    private fun finishRound() {

        // Each map key is a gift index into that tab's preview list. previewData must still hold
        // the list the draw matched against.
        for (index in firstResultCounts.keys) {
            previewData!!.gift[index].resultCount = firstResultCounts[index] ?: 0
        }
        for (index in secondResultCounts.keys) {
            secondPreviewData!!.gift[index].resultCount = secondResultCounts[index] ?: 0
        }
        if (tabIndex == 0) {
            previewData?.let {
                // Clears the highlight left at the landing position so the grid shows plain items
                // with counts.
                if (highlightedPosition >= 0)
                    it.gift[highlightedPosition].isAnimPosition = false
                adapter.setList(it.gift)
            }
        } else if (tabIndex == 1) {
            secondPreviewData?.let {
                if (highlightedPosition >= 0)
                    it.gift[highlightedPosition].isAnimPosition = false
                adapter.setList(it.gift)
            }
        }
        binding.rbBlindBox1.isEnabled = true
        binding.rbBlindBox2.isEnabled = true
        binding.btnDrawOne.isEnabled = true
        binding.btnDrawTen.isEnabled = true
        binding.btnDrawHundred.isEnabled = true
        // Reset to -1 so the next spin's first frame does not clear a stale item.
        highlightedPosition = -1
    }

    /** 将金币数值格式化为显示文本（≥1万显示「万」） */
    fun formatCoins(value: Int): String {
        // Values under 10000 show as is. 5000 becomes "5000喵币".
        if (value < 10000) return "${value}喵币"
        val decimal = value % 10000
        // The remainder is padded to four digits and the text is cut to four characters. 123456
        // gives "12.3456", then "12.3", then "12.3万喵币". 150000 has no remainder and gives "15万喵币".
        val suffix = if (decimal == 0) "" else ".${decimal.toString().padStart(4, '0')}"
        var result = "${value / 10000}$suffix"
        if (result.length > 4) result = result.substring(0, 4)
        return "${result}万喵币"
    }

    /** 初始化/更新幸运倒计时全量状态（幸运值显示 + 进度条） */
    fun updateData(data: NewBlindStruct) {
        blindStruct = data
        // The restore step must come before the view refresh, because refreshCountdownView reads
        // the remaining time from blindStruct.
        restoreCountdown(data)
        refreshCountdownView()
    }

    /** 关闭弹窗 */
    override fun dismiss() {
        super.dismiss()
        binding.rbBlindBox1.isEnabled = true
        binding.rbBlindBox2.isEnabled = true
        animator?.let {
            if (it.isRunning)
                it.cancel()
        }
        if (!binding.rbBlindBox1.isChecked) {
            binding.rbBlindBox1.isChecked = true
        }
        // Clearing blindStruct makes the Handler callback a no-op, even if a message is still
        // queued.
        blindStruct = null
        handler?.removeMessages(0)
    }

    /** 恢复上次离开时的倒计时 */
    private fun restoreCountdown(data: NewBlindStruct) {
        handler?.removeMessages(0)
        // The saved countdown is used only when the server reports no running countdown. Otherwise
        // the server values take over and the saved one is cleared.
        if (data.getnLuckTime() == 0 || data.getnRemainLuckTime() == 0) {
            // 读取缓存的倒计时
            val blindTimeKv = Gson().fromJson(
                SpUtil.get(timeSaveKey, ""), BlindTimeKv::class.java
            )
            // An empty saved string gives null here, so there is nothing to restore.
            if (blindTimeKv == null) {
                countdown = 0
                return
            }
            //缓存倒计时还在范围内
            if ((System.currentTimeMillis() / 1000 - (blindTimeKv.preSystemTime)) <= blindTimeKv.remainTime && (System.currentTimeMillis() / 1000 - (blindTimeKv.preSystemTime)) >= 0) {
                countdown =
                    blindTimeKv.remainTime - (System.currentTimeMillis() / 1000 - (blindTimeKv.preSystemTime)).toInt()
                // The restored time reaches the display through blindStruct, because
                // refreshCountdownView reads countdown and totalCountdown from it again.
                blindStruct!!.setnRemainLuckTime(countdown)
                blindStruct!!.setnLuckTime(blindTimeKv.totalTime)
            } else {
                //数据无效 清除缓存
                SpUtil.put(timeSaveKey, "")
                countdown = 0
            }
            countdown = 0
        } else {
            SpUtil.put(timeSaveKey, "")


        }

    }

    /** 开启动画（若正在播放则先停止），2 轮圈 + 结果位置 */
    private fun startAnimation(pos: Int) {
        val len = if (tabIndex == 0) previewData!!.gift.size else secondPreviewData!!.gift.size
        // The end value spins two full laps and then stops on the result. With 8 gifts and pos 3,
        // values run from 0 to 19, and 19 % 8 = 3.
        val end = len * 2 + pos
        // One animator is reused. Listeners are replaced on every call, so only this round's len
        // and finishRound callbacks stay attached.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, end).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 2500
            }
        } else {
            if (animator!!.isRunning) animator!!.cancel()
        }
        animator!!.setIntValues(0, end)
        animator!!.removeAllUpdateListeners()
        animator!!.removeAllListeners()
        animator!!.addUpdateListener { onAnimationUpdate(len, it) }
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Tabs and draw buttons stay disabled while spinning, so neither the tab nor a new
                // draw can change mid-spin. finishRound enables them again.
                binding.rbBlindBox1.isEnabled = false
                binding.rbBlindBox2.isEnabled = false
                binding.btnDrawOne.isEnabled = false
                binding.btnDrawTen.isEnabled = false
                binding.btnDrawHundred.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                finishRound()
            }

            override fun onAnimationCancel(animation: Animator) {
                finishRound()
            }
        })
        animator!!.start()
    }

    /** 根据剩余爆奖时间展示幸运值或倒计时 */
    @SuppressLint("SetTextI18n")
    private fun refreshCountdownView() {
        blindStruct ?: return
        // When the view is hidden, only blindStruct is updated and nothing is drawn.
        if (!binding.root.isShown) return
        blindStruct.let {
            if (it!!.getnRemainLuckTime() == 0) {
                binding.tvLuckLabel.text = "幸运值"
                binding.tvLuckValue.text = "${it.getnCurValue()}/${it.getnAllValue()}"
                binding.tvLuckLabel.setBackgroundResource(R.drawable.label_blind2)
                // Posting waits for layout, so tvLuckValue.width is measured before the bar width
                // is computed from it.
                binding.tvLuckValue.post {
                    showFullProgress()
                }
            } else {

                countdown = it.getnRemainLuckTime()
                totalCountdown = it.getnLuckTime()
                binding.tvLuckLabel.text = "爆奖时刻"
                binding.tvLuckValue.text = "倒计时：${countdown}s"
                binding.tvLuckLabel.setBackgroundResource(R.drawable.label_blind3)
                binding.tvLuckValue.post {
                    startCountdownProgress()
                }
            }
        }
    }

    /** 按幸运值比例设置进度条并显示 */
    private fun showFullProgress() {
        blindStruct.let {
            if (it!!.getnAllValue() == 0) return
            val layoutParams = binding.tvProcessBlindNew.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width =
                (binding.tvLuckValue.width / it.getnAllValue().toDouble() * it.getnCurValue()).toInt()
            binding.tvProcessBlindNew.layoutParams = layoutParams
            ViewUtils.setVisible(binding.tvProcessBlindNew, true)
        }
    }

    /** 按剩余时间设置进度条并启动倒计时 */
    private fun startCountdownProgress() {
        // Returns when the total time is zero, so no ticks are queued and the bar stays as it was.
        if (totalCountdown == 0) return
        val layoutParams = binding.tvProcessBlindNew.getLayoutParams() as RelativeLayout.LayoutParams
        // The bar shrinks with the time left. Width 300 with 30 of 60 seconds left gives 150.
        layoutParams.width = (binding.tvLuckValue.width / blindStruct!!.getnLuckTime().toDouble() * countdown).toInt()
        binding.tvProcessBlindNew.setLayoutParams(layoutParams)
        handler?.sendEmptyMessageDelayed(0, 1000)
        ViewUtils.setVisible(binding.tvProcessBlindNew, true)
    }

    /** 按幸运值比例更新进度条长度 */
    private fun updateProgressBar() {
        // Runs in a post from tickCountdown, which needs blindStruct to be non-null then.
        val data = blindStruct!!
        if (data.getnAllValue() == 0) return
        val layoutParams = binding.tvProcessBlindNew.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.width = (binding.tvLuckValue.width / data.getnAllValue().toDouble() * data.getnCurValue()).toInt()
        binding.tvProcessBlindNew.setLayoutParams(layoutParams)
    }

    /** 根据当前 Tab 设置三个价格按钮的文字：Tab 0 用基础价，Tab 1 乘 multiplier */
    private fun refreshPriceLabels() {
        binding.rbBlindBox1.isEnabled = true
        binding.rbBlindBox2.isEnabled = true
        if (tabIndex == 0) {
            binding.btnDrawOne.text = formatCoins(basePrice)
            binding.btnDrawTen.text = formatCoins(basePrice * 10)
            binding.btnDrawHundred.text = formatCoins(basePrice * 100)
        } else {
            // Tab 1 prices are the tab 0 prices times multiplier. With base 100 and multiplier 2,
            // the buttons read 200, 2000 and 20000 before formatting.
            binding.btnDrawOne.text = formatCoins(basePrice * multiplier)
            binding.btnDrawTen.text = formatCoins(basePrice * 10 * multiplier)
            binding.btnDrawHundred.text = formatCoins(basePrice * 100 * multiplier)
        }
    }

    /** 加载当前 Tab 的盲盒预览数据，若已缓存则直接复用 */
    private fun loadPreview() {
        if (tabIndex == 0 && previewData != null) {
            adapter.setList(previewData!!.gift)
        } else if (tabIndex == 1 && secondPreviewData != null) {
            adapter.setList(secondPreviewData!!.gift)
        } else {
            // The requested tab is captured, so a reply for a tab the user has already left is
            // only cached and does not replace the visible list.
            val requestedTab = tabIndex
            LiveApi.getBlindBoxPreview(requestedTab).subscribe {
                if (requestedTab == 0) previewData = it else secondPreviewData = it
                if (requestedTab == tabIndex) adapter.setList(it.gift)
            }
        }
    }

    /** 每秒触发：刷新倒计时显示并存入 SP，或更新进度条 */
    @SuppressLint("SetTextI18n")
    private fun tickCountdown() {
        // Decrements first, so the first tick, one second after the start, shows one second less.
        countdown--
        blindStruct?.setnRemainLuckTime(maxOf(countdown, 0))
        // At zero the meter switches back to the luck value. The Handler callback then sees a
        // remaining time of 0 and stops scheduling ticks.
        if (countdown <= 0) {
            binding.tvLuckLabel.text = "幸运值"
            binding.tvLuckValue.text = "${blindStruct!!.getnCurValue()}/${blindStruct!!.getnAllValue()}"
            binding.tvLuckLabel.setBackgroundResource(R.drawable.label_blind2)
            binding.tvLuckValue.post {
                updateProgressBar()
            }
        } else {
            // If no total was known, the current remainder is used as the total. That total is
            // written into the save below.
            if (totalCountdown == 0 && countdown != 0) {
                totalCountdown = countdown
            }
            val layoutParams = binding.tvProcessBlindNew.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.width =
                (binding.tvLuckValue.width / blindStruct!!.getnLuckTime().toDouble() * countdown).toInt()
            binding.tvProcessBlindNew.setLayoutParams(layoutParams)
            binding.tvLuckValue.text = "倒计时：${countdown}s"

            // Saves the current time in seconds with the remaining and total time on every tick,
            // so restoreCountdown can resume after the dialog is reopened.
            SpUtil.put(
                timeSaveKey, Gson().toJson(
                    BlindTimeKv(
                        (System.currentTimeMillis() / 1000), countdown, totalCountdown
                    )
                )
            )
        }

    }

    /** 每帧调用：将选中框移动到当前帧对应位置 */
    private fun onAnimationUpdate(len: Int, animation: ValueAnimator) {
        // The animated value wraps around the list length to give a grid position.
        val index = (animation.animatedValue as Int) % len

        // Many frames give the same integer, so repeats are skipped. Only the old and new items
        // are redrawn when the position moves.
        if (index == highlightedPosition) return
        if (highlightedPosition >= 0) {
            adapter.getItem(highlightedPosition).isAnimPosition = false
            adapter.notifyItemChanged(highlightedPosition)
        }
        adapter.getItem(index).isAnimPosition = true
        adapter.notifyItemChanged(index)
        highlightedPosition = index
    }

    override fun showIfAbsent(fragmentManager: FragmentManager?) {
        super.showIfAbsent(fragmentManager)
        // After showing, sends message 1103 with the user's idx.
        BaseSocket.getInstance().sendMsg(1103, User.get().idx)
    }

}
