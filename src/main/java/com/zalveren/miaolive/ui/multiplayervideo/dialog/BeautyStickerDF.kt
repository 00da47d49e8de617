/*
 * Shows a bottom sheet grid of beauty stickers and broadcasts the chosen sticker's local file path
 * on the EventBus. The view is inflated in onCreateView, and onViewCreated then loads the sticker
 * list and builds the grid. A tap on a sticker that is already downloaded applies it at once. A
 * tap on one that is not yet downloaded starts a download, and the sticker is applied when the
 * download finishes, but only if it is still the last one tapped. Each item's state field moves
 * between NORMAL, LOADING and DONE, and it controls both the tap handling and how the adapter
 * redraws the item.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tg.base.util.ToastUtil
import com.zalveren.miaolive.model.AnchorBeautyType
import com.zalveren.miaolive.model.BeautyStickerItem
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.adapter.BeautyStickerAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.BeautyStickerManager
import org.greenrobot.eventbus.EventBus
import syvavan.senseme.com.effects.view.StickerState
import zalveren.com.zm.R

class BeautyStickerDF : BaseDialogFragment() {
    private var stickerItems: ArrayList<BeautyStickerItem>? = null
    private var adapter: BeautyStickerAdapter? = null
    private var selectedPosition = -1

    /**
     * One instance is reused for every selection; only its stickerPath changes before each post.
     */
    private val beautyType = AnchorBeautyType()

    private lateinit var layout: View
    private lateinit var recycler: RecyclerView

    /**
     * Called when a downloaded sticker is chosen, either by a tap or when its download completes.
     */
    private fun onStickerSelected(path: String, position: Int) {
        selectedPosition = position
        beautyType.stickerPath = path
        EventBus.getDefault().post(beautyType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so recycler is already initialised when setupRecycler uses it.
        stickerItems = BeautyStickerManager.getBeautyStickers()
        setupRecycler()
    }

    private fun setupRecycler() {
        // With a null or empty list the grid keeps no layout manager or adapter and stays blank.
        if (stickerItems != null && stickerItems!!.size > 0) {
            recycler.layoutManager = GridLayoutManager(recycler.context, 6)
            // The adapter and its click handler are built once; on a later call the existing
            // adapter is only reattached.
            if (adapter == null) {
                adapter = BeautyStickerAdapter(stickerItems, recycler.context)
                // Marks only the first item selected, e.g. three stickers give true, false, false.
                stickerItems?.forEachIndexed { index, faceStickerItem ->
                    faceStickerItem.selected = index == 0
                }
                adapter!!.setOnItemClickListener { view ->
                    val position = Integer.parseInt(view.tag.toString())
                    val selectedItem = adapter!!.getItem(position)
                    // Taps during a download are ignored with a toast, so a second download of the
                    // same item cannot start.
                    if (selectedItem?.state == StickerState.LOADING_STATE) {
                        ToastUtil.show("正在下载，请稍后点击!")
                        return@setOnItemClickListener
                    }
                    // Records the tapped position; the download success handler compares
                    // columnCount with its own position to decide whether to auto-apply.
                    adapter!!.setColumnCount(position)
                    val state = selectedItem!!.state
                    if (state == StickerState.DONE_STATE) {
                        adapter!!.selectItem(position)
                        onStickerSelected(selectedItem.path, position)
                    } else if (state == StickerState.NORMAL_STATE) {
                        // Switches to LOADING before downloading so the cell redraws as loading
                        // and further taps are blocked.
                        selectedItem.state = StickerState.LOADING_STATE
                        adapter!!.notifyItemChanged(position)
                        downloadSticker(selectedItem, position)
                    }
                }
            }
            recycler.adapter = adapter
        }
    }

    private fun downloadSticker(stickerItem: BeautyStickerItem?, position: Int) {
        if (stickerItem == null) {
            ToastUtil.show("下载失败")
            return
        }
        // The file goes into the cache directory under the "newEngineCat" folder, named from the
        // sticker URL.
        val temPath = BeautyStickerManager.buildCachePath("newEngineCat", stickerItem.nameByUrl)
        LiveApi.getStringFromUrl(stickerItem.fileurl, temPath)
            .subscribe({ s ->
                stickerItem.path = s
                // The emitted string replaces the item's path, so later taps apply the downloaded
                // file directly.
                stickerItem.state = StickerState.DONE_STATE
                adapter?.let {
                    // If the user tapped another sticker meanwhile, this one is only redrawn as
                    // downloaded, not applied.
                    if (it.columnCount == position) {
                        it.selectItem(position)
                        onStickerSelected(stickerItem.path, position)
                    } else {
                        it.notifyItemChanged(position)
                    }
                }
            }) { throwable ->
                BeautyStickerManager.deleteFileLater(temPath)
                // Resetting to NORMAL lets the next tap retry the download; the partial file is
                // queued for deletion.
                stickerItem.state = StickerState.NORMAL_STATE
                adapter!!.notifyItemChanged(position)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layout = inflater.inflate(R.layout.dialog_beauty_sticker, null)
        recycler = layout.findViewById<View>(R.id.rv_beauty_sticker) as RecyclerView
        return layout
    }

    override fun onStart() {
        super.onStart()
        // Full width and content height, anchored to the bottom of the screen.
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val window = dialog?.window
        if (window != null) {
            // No dimming and a transparent background, so the content behind the sheet stays fully
            // visible.
            window.setDimAmount(0.0f)
            window.setBackgroundDrawableResource(R.color.transparent)
        }
    }
}
