/*
 * Builds a gift panel: one tab per HomeTab, each backed by an inner ViewPager whose pages are
 * 4-column grids of up to pageSize gifts, with a RadioGroup of dots for the inner pages and a
 * separate package pager (rootViewPager2) that can replace the gift area. init must run first: it
 * stores giftMap and tabList, builds one inner pager per tab, then wires the outer ViewPager to
 * the TabLayout. Grid taps come back through onClick, which turns selectedTab, currentPage and the
 * tapped slot into a list index. That index goes to applySelectedGift for single selection or
 * handleMultiGift for multi-select. The two multi-select maps, clickIndex and RoomUserManager's
 * tabMode are state shared across these paths.
 */
package com.zalveren.miaolive.ui.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tg.base.model.HomeTab
import com.tg.base.util.ToastUtils
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.databinding.GiftTabViewpagerBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.GiftPropManager
import com.zalveren.miaolive.manager.RoomUserManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.GiftMultiSelectData
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.ui.multiplayervideo.callback.GiftMultiSelectListener
import com.zalveren.miaolive.ui.multiplayervideo.callback.GiftPanelClickListener
import com.zalveren.miaolive.util.CommonUtil
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.ViewUtils

/**
 * Implements ItemClickListener so that every grid page adapter created in createGiftPage reports
 * taps straight back to this view.
 */
open class GiftTabViewPager @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attr, defStyleAttr), ItemClickListener {

    /**
     * The onlyOnce flag from the last applySelectedGift call, reused when multi-select is switched
     * off so that the single selection is reapplied with the same flag.
     */
    private var onlyOnce: Boolean = false
    /**
     * Set when the package button is pressed. Tapping the tab that is still selected raises
     * onTabReselected rather than onTabSelected, so the reselect handler checks this flag to
     * switch back from the package view.
     */
    private var packageSelected: Boolean = false
    /**
     * The gift picked in single-select mode. The public gift property returns the package pager's
     * gift instead whenever that pager is visible.
     */
    var currentGift: Gift? = null
        private set
    var mBinding: GiftTabViewpagerBinding
    private var tabList: List<HomeTab>? = null
    /**
     * Gifts per grid page. It sets the page count, the dot count and the mapping between a list
     * index and a (page, slot) pair; for example, index 13 is page 1, slot 5.
     */
    private var pageSize = 8
    /**
     * Index of the outer page. It is used both in tabList and in pagers, so onClick reads the list
     * of whichever tab this names.
     */
    private var selectedTab: Int = 0
    /**
     * Page shown inside the selected tab's inner pager. It is written by the page listeners and by
     * updateGift, and onClick multiplies it by pageSize.
     */
    private var currentPage: Int = 0
    /**
     * Looked up by tabList entries. init walks indices 0 until giftMap.size through tabList, so
     * tabList needs at least as many entries as the map.
     */
    private var giftMap: LinkedHashMap<HomeTab, List<Gift>>? = null
    /**
     * One inner ViewPager per tab, appended in tab order. Outer position i, tabList[i] and
     * pagers[i] refer to the same tab only while every tab had a gift list.
     */
    private var pagers: MutableList<ViewGroup> = ArrayList()
    /**
     * The grid cell currently enlarged in single-select mode. resetSelectedView shrinks it back
     * when another cell or multi-select takes over.
     */
    var selectedItemView: View? = null
        private set
    var giftPanelClickListener: GiftPanelClickListener? = null
    /**
     * One-based position in the comma-separated GIFT_NUM switch list for the current single
     * selection. Each tap advances it, and it wraps to 1 past the end of the list.
     */
    private var clickIndex: Int = 0
    /**
     * The value of clickIndex before the last increment. Turning multi-select off restores it, so
     * that the reapplied selection increments back to the same count the user had.
     */
    private var savedClickIndex: Int = 0
    /**
     * Read in init. When it is true and tabMode is 0 or 2, tab 1 rather than tab 0 starts
     * selected.
     */
    private var autoSelectEnabled = false

    /**
     * 多选
     */
    var isMultiSelectGift = false

    /**
     * 多选回调
     */
    var giftMultiSelectGiftListener: GiftMultiSelectListener? = null

    /**
     * 点击选中的多选礼物
     */
    private var multiSelectGifts: MutableMap<Int?, GiftMultiSelectData?> = HashMap()

    /**
     * 其他tab中相同礼物的选中数据
     */
    private var otherMultiSelectGifts: MutableMap<Int?, GiftMultiSelectData?> = HashMap()


    /**
     * Preconditions are a non-null giftMap and a non-empty tabList. The dots are drawn for tab 0,
     * page 0, before any pager exists; updateDots returns early if that list is null or empty.
     */
    fun init(giftMap: LinkedHashMap<HomeTab, List<Gift>>?, tabList: List<HomeTab>) {
        this.giftMap = giftMap
        this.tabList = tabList
        updateDots(mBinding.radioGroupMain, giftMap?.get(tabList[0]), 0)
        for (i in 0 until giftMap!!.size) {
            val giftList = giftMap[tabList[i]]
            autoSelectEnabled =
                GiftManager.getInstance().isAutoSelectEnabled
            val tabMode = RoomUserManager.getInstance().tabMode
            // Only one tab has its first gift flagged isAutoSelect. That tab is index 1 when
            // tabMode is 0 or 2 and auto-select is on, and index 0 otherwise, matching the tab
            // that setupTabsAndPager selects first.
            if ((tabMode == 0 || tabMode == 2
                        ) && autoSelectEnabled
            ) {
                if (i == 1) {
                    giftList?.firstOrNull()?.isAutoSelect = true
                }
            } else {
                if (i == 0) {
                    giftList?.firstOrNull()?.isAutoSelect = true
                }
            }
            // Passing false appends the pager, keeping pagers in the same order as tabList.
            // setupTabsAndPager must run after this loop because it hands the filled pagers list
            // to the outer adapter.
            addGiftPage(giftList, false)
        }
        setupTabsAndPager()
    }

    @SuppressLint("InflateParams")
    private fun setupTabsAndPager() {
        // The tabs are created from the outer adapter once it is set below. That is why the custom
        // tab views are attached only after the adapter assignment.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

                // Undoes the package view when the user taps the tab that was already selected
                // before the package was opened. The flag is cleared before tab.select(), so a
                // reselect raised again by that call skips this branch.
                if (packageSelected) {
                    packageSelected = false
                    resetDrawableColor(
                        mBinding.tvPackage,
                        R.color.text_aa
                    )
                    mBinding.tvPackage.isEnabled = true
                    tab?.select()
                    // Restores the indicator colour that the package button made fully
                    // transparent.
                    mBinding.tabLayout.setSelectedTabIndicatorColor(
                        Color.parseColor(
                            "#efa109"
                        )
                    )
                    // Hides the package pager and shows the gift pager, the dots and the gift
                    // description again.
                    mBinding.rootViewPager2.visibility = View.GONE
                    mBinding.viewPager.visibility = View.VISIBLE
                    mBinding.radioGroupMain.visibility = View.VISIBLE
                    mBinding.tvContent.visibility = View.VISIBLE
                }

                // The code takes the second child of the tab's custom view as its title TextView,
                // and the same index is used in every tab-colouring method here.
                tab?.customView?.let {
                    val child = (it as ViewGroup).getChildAt(1)
                    (child as TextView).setTextColor(Color.parseColor("#efa109"))
                }
                // tabMode 0 means the gift tabs are active; the package button sets 1.
                RoomUserManager.getInstance().tabMode = 0

            }


            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val child = (it as ViewGroup).getChildAt(1)
                    (child as TextView).setTextColor(Color.parseColor("#808080"))
                }

            }


            // Same restoring steps as the reselect branch, but run on every tab change, because
            // moving to another tab always leaves the package view.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                resetDrawableColor(
                    mBinding.tvPackage,
                    R.color.text_aa
                )
                mBinding.tvPackage.isEnabled = true
                mBinding.tabLayout.setSelectedTabIndicatorColor(
                    Color.parseColor(
                        "#efa109"
                    )
                )

                mBinding.rootViewPager2.visibility = View.GONE
                mBinding.viewPager.visibility = View.VISIBLE
                mBinding.radioGroupMain.visibility = View.VISIBLE
                mBinding.tvContent.visibility = View.VISIBLE
                tab?.customView?.let {
                    val child = (it as ViewGroup).getChildAt(1)
                    (child as TextView).setTextColor(Color.parseColor("#efa109"))
                }
                RoomUserManager.getInstance().tabMode = 0
            }

        })
        // The outer pager's pages are the inner ViewPagers, one per tab.
        val adapter = GiftViewPagerAdapter(
            pagers,
            tabList
        )
        // Keeps up to five pages on each side of the current one attached. findGiftView and
        // updateGift reach into other tabs' cells through these pagers.
        mBinding.viewPager.offscreenPageLimit = 5
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Reads the new tab's inner page, so the dots show where that tab was left rather
                // than page 0.
                val viewPager = pagers[position] as ViewPager
                currentPage = viewPager.currentItem
                updateDots(mBinding.radioGroupMain, giftMap!![tabList!![position]], currentPage)
                // onClick reads selectedTab to pick the gift list, so it must change with the
                // outer page.
                selectedTab = position
            }

        })


        for (i in 0 until (tabList!!.size)) {
            mBinding.tabLayout.getTabAt(i)?.apply {
                val layoutInflater = LayoutInflater.from(context)
                // The view is inflated without a parent, so its llContent width is set explicitly
                // afterwards.
                var customView: View = layoutInflater.inflate(R.layout.item_tab_gift, null)
                val tabImage: String? = tabList?.get(i)?.tabIcon
                // A tab with a null or empty icon string shows no image.
                if (TextUtils.isEmpty(tabImage)) {
                    customView.findViewById<PhotoView>(R.id.ivTabImg)!!.visibility = View.GONE
                } else {
                    customView.findViewById<PhotoView>(R.id.ivTabImg)!!.visibility = View.VISIBLE
                    customView.findViewById<PhotoView>(R.id.ivTabImg)!!.setImage(tabImage)
                }

                // Tabs are 50dp wide in tabMode 0 and 80dp in any other mode.
                if (RoomUserManager.getInstance().tabMode == 0) {

                    customView.findViewById<View>(R.id.llContent)!!.layoutParams.width =
                        DensityUtil.dp(50f).toInt()
                } else {
                    customView.findViewById<View>(R.id.llContent)!!.layoutParams.width =
                        DensityUtil.dp(80f).toInt()
                }

                // For the tab whose tabid is -110 (isBlindBox), the hot badge appears only when
                // its gift list is non-empty; that tab must have an entry in giftMap.
                val isBlindBox = (tabList?.get(i)?.tabid == -110)
                if (isBlindBox) {
                    val giftList: List<Gift?>? = giftMap!![tabList!![i]]
                    if (giftList!!.isNotEmpty()) {
                        customView.findViewById<ImageView>(R.id.ivHotTab)!!.visibility =
                            View.VISIBLE
                        customView.findViewById<ImageView>(R.id.ivHotTab)!!
                            .setImageResource(R.drawable.ic_fun_hot)
                    } else {
                        customView.findViewById<ImageView>(R.id.ivHotTab)!!.visibility =
                            View.GONE
                    }
                } else {
                    customView.findViewById<ImageView>(R.id.ivHotTab)!!.visibility =
                        View.GONE
                }
                setCustomView(customView)
            }
        }


        // The starting tab follows the same rule as the isAutoSelect flag in init. The title is
        // coloured directly, and both the TabLayout and the ViewPager are moved to that tab.
        val tabMode = RoomUserManager.getInstance().tabMode
        if (tabMode == 0 || tabMode == 2) {

            if (autoSelectEnabled) {
                mBinding.tabLayout.getTabAt(1)?.apply {
                    val child = (customView as ViewGroup).getChildAt(1)
                    (child as TextView).setTextColor(Color.parseColor("#efa109"))
                    select()
                }

                mBinding.viewPager.currentItem = 1

            } else {
                mBinding.tabLayout.getTabAt(0)?.apply {
                    val child = (customView as ViewGroup).getChildAt(1)
                    (child as TextView).setTextColor(Color.parseColor("#efa109"))
                    select()
                }
                mBinding.viewPager.currentItem = 0
            }
        } else {
            mBinding.tabLayout.getTabAt(0)?.apply {
                val child = (customView as ViewGroup).getChildAt(1)
                (child as TextView).setTextColor(Color.parseColor("#efa109"))
                select()
            }
            mBinding.viewPager.currentItem = 0
        }

    }

    /**
     * 道具是否可见
     * @param visibility
     */
    fun propVisibility(visibility: Boolean) {
        // Only shows or hides the prop reminder view.
        mBinding.propRemind.visibility = if (visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Only hiding notifies the listener; showing does not call it.
        if (!visibility) {
            giftPanelClickListener?.onPropPanelHidden()
        }
    }

    /**
     * Page count is the ceiling of size / pageSize; for example, 17 gifts give 17 / 8 = 2 with
     * remainder 1, so 3 pages. An empty list builds a pager with no pages, and a null list adds no
     * pager at all.
     */
    private fun addGiftPage(giftList: List<Gift>?, isCommonGiftView: Boolean) {
        if (giftList == null) return
        val pager = ViewPager(context)
        val views: MutableList<ViewGroup> = ArrayList()
        var everyPageCount: Int = giftList.size / pageSize
        val astern = giftList.size % pageSize
        if (astern != 0) {
            everyPageCount++
        }

        if (everyPageCount > 0) {
            for (i in 0 until everyPageCount) {
                val recyclerView: RecyclerView = createGiftPage(i, giftList)
                views.add(recyclerView);
            }
        }
        pager.adapter = GiftViewPagerAdapter(views, null)

        // Swiping within a tab moves the dots and currentPage through updatePageIndicator.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {


            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)

            }

        })
        // Only setCommonGiftAdapter reads the front slot, pagers[0]. Every call in this class
        // passes false, so pages stay in tab order.
        if (isCommonGiftView) {
            pagers.add(0, pager)
        } else {
            pagers.add(pager)
        }


    }

    /**
     * 刷新分页view
     */
    fun notifyPackage() {
        mBinding.rootViewPager2.notifyPackage()
    }

    /**
     * 创建礼物页
     */
    private fun createGiftPage(index: Int, giftList: List<Gift>): RecyclerView {
        // Each page gets the whole gift list plus its page index. onClick treats the position
        // reported back as a slot within that page.
        val recyclerView = RecyclerView(context)
        val layoutManager = GridLayoutManager(context, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.isVerticalScrollBarEnabled = false
        val adapter = GiftGridViewAdapter(
            context, giftList, index
        )
        adapter.setHasStableIds(false)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this@GiftTabViewPager)
        return recyclerView
    }

    /**
     * 跟新页面圆点
     */
    private fun updatePageIndicator(position: Int) {
        // The selected dot is widened to 10dp and the others narrowed to 5dp, with a 10px left
        // margin. It is then checked and currentPage is recorded. A position with no matching dot
        // still updates currentPage.
        val group: RadioGroup = mBinding.radioGroupMain

        val count: Int = group.childCount
        var currRb: RadioButton? = null
        if (count > 0) {
            for (i in 0 until count) {
                // Every child is an AppCompatRadioButton because updateDots is the only code that
                // adds dots.
                val rb: RadioButton = group.getChildAt(i) as AppCompatRadioButton
                val lp = rb.layoutParams as LinearLayout.LayoutParams

                if (position == i) {
                    lp.width = DensityUtil.dp(10f).toInt()
                    currRb = rb
                } else {
                    lp.width = DensityUtil.dp(5f).toInt()
                }
                lp.leftMargin = 10
                rb.layoutParams = lp
            }
        }
        currRb?.isChecked = true
        currentPage = position
    }

    /**
     * 跟新页面点
     */
    private fun updateDots(group: RadioGroup, giftList: List<Gift>?, selectPosition: Int) {
        // A null or empty list returns early and leaves the previous tab's dots unchanged.
        // Otherwise the group is grown or shrunk to the list's page count.
        if (giftList == null || giftList.isEmpty()) return
        var everyPageCount: Int = giftList.size / pageSize
        val astern = giftList.size % pageSize
        if (astern != 0) {
            everyPageCount++
        }
        val childCount = group.childCount
        if (childCount > everyPageCount) {
            run {
                var i = everyPageCount
                while (i < childCount) {
                    // Removes at the fixed index everyPageCount each time, because the following
                    // children shift down. For example, 5 dots and 3 pages removes index 3 twice.
                    group.removeViewAt(everyPageCount)
                    i++
                }
            }
        } else if (childCount < everyPageCount) {
            for (i in childCount until everyPageCount) {
                val rb: RadioButton = AppCompatRadioButton(context)
                val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    DensityUtil.dp(10f).toInt(),
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.leftMargin = 10

                rb.layoutParams = lp
                rb.setButtonDrawable(R.drawable.ic_bullet)
                group.addView(rb, i)
            }
        }

        val count: Int = group.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val rb: RadioButton = group.getChildAt(i) as AppCompatRadioButton
                val lp = rb.layoutParams as LinearLayout.LayoutParams
                if (selectPosition == i) {
                    lp.width = DensityUtil.dp(10f).toInt()
                } else {
                    lp.width = DensityUtil.dp(5f).toInt()
                }
                lp.leftMargin = 10
                rb.layoutParams = lp
            }
        }
        // selectPosition must be below the page count, since getChildAt has no dot beyond it.
        val rb: RadioButton = group.getChildAt(selectPosition) as AppCompatRadioButton
        rb.isChecked = true
    }

    /**
     * Requires a selected cell. It shrinks the icon back to 55dp with the gift's hotIcon and hides
     * the count, tick and animation. It also zeroes clickIndex, so the next selection starts at
     * the first count.
     */
    private fun resetSelectedView() {
        selectedItemView!!.apply {
            findViewById<View>(R.id.tvNum)!!.visibility = INVISIBLE
            findViewById<View>(R.id.ivSelect)!!.visibility = INVISIBLE
            clickIndex = 0
            val ivGift: PhotoView? = findViewById(R.id.ivGift)
            val params: ViewGroup.LayoutParams? = ivGift?.layoutParams
            params?.width = DensityUtil.dp(55f).toInt()
            params?.height = DensityUtil.dp(55f).toInt()
            ivGift?.layoutParams = params
            ivGift?.setImage(currentGift?.hotIcon)
            findViewById<View>(R.id.ivAnim)!!.visibility = GONE
        }
    }

    /**
     * 多选 改变view
     */
    fun handleMultiGift(
        newItemView: View,
        selectGift: Gift,
        isOnlyOnce: Boolean,
        isAdd: Boolean
    ) {
        // Per-gift counts live in multiSelectGifts, keyed by giftId. The mirrored cell in another
        // tab also reads its count from there, not from otherMultiSelectGifts.
        selectGift.let {
            var giftData: GiftMultiSelectData? = multiSelectGifts[it.giftId]
            var clickCount = giftData?.clickCount ?: 0
            val tvNum = newItemView.findViewById<TextView>(R.id.tvNum)!!
            val ivSelect = newItemView.findViewById<ImageView>(R.id.ivSelect)!!
            ivSelect.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R.anim.gift_select)
            ivSelect.startAnimation(animation)
            val ivGift = newItemView.findViewById<PhotoView>(R.id.ivGift)!!
            if (CommonUtil.isNotEmpty(it.webpIcon)) {
                ivGift.setImage(it.webpIcon)
            }
            val layoutParams = ivGift.layoutParams
            layoutParams.width = DensityUtil.dp(70f).toInt()
            layoutParams.height = DensityUtil.dp(70f).toInt()
            ivGift.layoutParams = layoutParams

            // isAdd is true for the tapped cell and false for its mirror. The tapped call runs
            // first and stores the new count, so the mirror shows the same number without
            // incrementing.
            if (isAdd) {
                clickCount++
            }
            newItemView.findViewById<View>(R.id.ivAnim)!!.visibility =
                if (it.giftType == 5) View.INVISIBLE else View.VISIBLE

            val giftNumSwitch: String =
                AppConfigManager.getInstance()
                    .getSwitchData(SwitchId.GIFT_NUM)

            val nums: List<String> = giftNumSwitch.split(",")
            // With a three-entry GIFT_NUM list, a fourth tap wraps back to the first entry.
            // isOnlyOnce forces the first entry.
            if (clickCount > nums.size) {
                clickCount = 1
            }
            if (isOnlyOnce) {
                clickCount = 1
            }
            var giftNum = 1
            // Only gifts with giftType below 2 take their count from the list; every other type
            // sends 1. An entry that is not a number throws from toInt.
            if (it.giftType < 2) {
                giftNum = nums[clickCount - 1].toInt()
            }

            tvNum.visibility = View.VISIBLE
            tvNum.text = "X$giftNum"
            it.count = giftNum
            mBinding.tvContent.visibility = View.VISIBLE
            mBinding.tvContent.text = it.content
            // A newly added gift is registered and reported to the listener once. Tapping it again
            // only updates the stored count.
            if (isAdd) {
                if (giftData == null) {
                    giftData = GiftMultiSelectData(newItemView, clickCount, it)
                    multiSelectGifts[it.giftId] = giftData
                    giftMultiSelectGiftListener?.selectGift(it)
                } else {
                    giftData = multiSelectGifts[it.giftId]
                    giftData?.clickCount = clickCount
                }

            } else {

                // The mirror entry is created or updated in otherMultiSelectGifts, and the
                // listener is told on every mirror update.
                if (otherMultiSelectGifts[it.giftId] == null) {
                    giftData = GiftMultiSelectData(newItemView, clickCount, it)
                    otherMultiSelectGifts[it.giftId] = giftData
                } else {
                    giftData = otherMultiSelectGifts[it.giftId]
                    giftData?.clickCount = clickCount
                }
                giftMultiSelectGiftListener?.selectGift(it)
            }
        }
    }


    /**
     * Sets only the text colour from a colour resource.
     */
    open fun resetDrawableColor(textView: TextView, @ColorRes id: Int) {
        textView.setTextColor(ContextCompat.getColor(context, id))
    }

    private fun resetPackageTextColor() {
        resetDrawableColor(mBinding.tvPackage, R.color.text_aa)
    }


    /**
     * Only clears the flag. The button state, the listener and the cell views are left as they
     * are.
     */
    fun cancelMultiSelect() {
        isMultiSelectGift = false
    }

    fun openMultiSelect() {
        isMultiSelectGift = true
    }


    /**
     * Greys every tab title and marks each tab view unselected and enabled. A tab without a custom
     * view is skipped by the continue.
     */
    private fun resetTabColors() {
        val tabCount = mBinding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tabItem = mBinding.tabLayout.getTabAt(i)
            tabItem?.customView?.apply {
                val child = (this as ViewGroup).getChildAt(1)
                (child as TextView).setTextColor(
                    Color.parseColor("#808080")
                )
                this.isSelected = false
                this.isEnabled = true
            } ?: continue
        }
    }

    /**
     * Colours the title of tab 1 without selecting the tab.
     */
    fun selectTvGift() {
        mBinding.tabLayout.getTabAt(1)?.apply {
            val child = (customView as ViewGroup).getChildAt(1)
            (child as TextView).setTextColor(Color.parseColor("#efa109"))
        }
    }

    /**
     * Taps from the grid are normal taps, so the GIFT_NUM count advances.
     */
    override fun onClick(newItemView: View, position: Int) {
        onClick(newItemView, position, false)
    }


    /**
     * Rebuilds the pages of pagers[0] using the same ceiling page count as addGiftPage. The
     * listener added in addGiftPage stays on this pager, so both listeners run on a page change.
     */
    fun setCommonGiftAdapter(giftList: List<Gift>) {
        val viewPager = pagers[0] as ViewPager
        val views: MutableList<ViewGroup> = ArrayList()
        var everyPageCount: Int = giftList.size / pageSize
        val astern = giftList.size % pageSize
        if (astern != 0) {
            everyPageCount++
        }

        if (everyPageCount > 0) {
            for (i in 0 until everyPageCount) {
                val recyclerView: RecyclerView = createGiftPage(i, giftList)
                views.add(recyclerView);
            }
        }
        viewPager.adapter = GiftViewPagerAdapter(views, null)

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {


            // Only two dots change here: the one at the old currentPage shrinks and the one at the
            // new position grows. Both indices must exist in the dot group.
            override fun onPageSelected(position: Int) {
                val group: RadioGroup = mBinding.radioGroupMain

                //上次选中的RadioButton
                (group.getChildAt(currentPage) as AppCompatRadioButton).run {
                    val lp = layoutParams as LinearLayout.LayoutParams
                    lp.width = DensityUtil.dp(5f).toInt()
                    lp.leftMargin = 10
                    layoutParams = lp
                }
                //当前选中的RadioButton
                (group.getChildAt(position) as AppCompatRadioButton).run {
                    val lp = layoutParams as LinearLayout.LayoutParams
                    lp.width = DensityUtil.dp(10f).toInt()
                    lp.leftMargin = 10
                    layoutParams = lp
                }

                (group.getChildAt(position) as AppCompatRadioButton).isChecked = true
                currentPage = position
            }

        })
    }


    @SuppressLint("SetTextI18n")
    fun onClick(newItemView: View, position: Int, isOnlyOnce: Boolean) {
        val list = giftMap!![tabList!![selectedTab]]!!
        val index = currentPage * pageSize + position
        if (index >= list.size) {
            return
        }
        val itemGift = list[index]
        if (!isMultiSelectGift) {
            applySelectedGift(newItemView, itemGift, isOnlyOnce)
        } else {
            // At most five distinct gifts can be chosen. A gift that is already chosen can still
            // be tapped at the limit to change its count.
            if (multiSelectGifts.size == 5 && multiSelectGifts[itemGift.giftId] == null) {
                ToastUtils.showText("最多选择5个礼物")
                return
            }

            if (itemGift.giftId == 1500) {
                ToastUtils.showText("该礼物不支持多选")
                return
            }

            if (itemGift.giftId == 30) {
                ToastUtils.showText("该礼物不支持多选")
                return
            }

            // Gifts rejected above are the two fixed giftIds and any gift that GiftManager marks
            // as multi-select forbidden.
            if (GiftManager.getInstance().isMultiSelectForbidden(itemGift.giftId)
            ) {
                ToastUtils.showText("该礼物不支持多选")
                return
            }

            handleMultiGift(newItemView, itemGift, isOnlyOnce, true)

            // Passing false makes findGiftView match a gift whose tabid differs, so the same gift
            // in another tab shows the same selection.
            findGiftView(itemGift, false)?.apply {
                handleMultiGift(this, itemGift, isOnlyOnce, false)
            }

        }

    }

    /**
     * Toggles multi-select for the ivMultiSelect button. Turning it on clears the single-selection
     * cell and needs selectedItemView to be set. Turning it off restores clickIndex and reapplies
     * the previous gift to the same cell, so its count does not move on.
     */
    private fun handleViewPackageClick() {
        isMultiSelectGift = !isMultiSelectGift
        mBinding.ivMultiSelect.isSelected = isMultiSelectGift

        if (isMultiSelectGift) {
            giftMultiSelectGiftListener?.open()

            resetSelectedView()

        } else {
            giftMultiSelectGiftListener?.cancel()
            clickIndex = savedClickIndex
            applySelectedGift(selectedItemView, currentGift, onlyOnce)
        }

    }

    /**
     * 更新礼物选择
     */
    fun updateGift(gift: Gift) {
        // Selects a gift from code. Only tabs listed in gift.tabIds are searched, and the first
        // one holding the giftId wins.
        tabList?.forEach { tab ->
            if (gift.tabIds.contains(tab.tabid)) {
                val selectedIndex = tabList!!.indexOf(tab)
                val list = giftMap!![tab] ?: return@forEach
                list.forEach {
                    if (gift.giftId == it.giftId) {
                        try {
                            // The position comes from indexOf on Gift objects, not from the giftId
                            // match. The cell must already be laid out for findViewByPosition, and
                            // any failure is caught and printed.
                            val itemGiftIndex = list.indexOf(gift)
                            // selectedTab and currentPage are set before onClick, because onClick
                            // derives its list index from them. For example, index 13 gives page 1
                            // and slot 5.
                            selectedTab = selectedIndex
                            mBinding.viewPager.currentItem = selectedTab
                            currentPage = itemGiftIndex / pageSize
                            val index = itemGiftIndex % pageSize
                            val viewPager = pagers[selectedIndex] as ViewPager
                            viewPager.currentItem = currentPage
                            val adapter: GiftViewPagerAdapter =
                                viewPager.adapter as GiftViewPagerAdapter
                            val pageRecycler = adapter.pageViews[currentPage] as RecyclerView
                            val newItemView: View =
                                pageRecycler.layoutManager!!.findViewByPosition(index)!!
                            // Passing true makes the selected count the first GIFT_NUM entry.
                            onClick(newItemView, index, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        // A non-local return: updateGift stops after the first matching tab. The
                        // return@forEach above skips only a tab that has no list.
                        return
                    }
                }
            }
        }
    }

    /**
     * 添加选中礼物
     */
    private fun applySelectedGift(newItemView: View?, selectGift: Gift?, onlyOnce: Boolean) {
        // A limited gift shows a toast and returns before any view or selection state changes.
        selectGift?.apply {
            if (GiftManager.getInstance()
                    .isLimitedGift(limit)
            ) {
                ToastUtils.showStringRes(R.string.gift_is_not_gain)
                return
            }
        }

        // Tapping a different cell resets the old one, which also zeroes clickIndex. Tapping the
        // same cell keeps counting upward.
        if (selectedItemView != null && selectedItemView != newItemView) {
            resetSelectedView()
        }

        val tvNum = newItemView?.findViewById<TextView>(R.id.tvNum)
        val ivSelect = newItemView?.findViewById<ImageView>(R.id.ivSelect)
        ivSelect?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.gift_select)
        ivSelect?.startAnimation(animation)


        // The icon swap and the 70dp enlargement happen only when the gift changes or the cell is
        // not enlarged. Re-tapping the same enlarged gift only changes the count.
        if (currentGift != selectGift ||
            newItemView?.findViewById<View>(R.id.ivGift)?.layoutParams?.width != DensityUtil.dp(70f).toInt()
        ) {
            currentGift = selectGift
            newItemView?.findViewById<PhotoView>(R.id.ivGift)?.apply {
                if (CommonUtil.isNotEmpty(currentGift?.webpIcon)) {
                    setImage(currentGift?.webpIcon)
                }

                val params: ViewGroup.LayoutParams? = layoutParams
                params?.width = DensityUtil.dp(70f).toInt()
                params?.height = DensityUtil.dp(70f).toInt()
                layoutParams = params
            }


        }
        // Records the count position before it advances, for handleViewPackageClick to restore.
        savedClickIndex = clickIndex
        clickIndex++

        newItemView?.findViewById<View>(R.id.ivAnim)?.visibility =
            if (currentGift?.giftType == 5) View.INVISIBLE else View.VISIBLE


        val giftNumSwitch: String =
            AppConfigManager.getInstance().getSwitchData(SwitchId.GIFT_NUM)

        val nums: List<String> = giftNumSwitch.split(",")
        // With three entries, repeated taps on one cell give positions 1, 2, 3, 1. onlyOnce forces
        // position 1.
        if (clickIndex > nums.size) {
            clickIndex = 1
        }
        if (onlyOnce) {
            clickIndex = 1
        }
        var giftNum = 1
        // selectGift must be non-null here. Only giftType below 2 uses the list, and every other
        // type gets 1.
        if (selectGift!!.giftType < 2) {
            giftNum = nums[clickIndex - 1].toInt()
        }

        tvNum?.visibility = View.VISIBLE
        tvNum?.text = "X$giftNum"
        selectGift.count = giftNum
        mBinding.tvContent.visibility = View.VISIBLE
        mBinding.tvContent.text = selectGift!!.content

        // Stores the cell and flag so that turning multi-select off can reapply this selection,
        // then reports the gift.
        selectedItemView = newItemView
        this.onlyOnce = onlyOnce
        giftPanelClickListener?.selectGift(currentGift)
    }

    /**
     * Returns the first cell holding the same giftId. true matches gifts with the same tabid and
     * false matches gifts with a different tabid. Returns null when nothing matches.
     */
    private fun findGiftView(gift: Gift, multiSelectModeMy: Boolean): View? {
        for (i in 0 until tabList!!.size) {
            val tab: HomeTab = tabList!![i]
            val list = giftMap!![tab]
            if (list != null) {
                for (index in 0 until list.size) {
                    val isTrue = if (multiSelectModeMy) {
                        gift.tabid == list[index].tabid
                    } else {
                        gift.tabid != list[index].tabid
                    }
                    if (gift.giftId == list[index].giftId && isTrue) {
                        // Page and slot are derived the same way as in updateGift. The view is taken
                        // by child index, so this relies on the page's children being in item order.
                        val page = index / pageSize
                        val slotIndex = index % pageSize
                        val viewPager = pagers[i] as ViewPager
                        val adapter: GiftViewPagerAdapter =
                            viewPager.adapter as GiftViewPagerAdapter
                        val pageView = adapter.pageViews[page] as ViewGroup
                        return pageView.getChildAt(slotIndex)
                    }
                }
            }
        }
        return null
    }


    /**
     * Does nothing for an id without a mirror entry. Otherwise it returns the mirrored cell to
     * 55dp with its hotIcon and leaves the map entry for clearSelectGiftMap.
     */
    fun clearOtherSelectedGiftView(giftId: Int?) {
        if (otherMultiSelectGifts[giftId] == null) {
            return
        }

        val data = otherMultiSelectGifts[giftId]
        val giftView = data?.itemView

        giftView!!.apply {
            findViewById<View>(R.id.tvNum)!!.visibility = INVISIBLE
            findViewById<View>(R.id.ivSelect)!!.visibility = INVISIBLE
            val ivGift: PhotoView? = findViewById(R.id.ivGift)
            val params: ViewGroup.LayoutParams? = ivGift?.layoutParams
            params?.width = DensityUtil.dp(55f).toInt()
            params?.height = DensityUtil.dp(55f).toInt()
            ivGift?.layoutParams = params
            ivGift?.setImage(otherMultiSelectGifts[giftId]?.gift?.hotIcon)
            findViewById<View>(R.id.ivAnim)!!.visibility = GONE
        }

    }


    /**
     * 清除单个选中礼物view
     */
    fun clearSelectedGiftView(giftId: Int?) {
        // The giftId must be present in multiSelectGifts, because the cell view is read from that
        // entry.
        val data = multiSelectGifts[giftId]
        val giftView = data?.itemView

        giftView!!.apply {
            findViewById<View>(R.id.tvNum)!!.visibility = INVISIBLE
            findViewById<View>(R.id.ivSelect)!!.visibility = INVISIBLE

            val ivGift: PhotoView? = findViewById(R.id.ivGift)
            val params: ViewGroup.LayoutParams? = ivGift?.layoutParams
            params?.width = DensityUtil.dp(55f).toInt()
            params?.height = DensityUtil.dp(55f).toInt()
            ivGift?.layoutParams = params
            ivGift?.setImage(multiSelectGifts[giftId]?.gift?.hotIcon)
            findViewById<View>(R.id.ivAnim)!!.visibility = GONE
        }

    }

    /**
     * Drops the id from both maps without touching views. Clear the views first, because the
     * view-clearing methods find cells through these maps.
     */
    fun clearSelectGiftMap(giftId: Int) {
        multiSelectGifts.remove(giftId)
        otherMultiSelectGifts.remove(giftId)
    }

    /**
     * Views are reset before each map is cleared, since clearSelectedGiftView and
     * clearOtherSelectedGiftView read the entries being iterated.
     */
    fun cleaAllSelectedGiftView() {
        multiSelectGifts.keys.forEach {
            clearSelectedGiftView(it)
        }
        multiSelectGifts.clear()

        otherMultiSelectGifts.keys.forEach {
            clearOtherSelectedGiftView(it)
        }
        otherMultiSelectGifts.clear()
    }

    /**
     * Shows or hides the hot badge on tab 0 only.
     */
    fun showInterceptIcon(isShow: Boolean) {
        mBinding.tabLayout.getTabAt(0)?.apply {
            if (isShow) {
                customView?.findViewById<ImageView>(R.id.ivHotTab)?.visibility = View.VISIBLE
                customView?.findViewById<ImageView>(R.id.ivHotTab)
                    ?.setImageResource(R.drawable.ic_fun_hot)
            } else {
                customView?.findViewById<ImageView>(R.id.ivHotTab)?.visibility = View.GONE
            }
        }
    }

    /**
     * True only while the package pager is visible.
     */
    val packageIsVisible: Boolean
        get() {
            return mBinding.rootViewPager2.visibility == View.VISIBLE
        }

    /**
     * 提示使用道具
     */
    fun showPropRemind() {
        // Schedules UseNextTime on the reminder view 800 ms later. That call hides the reminder
        // and clears propReady rather than showing anything.
        mBinding.propRemind.postDelayed({
            UseNextTime()
        }, 800)
    }

    /**
     * 下次再用
     */
    private fun UseNextTime() {
        // Clears the global prop-ready flag, then hides the reminder, which also notifies
        // onPropPanelHidden.
        GiftPropManager.propReady = false
        propVisibility(false)
    }

    /**
     * 更新道具数量
     */
    fun updatePropNum(task: UpdateProp) {
        mBinding.rootViewPager2.updatePropNum(task)
    }


    /**
     * With open true, the divider line and the multi-select button are shown and the package line
     * is hidden; false reverses this.
     */
    fun changeRoomTypePackage(open: Boolean) {
        ViewUtils.setVisible(mBinding.viewPackageLine, !open)
        ViewUtils.setVisible(mBinding.viewLine, open)
        ViewUtils.setVisible(mBinding.ivMultiSelect, open)
    }

    fun getPackViewPager(): PackageViewpager {
        return mBinding.rootViewPager2
    }

    /**
     * Picks the package pager's gift while that pager is visible, otherwise the single-selection
     * gift.
     */
    val gift: Gift?
        get() {
            return if (mBinding.rootViewPager2.visibility == View.VISIBLE) {
                getPackViewPager().packageGift
            } else {
                currentGift
            }
        }

    /**
     * Property initializers above run before this block, so the maps and lists exist when the
     * listeners are bound. mBinding is assigned here, attached to this layout.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate<GiftTabViewpagerBinding>(
            layoutInflater,
            R.layout.gift_tab_viewpager,
            this,
            true
        )
        resetPackageTextColor()
        bindListeners()
    }

    private fun bindListeners() {
        // The package view cannot open during multi-select. The button disables itself until a tab
        // change enables it again. INVISIBLE keeps the gift area's layout space while the package
        // pager is shown.
        mBinding.tvPackage.setOnClickListener {
            if (isMultiSelectGift) {
                ToastUtils.showText("多选状态不能选择背包")
                return@setOnClickListener
            }
            mBinding.tvPackage.isEnabled = false
            resetDrawableColor(mBinding.tvPackage, R.color.white)

            mBinding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00000000"))
            resetTabColors()
            propVisibility(false)
            GiftPropManager.propReady = false
            packageSelected = true

            mBinding.rootViewPager2.visibility = View.VISIBLE
            mBinding.viewPager.visibility = View.INVISIBLE
            mBinding.radioGroupMain.visibility = View.INVISIBLE
            mBinding.tvContent.visibility = View.INVISIBLE
            // tabMode 1 marks the package as open, and the tab listeners set it back to 0.
            // setupTabsAndPager also reads it for the tab width and the initial tab.
            RoomUserManager.getInstance().tabMode = 1

        }

        mBinding.ivMultiSelect.setOnClickListener {
            handleViewPackageClick()
        }

        // Package pager events go straight to the panel listener; package gifts never become
        // currentGift.
        mBinding.rootViewPager2.setPackagePagerListener(object : PackageViewpager.PackageListener {

            override fun onVisibilityChanged(visible: Boolean) {
                propVisibility(visible)
            }

            override fun onGiftSelected(gift: Gift) {
                giftPanelClickListener?.selectGift(gift)
            }

            override fun onUpLevelBoxSelected() {
                giftPanelClickListener?.onUpLevelBoxSelected()
            }

        })

    }
}
