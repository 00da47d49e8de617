/*
 * Shows the user's backpack gifts as swipeable pages of up to eight items in a four-column grid,
 * with a row of radio-button dots marking the current page. Construction inflates the layout and
 * starts two requests: the package list and the auto-send switch state. A loaded list is filtered
 * by mapGiftList, stored in giftList and rebuilt into pages by refreshPages. A grid click goes
 * through onGridItemClick, which moves the highlight between item views, turns the page-relative
 * position into a list index using currentPage, cycles the send count through a configured list
 * and reports the gift to the PackageListener.
 */
package com.zalveren.miaolive.ui.gift

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.rxjava.rxlife.RxLife
import com.tg.base.util.ToastUtils
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.PackageViewpagerBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.GiftPropManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.GiftList
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.prop.PropGift
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.CommonUtil
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.DomainConfig
import com.zalveren.miaolive.util.ViewUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable


class PackageViewpager : LinearLayout {

    companion object {
        /**
         * Gift id that is skipped by send-count cycling and is never auto-selected as the first
         * item.
         */
        const val CARD_ID = 99
        const val PLUS_COUPONS = 4003 // 附加券
        /**
         * Gift id whose icon is reused for both hot and webp icons; selecting it with a count
         * above one calls onUpLevelBoxSelected instead of showing a count label.
         */
        const val UPLEVEL_BOX = 4005
    }

    lateinit var mBinding: PackageViewpagerBinding

    /**
     * 通知礼物背包的Listener
     */
    private var packageListener: PackageListener? = null

    // 上次选中的gift，用于判断是否选中了同一个
    private var selectedGift: Gift? = null
    /**
     * Holds the package-list request; notifyPackage disposes it before starting a new one, and
     * detaching disposes it too.
     */
    private var disposable: Disposable? = null

    // 连续点击同一礼物的次数，用于轮换赠送数量
    private var sendCount = 0

    /**
     * 自动送出亲密道具
     */
    private var autoState = false

    /**
     * Drives both the page count and the index math in onGridItemClick; with four grid columns,
     * eight items fill two rows.
     */
    val ONE_PAGER_MAX_COUNT = 8//一页最多展示多少礼物
    /**
     * One adapter per page, cleared and refilled by refreshPages; refreshAdapters pushes the
     * current giftList into each.
     */
    private val gridAdapters = ArrayList<GiftPackageGridViewAdapter>()
    private val giftList = ArrayList<Gift>()
    /**
     * Index of the visible page, kept by the page-change listener and reset to 0 whenever pages
     * are rebuilt.
     */
    private var currentPage = 0
    /**
     * Stops the first loaded list from firing onVisibilityChanged.
     */
    private var firstLoad = true
    private var compositeDisposable = CompositeDisposable()
    /**
     * Grid item view that currently shows the enlarged icon and check mark.
     */
    private var selectedView: View? = null
    /**
     * Starting at 0 means the first loaded list always triggers a config reload.
     */
    private var lastRefreshTime = 0L
    /**
     * Kept so that the previous listener can be removed before a new one is added.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    interface PackageListener {
        fun onUpLevelBoxSelected()
        fun onGiftSelected(gift: Gift)
        fun onVisibilityChanged(visibility: Boolean)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The inflate call attaches the layout to this view, and both network requests start here,
     * before any listener can be set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.package_viewpager, this, true)
        notifyPackage()
        loadAutoState()

        mBinding.autoSwitch.setOnClickListener { onAutoStateClick(it) }
        mBinding.autoTip.setOnClickListener { showAutoStateTip(it) }
    }

    /**
     * Asks for the opposite of the current state; autoState itself only changes once the request
     * succeeds.
     */
    private fun onAutoStateClick(view: View) {
        requestAutoState(!autoState)
    }

    private fun showAutoStateTip(view: View) {
        ToastUtils.showText("自动送出亲密道具开关，\n开启后自动送出当前直播间主播亲密道具")
    }

    /**
     * 设置自动送出道具开关
     */
    private fun requestAutoState(isChecked: Boolean) {
        // Sends the user idx and "1" or "0"; the subscription is routed through RxLife.toMain with
        // this view.
        j.f.h.z.B(DomainConfig.getBroadUrl("/mxlv/ChangePcgAtoState"))
                .K("Useridx", User.get().idx.toString())
                .K("Autostate", if (isChecked) "1" else "0")
                .m(String::class.java)
                .to(RxLife.toMain(this, true))
                .subscribe(
                        { onAutoStateSet(isChecked, it) },
                        { onAutoStateError(it) }
                )
    }

    /**
     * The auto container is hidden while auto-send is on; the response string is not used.
     */
    private fun onAutoStateSet(state: Boolean, msg: String?) {
        autoState = state
        ViewUtils.setVisible(mBinding.autoContainer, !autoState)
        ToastUtils.showText("设置成功")
    }

    private fun onAutoStateError(e: Throwable) {
        ToastUtils.showText("设置失败")
    }

    /**
     * 获取自动送出道具开关
     */
    private fun loadAutoState() {
        // Errors are ignored, so autoState stays false and the container stays visible.
        j.f.h.z.u(DomainConfig.getBroadUrl("/mxlv/getPcgAutoState"))
                .K("useridx", User.get().idx)
                .m(Int::class.javaPrimitiveType!!)
                .to(RxLife.toMain(this, true))
                .subscribe({ onAutoStateLoaded(it) }, { })
    }

    /**
     * Only 1 counts as on; the listener is told to show the props only when auto-send is off.
     */
    private fun onAutoStateLoaded(i: Int) {
        autoState = i == 1
        ViewUtils.setVisible(mBinding.autoContainer, !autoState)
        propVisibility(!autoState)
    }

    /**
     * 更新指示器
     *
     * @param dotGroup       指示器容器
     * @param selectPosition 当前选中
     */
    private fun updateDots(dotGroup: RadioGroup, giftList: List<Gift>?, selectPosition: Int) {
        // A null or empty list removes the existing dots and returns early.
        if (giftList.isNullOrEmpty()) {
            dotGroup.removeAllViews()
            return
        }
        // Ceiling division: 17 gifts give 17 / 8 = 2 plus 1 for the remainder, so 3 dots.
        var pageCount = giftList.size / ONE_PAGER_MAX_COUNT
        if (giftList.size % ONE_PAGER_MAX_COUNT != 0) {
            pageCount++
        }
        val childCount: Int = dotGroup.childCount
        if (childCount > pageCount) {
            for (i in pageCount until childCount) {
                // Removing at pageCount each time drops the trailing dots, because every removal
                // shifts the next one into that slot.
                dotGroup.removeViewAt(pageCount)
            }
        } else if (childCount < pageCount) {
            for (i in childCount until pageCount) {
                val radioButton = AppCompatRadioButton(context)
                val params = LinearLayout.LayoutParams(DensityUtil.dp2px(10f), LinearLayout.LayoutParams.WRAP_CONTENT)
                params.leftMargin = 10
                radioButton.layoutParams = params
                radioButton.setButtonDrawable(R.drawable.radiobutton_dot_selector2)
                dotGroup.addView(radioButton, i)
            }
        }
        // The selected dot is 10dp wide and every other dot is 5dp.
        for (i in (0 until dotGroup.childCount)) {
            val radioButton = dotGroup.getChildAt(i) as RadioButton
            val params = radioButton.layoutParams as LinearLayout.LayoutParams
            if (selectPosition == i) {
                params.width = DensityUtil.dp2px(10f)
            } else {
                params.width = DensityUtil.dp2px(5f)
            }
            params.leftMargin = 10
            radioButton.layoutParams = params
        }
        // This assumes selectPosition is below the dot count, which holds for the 0 passed by
        // refreshPages when the list is not empty.
        val radioButton = dotGroup.getChildAt(selectPosition) as RadioButton
        radioButton.isChecked = true
    }


    /**
     * 刷新分页显示
     */
    private fun refreshPages() {
        // Rebuilding always returns to the first page, so the page, the dots and the adapters are
        // reset together.
        currentPage = 0
        updateDots(mBinding.packageRg, giftList, 0)
        gridAdapters.clear()
        val giftPager = findViewById<ViewPager>(R.id.package_viewpager)!!
        val pagers = ArrayList<ViewGroup>()
        var pageCount = giftList.size / ONE_PAGER_MAX_COUNT
        if (giftList.size % ONE_PAGER_MAX_COUNT != 0) {
            pageCount++
        }
        // An empty list yields no pages, leaving the pager with an empty adapter.
        if (pageCount > 0) {
            for (i in 0 until pageCount) {
                pagers.add(createPageView(i, giftList))
            }
        }
        giftPager.adapter = GiftViewPagerAdapter(pagers, null)
        // Removing the old listener keeps exactly one listener writing currentPage.
        pageChangeListener?.let { giftPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Widens the new page's dot, then shrinks the dot at the old currentPage before
                // storing the new position.
                val radioButton = mBinding.packageRg.getChildAt(position) as RadioButton
                val params = radioButton.layoutParams as LinearLayout.LayoutParams
                params.width = DensityUtil.dp2px(10f)
                params.leftMargin = 10
                radioButton.layoutParams = params

                // 恢复上一个选中的 radioButton 的大小
                val oldRadioButton = mBinding.packageRg.getChildAt(currentPage) as RadioButton
                val oldParams = oldRadioButton.layoutParams as LinearLayout.LayoutParams
                oldParams.width = DensityUtil.dp2px(5f)
                oldParams.leftMargin = 10
                oldRadioButton.layoutParams = oldParams
                radioButton.isChecked = true

                currentPage = position
            }
        }
        giftPager.addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * 创建礼物分页RecyclerView
     */
    @SuppressLint("SetTextI18n")
    private fun createPageView(page: Int, giftList: List<Gift>): RecyclerView {
        val rv = RecyclerView(context)
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.isVerticalScrollBarEnabled = false //隐藏滚动条
        // Each page adapter receives the whole list together with its page index.
        val adapter = GiftPackageGridViewAdapter(context, giftList, page)
        rv.adapter = adapter
        gridAdapters.add(adapter)
        // The click position is relative to its page; onGridItemClick adds the page offset.
        adapter.setOnItemClickListener { newItemView, i -> onGridItemClick(newItemView, i) }
        return rv
    }

    @SuppressLint("SetTextI18n")
    private fun onGridItemClick(newItemView: View, i: Int) {
        // Clicks are ignored while the list is empty.
        if (!CommonUtil.isListNotEmpty(giftList)) {
            return
        }
        // Switching to another item view resets the previous one: it hides its count and check
        // mark, restores the 55dp hotIcon of selectedGift (still the previous gift at this point)
        // and restarts the send count.
        if (selectedView != null && selectedView !== newItemView) { //如果新选中项和上次不同
            val name = selectedView?.findViewById<View>(R.id.item_text_num) as View
            name.visibility = View.INVISIBLE

            val check = selectedView?.findViewById<View>(R.id.giftChecked) as View
            check.visibility = View.INVISIBLE
            sendCount = 0
            //礼物没有被选中,把webpIcon 替换为 hotIcon
            if (selectedView != null) {
                val photoView = selectedView!!.findViewById<PhotoView>(R.id.grid_item_img)!!
                val lp = photoView.layoutParams
                lp.width = DensityUtil.dp2px(55f)
                lp.height = DensityUtil.dp2px(55f)
                photoView.layoutParams = lp
                photoView.setImage(selectedGift?.hotIcon)
                (selectedView?.findViewById<View>(R.id.cardText) as View).visibility = View.GONE
            }
        }
        val tvItemNum = newItemView.findViewById<TextView>(R.id.item_text_num)!!
        val ivGiftChecked = newItemView.findViewById<ImageView>(R.id.giftChecked)!!
        val cardIdText = newItemView.findViewById<TextView>(R.id.cardText)!!

        // The check mark animates on every click, including repeat clicks on the same item.
        ivGiftChecked.visibility = View.VISIBLE
        ivGiftChecked.startAnimation(AnimationUtils.loadAnimation(context, R.anim.gift_checked_anim))

        // Page 1, position 3 gives 1 * 8 + 3 = 11.
        val selectedIndex = currentPage * ONE_PAGER_MAX_COUNT + i
        if (selectedIndex >= giftList.size) {
            return
        }
        val gift = giftList[selectedIndex]
        // Only a different gift swaps the isSelect flags, enlarges the icon to 70dp, shows the
        // webp icon if one exists and notifies the listener; repeat clicks just advance the count.
        if (selectedGift !== gift) {
            gift.isSelect = true
            selectedGift?.apply {
                isSelect = false
            }
            selectedGift = gift
            //礼物被选中,显示webpIcon并重设ImageView的宽高
            cardIdText.visibility = View.VISIBLE
            val photoView = newItemView.findViewById<View>(R.id.grid_item_img) as PhotoView
            if (CommonUtil.isNotEmpty(selectedGift?.webpIcon)) {
                photoView.setImage(selectedGift?.webpIcon)
            }
            val lp = photoView.layoutParams
            lp.width = DensityUtil.dp2px(70f)
            lp.height = DensityUtil.dp2px(70f)
            photoView.layoutParams = lp

            packageListener?.onGiftSelected(gift)

        }
        selectedView = newItemView
        //处理连击礼物
        if (giftList[currentPage * ONE_PAGER_MAX_COUNT + i].giftId == CARD_ID)
            return
        // The config value is a comma-separated list of counts; with three entries, clicks 1, 2
        // and 3 pick entries 0, 1 and 2, and the fourth wraps back to entry 0.
        val giftNumCombo = AppConfigManager.getInstance().extract(SwitchId.GIFT_NUM)
        val chatGiftNumStr = giftNumCombo.split(",")
        sendCount++
        if (sendCount > chatGiftNumStr.size) {
            sendCount = 1
        }
        // Integer.parseInt throws if an entry is not a number.
        var checkNum = Integer.parseInt(chatGiftNumStr[sendCount - 1])

        // 赠送数量不能超过剩余数量
        if (null != selectedGift) {
            // Caps the count at the remaining stock and restarts the cycle: with num 5 and entries
            // 1 and 10, the second click gives 10, which is capped to 5, and the next click starts
            // again at 1.
            if (checkNum >= selectedGift!!.num) {
                checkNum = selectedGift!!.num
                sendCount = 0
            }
        }
        // The description is the gift content, with the month text appended when dayNum is
        // positive.
        var gitTime = gift.content
        if (gift.dayNum > 0) {
            gitTime += context.getString(R.string.text_month, gift.dayNum)
        }
        mBinding.giftDesc.text = gitTime
        // For the upgrade box, gift.count is left unchanged and no count label is shown.
        if (gift.giftId == UPLEVEL_BOX) {
            cardIdText.visibility = View.GONE
            if (checkNum > 1) {
                packageListener?.onUpLevelBoxSelected()
            }
        } else {
            tvItemNum.visibility = View.VISIBLE
            tvItemNum.text = "X$checkNum"
            gift.count = checkNum
            mBinding.giftDesc.visibility = View.VISIBLE
        }
    }

    fun notifyPackage() {
        // Disposing first means only the latest request's result is applied.
        CommonUtil.disposeAll(disposable)
        disposable = LiveApi.getPackageGiftList()
                .map { mapGiftList(it) }
                .subscribe(
                        { onGiftListLoaded(it) },
                        { onNotifyError(it) }
                )
    }

    private fun onNotifyError(e: Throwable) {
        // Only an error whose message is exactly "106" empties the local list and the manager's
        // list and shows empty pages; other errors keep the current state.
        if ("106" == e.localizedMessage) {
            giftList.clear()
            GiftPropManager.getInstance(context).giftList.clear()
            refreshPages()
        }
    }

    /**
     * 背包礼物列表数据转换
     */
    private fun mapGiftList(giftList: GiftList): List<Gift> {
        val list = ArrayList<Gift>()
        for (i in 0 until giftList.giftList.size) {
            // Items with num 0 are left out of the returned list.
            if (giftList.giftList[i].num != 0) {
                val gift = giftList.giftList[i]
                // 升级宝箱使用原图标
                if (gift.giftId == UPLEVEL_BOX) {
                    gift.hotIcon = gift.icon
                    gift.webpIcon = gift.icon
                }
                gift.isPackageGift = true
                list.add(gift)
            }
            // 自动选中礼物
            if (selectedGift != null && selectedGift!!.giftId == giftList.giftList[i].giftId) {
                giftList.giftList[i].isAutoSelect = true
                giftList.giftList[i].isSelect = true
            } else if (i == 0 && giftList.giftList[0].giftId != CARD_ID && giftList.giftList.none { it.num != 0 && it.giftId == selectedGift?.giftId }) {
                giftList.giftList[0].isAutoSelect = true
            }
        }
        return list
    }

    private fun onGiftListLoaded(giftList: List<Gift>) {
        // After the first load, the listener is told to show the package when the old list was
        // non-empty or the new list is larger.
        if (!firstLoad && (CommonUtil.isListNotEmpty(this.giftList) || giftList.size > this.giftList.size)) {
            packageListener?.onVisibilityChanged(true)
        }
        firstLoad = false
        this.giftList.clear()
        this.giftList.addAll(giftList)
        refreshCacheIfExpired()
        refreshPages()
    }

    private fun refreshCacheIfExpired() {
        val now = System.currentTimeMillis()
        // The config is reloaded at most once every 30 minutes (1,800,000 ms), and only when a
        // list loads.
        val expiredTime = 30 * 60 * 1000L
        if (now - lastRefreshTime > expiredTime) {
            GiftPropManager.getInstance(context).loadAppConfig()
            lastRefreshTime = now
        }
    }

    private fun refreshAdapters() {
        // Clears the description, because in-place count changes do not re-run the selection logic
        // that sets it.
        mBinding.giftDesc.text = ""
        mBinding.giftDesc.visibility = View.GONE
        for (adapter in gridAdapters) {
            adapter.updateGifts(giftList)
        }
    }

    /**
     * Null until a gift has been clicked; after a reload it still refers to the previously
     * selected Gift object.
     */
    val packageGift: Gift?
        get() = selectedGift

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the package-list request is disposed here.
        CommonUtil.disposeAll(disposable)
    }

    protected fun propVisibility(visibility: Boolean) {
        packageListener?.onVisibilityChanged(visibility)
    }

    fun setPackagePagerListener(packageListener: PackageListener) {
        this.packageListener = packageListener
    }

    fun updatePropItem(propModel: PropGift.PropModel) {
        var hasSameItem = false
        // Adds the prop's number to the first gift with the same id.
        for (gift in giftList) {
            if (gift.giftId == propModel.id) {
                gift.num = gift.num + propModel.number
                hasSameItem = true
                break
            }
        }
        // 背包中没有该道具时重新拉取背包
        if (!hasSameItem) {
            notifyPackage()
        } else {
            refreshAdapters()
        }
    }

    /**
     * 更新背包道具数量
     */
    fun updatePropNum(updateProp: UpdateProp?) {
        // The argument is not read; every call refetches the whole package.
        notifyPackage()
    }
}
