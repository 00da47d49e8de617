/*
 * Shows a list of room pictures as a swipeable pager inside a dialog, starting at a chosen page.
 * create2 puts the list and the start index into the arguments bundle. onCreateView inflates the
 * binding, and only after that does onViewCreated read the bundle and configure the banner, so
 * mBinding is set before it is used. Tapping any page closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.DialogPicturePreviewBinding
import com.zalveren.miaolive.model.RoomPictureInfo
import com.zalveren.miaolive.ui.adapter.PicturePreviewAdapter
import com.zalveren.miaolive.util.CommonUtil

class PicturePreviewDF : BaseDialogFragment() {

    private lateinit var mBinding: DialogPicturePreviewBinding

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val picList = it.getParcelableArrayList<RoomPictureInfo>("picList")
            // A null or empty list skips all banner setup. The dialog then opens with an
            // unconfigured banner, and the page-tap dismissal is never attached.
            if (CommonUtil.isListNotEmpty(picList)) {
                val picturePreviewAdapter = PicturePreviewAdapter()
                mBinding.banner.apply {
                    // create(picList) ends the chain after every setter, so the pages are handed
                    // over with auto-play, indicator sizing, colors and the click handler already
                    // configured.
                    setAutoPlay(false)
                        .setLifecycleRegistry(lifecycle)
                        .setPageStyle(0)
                        .setIndicatorStyle(0)
                        .setIndicatorSliderGap(this@PicturePreviewDF.resources.getDimensionPixelOffset(R.dimen.space_5))
                        .setIndicatorSliderWidth(
                            this@PicturePreviewDF.resources.getDimensionPixelOffset(R.dimen.space_5),
                            this@PicturePreviewDF.resources.getDimensionPixelOffset(R.dimen.space_5)
                        )
                        .setIndicatorSliderColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.white
                            ),
                            ContextCompat.getColor(requireActivity(), R.color.black_66)
                        )
                        .setOrientation(0)
                        .setOnPageClickListener { _, _ -> dismiss() }
                        .setAdapter(picturePreviewAdapter)
                        .create(picList)
                    // The start page is applied after create has supplied the pages. A missing
                    // "position" key falls back to the first picture; for example, create2(list,
                    // 3) opens on the fourth.
                    setCurrentItem(it.getInt("position", 0))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here because onViewCreated reads mBinding, and the lateinit field would throw
        // if it were read before this assignment.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_picture_preview, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The inherited width is passed as both the width and the height argument.
        width.let { applyWindow(Gravity.CENTER, it, it) }
    }

    companion object {
        /**
         * @param list     需预览的图片集
         * @param position 当前图片的下标
         */
        @JvmStatic
        fun create2(list: ArrayList<RoomPictureInfo>, position: Int): PicturePreviewDF {
            // Both values go into the arguments bundle under "picList" and "position", and
            // onViewCreated reads them back under the same keys, so the two places must use
            // identical keys.
            return PicturePreviewDF().apply {
                arguments = Bundle().also {
                    it.putParcelableArrayList("picList", list)
                    it.putInt("position", position)
                }
            }
        }
    }
}
