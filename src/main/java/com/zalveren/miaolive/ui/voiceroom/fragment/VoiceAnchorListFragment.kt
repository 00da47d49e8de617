/*
 * Lists voice-room anchors for viewers, with pull-to-refresh and load-more paging driven by the
 * activity-scoped VoiceAnchoreListVM. All setup waits for lazyInit, which builds the views, wires
 * item clicks, observes multiPlayVideoInfo and then asks the view model for data. Each
 * VoiceVideoData result either resets anchorItems or appends to it, and the adapter then receives
 * a copy. Tapping an anchor opens RoomActivity and attaches the whole loaded list.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tg.base.model.Anchor
import com.tg.base.model.VoiceItem
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.LazyFragment
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorListBinding
import com.zalveren.miaolive.model.VoiceAnchorItem
import com.zalveren.miaolive.model.VoiceVideoData
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.view.PreLoadLayout
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceAnchorAdapter
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAnchoreListVM
import com.zalveren.miaolive.util.ViewUtils

/**
 * 语音直播 用户端
 */
class VoiceAnchorListFragment : LazyFragment() {
    private val viewModel: VoiceAnchoreListVM by activityViewModels()

    /**
     * Collects items across pages; the adapter only ever receives copies of it.
     */
    private val anchorItems: MutableList<VoiceAnchorItem> = arrayListOf()

    private lateinit var mBinding: FragmentVoiceAnchorListBinding
    private var adapter: VoiceAnchorAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_anchor_list, container, false)
        return mBinding.root
    }

    private fun setupViews() {
        (mBinding.contentLayout as PreLoadLayout).setPreLoad(true)
        // Starts in the refreshing state, so the spinner shows until the first result reaches
        // updateAnchorList.
        mBinding.swipeRefresh.isRefreshing = true
        mBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        mBinding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.setOnLoadMoreListener({ viewModel.loadMore() }, false)

        adapter = VoiceAnchorAdapter(anchorItems, activity)
        mBinding.recyclerView.adapter = adapter
    }

    private fun setupItemClick() {
        adapter?.setOnItemClickListener { parent, view, data, position ->
            onAnchorClick(parent, view, data, position)
        }
    }

    /**
     * Both loading indicators are cleared first, whatever the action. Action 1 or 2 clears before
     * adding, and any other action appends: 10 items plus an action-3 page of 10 gives 20, while
     * an action-1 page of 10 gives 10. A null item list adds nothing, but the list is still
     * submitted and the empty state updated.
     */
    private fun updateAnchorList(data: VoiceVideoData) {
        mBinding.swipeRefresh.isRefreshing = false
        mBinding.recyclerView.setLoading(false)

        when (data.action) {
            1, 2 -> anchorItems.clear()
        }
        data.voiceAnchorItems?.let {
            anchorItems.addAll(it)
        }
        // A copy is submitted, so later in-place changes to anchorItems do not alter the list the
        // adapter holds.
        adapter?.submitList(ViewUtils.toArrayList(anchorItems))
        // The empty view replaces the whole content layout only when no items remain after the
        // merge.
        if (anchorItems.isEmpty()) {
            mBinding.contentLayout.visibility = View.GONE
            mBinding.emptyView.visibility = View.VISIBLE
        } else {
            mBinding.contentLayout.visibility = View.VISIBLE
            mBinding.emptyView.visibility = View.GONE
        }
    }

    private fun onAnchorClick(parent: ViewGroup, view: View, data: VoiceAnchorItem, position: Int) {
        openRoom(RoomActivity.getVoiceIntent(activity, data.roomId, data.serverId, data.roomName, data.roomPic, data.useridx))
    }

    /**
     * No room opens when getVoiceIntent returns null. Every loaded anchor, not just the tapped
     * one, is mapped to an Anchor built from bigPic and sent under follow_list.
     */
    private fun openRoom(intent: Intent?) {
        if (intent == null) return
        val followList = anchorItems.map {
            Anchor(VoiceItem(it.roomId, it.serverId, it.roomName, it.bigPic))
        }

        intent.putParcelableArrayListExtra("follow_list", ViewUtils.toArrayList(followList))
        startActivity(intent)
    }

    /**
     * initData runs last because results go to updateAnchorList, which needs the views, adapter
     * and observer set up above.
     */
    override fun lazyInit() {
        setupViews()
        setupItemClick()
        viewModel.multiPlayVideoInfo.observe(this, { data -> updateAnchorList(data) })
        viewModel.initData()
    }
}
