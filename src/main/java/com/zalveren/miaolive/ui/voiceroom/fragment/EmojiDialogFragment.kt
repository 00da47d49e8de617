/*
 * Shows the emoji panel as a dialog that does not dim the screen behind it. onViewCreated splits
 * the provider's emoji list into pages of 15. Each page is a five-column grid in a ViewPager, with
 * one radio-button indicator per page. Indicators are built before the pager because both the
 * first selection and the page listener look up indicator children by index. Tapping an emoji
 * sends message 20910 over the socket and then closes the dialog.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalveren.miaolive.databinding.EmojiPanelDfBinding
import com.zalveren.miaolive.manager.ChatManager
import com.zalveren.miaolive.model.EmojiBean
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration
import com.zalveren.miaolive.ui.voiceroom.adapter.EmojiAdapter
import com.zalveren.miaolive.ui.voiceroom.adapter.EmojiViewPagerAdapter
import com.zalveren.miaolive.util.ViewUtils
import zalveren.com.zm.R

class EmojiDialogFragment : BaseDialogFragment() {

    /**
     * A nonzero value selects the send that targets the anchor. Zero selects the variant that
     * passes BaseMainRoomFragment.lastTab.
     */
    private var anchorId = 0
    private lateinit var mBinding: EmojiPanelDfBinding

    /**
     * Index of the shown page. The pager's listener updates it, and it is used as the pager's
     * starting item.
     */
    private var currentPage = 0
    private var pageCount = 0
    private val pageSize = 15

    companion object {
        @JvmStatic
        fun newInstance(isVoice: Boolean) = EmojiDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isVoice",isVoice)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // A dim amount of zero leaves the content behind the panel fully visible.
            it.window?.setDimAmount(0.0f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.emoji_panel_df, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after super.onStart has shown the dialog.
        applyDefaultWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            anchorId = it.getInt("anchor_id")
        }

        val emojiList = ChatManager.provider.get().emojiList()
        pageCount = calcPageCount(emojiList.size, pageSize)
        // An empty list gives zero pages, so neither the indicators nor the pager are built. This
        // also keeps updateIndicators from casting a missing first child.
        if (emojiList.isNotEmpty() && pageCount > 0) {
            updateIndicators()
            setupViewPager(emojiList)
        }
    }

    /**
     * Ceiling division. 31 emojis give 31/15 = 2 with remainder 1, so 3 pages. 30 give exactly 2,
     * and 0 gives 0.
     */
    private fun calcPageCount(emojiListSize: Int, pageSize: Int) = if (emojiListSize % pageSize == 0)
        emojiListSize / pageSize
    else
        emojiListSize / pageSize + 1

    /**
     * Brings the indicator children in line with pageCount and then checks the first one, so it
     * needs pageCount > 0.
     */
    private fun updateIndicators() {
        val indicatorSize = mBinding.emojiIndicator.childCount
        val diff = pageCount - indicatorSize
        if (diff > 0) {
            for (i in indicatorSize until pageCount) {
                mBinding.emojiIndicator.addView(
                    AppCompatRadioButton(activity).apply {
                        setPadding(ViewUtils.dp(10), 0, 0, 0)
                        setButtonDrawable(R.drawable.selector_emoji_indicator)
                    }, i
                )
            }
        } else if (diff < 0) {
            for (i in pageCount until indicatorSize) {
                // Removes at index pageCount each time because every removal shifts later children
                // down. With 5 children and 3 pages, index 3 is removed twice.
                mBinding.emojiIndicator.removeViewAt(pageCount)
            }
        }

        (mBinding.emojiIndicator.getChildAt(0) as RadioButton).isChecked = true
    }

    private fun setupViewPager(emojiList: List<EmojiBean>) {
        mBinding.emojiViewpager.run {
            // ViewPager keeps up to 10 pages on each side of the current one alive instead of
            // destroying them.
            offscreenPageLimit = 10
            val viewPagerViews = mutableListOf<RecyclerView>()
            // Every page view is built up front and given to EmojiViewPagerAdapter as a fixed
            // list.
            for (i in 0 until pageCount) {
                viewPagerViews.add(createPageView(emojiList, i))
            }
            adapter = EmojiViewPagerAdapter(viewPagerViews)
            setCurrentItem(currentPage, false)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Checks the indicator with the same index as the page, which relies on there
                // being one indicator per page.
                override fun onPageSelected(position: Int) {
                    (mBinding.emojiIndicator.getChildAt(position) as RadioButton).isChecked = true
                    currentPage = position
                }
            })
        }
    }

    private fun createPageView(emojiList: List<EmojiBean>, currentPager: Int): RecyclerView {
        val listView = LayoutInflater.from(context).inflate(
            R.layout.fragment_emoji_page,
            mBinding.emojiViewpager,
            false
        ) as RecyclerView
        listView.layoutManager = GridLayoutManager(context, 5)
        // Each page's adapter receives the full list together with its page index.
        EmojiAdapter(emojiList, currentPager).run {
            listView.adapter = this
            listView.addItemDecoration(DividerGridItemDecoration(activity))
            setOnItemClickListener { _, view, item, position ->
                if (anchorId != 0) {
                    BaseSocket.getInstance().sendMsg(
                        20910,
                        User.get().idx,
                        item.id,
                        item.type,
                        anchorId
                    )
                } else {
                    BaseSocket.getInstance().sendMsg(
                        20910, User.get().idx, item.id, item.type, 0, BaseMainRoomFragment.lastTab
                    )
                }
                // Dismissing after the send means each tap sends exactly one emoji.
                dismiss()
            }
        }

        return listView
    }

}
