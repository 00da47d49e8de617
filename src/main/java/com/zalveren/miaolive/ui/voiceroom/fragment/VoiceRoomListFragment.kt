/*
 * Shows voice rooms in a two-column grid, with all setup put off until lazyInit, which builds the
 * views, wires item clicks, observes the view model's multiPlayVideoInfo and then asks for the
 * first data. Pull-to-refresh and load-more call back into the view model. Each VoiceVideoData it
 * emits goes through updateList, which resets or extends the shared voiceItems list and hands the
 * adapter the result. Tapping a room opens RoomActivity with every loaded room attached as Anchor
 * objects.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.tg.base.model.Anchor
import com.tg.base.model.VoiceItem
import com.zalveren.album.OnItemClickListener
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.LazyFragment
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorRoomBinding
import com.zalveren.miaolive.model.VoiceVideoData
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.view.PreLoadLayout
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceAdapter
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomListVM
import com.zalveren.miaolive.util.ViewUtils

class VoiceRoomListFragment : LazyFragment() {
    private lateinit var binding: FragmentVoiceAnchorRoomBinding
    private val viewModel: VoiceRoomListVM by viewModels()
    private var adapter: VoiceAdapter? = null
    /**
     * Owned by this fragment and given to the adapter's constructor; updateList edits it in place,
     * so it holds every room loaded since the last action 1 or 2 and is the source of the follow
     * list.
     */
    private val voiceItems: MutableList<VoiceItem> = ArrayList()

    private fun setItemClickListener() {
        adapter?.setOnItemClickListener(OnItemClickListener<VoiceItem> { parent: ViewGroup, view: View, data: VoiceItem, selectedIndex: Int ->
            openRoom(parent, view, data, selectedIndex)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_anchor_room, container, false)
        return binding.root
    }

    private fun initViews() {
        (binding.contentLayout as PreLoadLayout).setPreLoad(true)
        // The spinner shows from the start so the first load looks in progress; updateList turns
        // it off.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setColorSchemeResources(R.color.global_theme)
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerView.setOnLoadMoreListener({ viewModel.loadMore() }, false)
        adapter = VoiceAdapter(voiceItems)
        binding.recyclerView.setAdapter(adapter)
    }

    private fun updateList(voiceVideoData: VoiceVideoData) {
        // Every emission ends both the refresh spinner and the load-more state, whether or not it
        // carries items.
        binding.swipeRefresh.isRefreshing = false
        binding.recyclerView.setLoading(false)
        val action: Int = voiceVideoData.action
        // actions 1 and 2 start a new list, other actions append to it
        if (action == 1 || action == 2) {
            voiceItems.clear()
        }
        if (voiceVideoData.list != null) {
            val list: List<VoiceItem> = voiceVideoData.list
            voiceItems.addAll(list)
        }
        // Example: a load-more with 10 items after 20 gives the adapter 30 rooms, while a refresh
        // (action 1) with a null or empty list leaves voiceItems empty and shows emptyView below.
        adapter?.submitList(ViewUtils.toArrayList(voiceItems))
        if (voiceItems.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }


    private fun openRoom(parent: ViewGroup?, view: View?, data: VoiceItem, selectedIndex: Int) {
        // Builds the voice-room intent from the tapped item's room id, server id, name and
        // picture, with 0 as the last argument, then attaches the follow list before starting it.
        startWithFollowList(
            RoomActivity.getVoiceIntent(
                activity, data.roomId, data.serverId, data.roomName, data.roomPic, 0
            )
        )
    }

    private fun startWithFollowList(intent: Intent?) {
        if (intent == null) return
        // Each VoiceItem becomes an Anchor in list order, so the room screen receives every loaded
        // room, not only the tapped one.
        val anchors = ViewUtils.toArrayList(voiceItems.map {
            Anchor(it)
        })
        intent.putParcelableArrayListExtra("follow_list", anchors)
        startActivity(intent)
    }

    override fun lazyInit() {
        // Order matters: initViews creates the adapter, and setItemClickListener does nothing
        // while adapter is still null.
        initViews()
        setItemClickListener()
        // Observing before initData means the results of the first request go straight to
        // updateList; the observer is bound to the fragment's own lifecycle, not a view lifecycle.
        viewModel.multiPlayVideoInfo.observe(this, Observer { voiceVideoData: VoiceVideoData -> updateList(voiceVideoData) })
        viewModel.initData()
    }
}
