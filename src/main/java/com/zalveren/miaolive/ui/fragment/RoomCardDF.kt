/*
 * Room card dialog that shows a room's picture, name, id, fan count, charm value and follow
 * button, plus horizontal admin and picture strips. Both view models are shared with the host
 * activity: roomViewModel supplies the room id, room type and follow info, and picturesViewModel
 * supplies the pictures. onViewCreated builds the adapters first, then requests the follow state
 * and the pictures, and the LiveData observers fill the views when results arrive. Tapping a
 * picture opens PicturePreviewDF as a child dialog. Tapping an admin closes the card and hands
 * that admin to itemClickListener.
 */
package com.zalveren.miaolive.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.album.ItemClickListener
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.RoomCardDfBinding
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.miaolive.model.RoomPictureInfo
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.adapter.RoomCardPicturesAdapter
import com.zalveren.miaolive.ui.vm.RoomPicturesVM
import com.zalveren.miaolive.ui.voiceroom.adapter.ShowRoomManagerAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.CommonUtil
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.FormatUtil
import com.zalveren.miaolive.util.SpanUtil
import com.zalveren.miaolive.util.ViewUtils
import java.lang.ref.WeakReference

class RoomCardDF : BaseDialogFragment(), ItemClickListener<ChatRoomFollowInfo.RoomAdminBean> {

    private var activity: Activity? = null
    private lateinit var mBinding: RoomCardDfBinding

    private val roomViewModel: RoomViewModel by activityViewModels()
    private val picturesViewModel: RoomPicturesVM by activityViewModels()
    /**
     * Refilled in place by bindRoomInfo. This same object is given to the admin adapter in
     * setupViews.
     */
    private var adminList: MutableList<ChatRoomFollowInfo.RoomAdminBean> = ArrayList()
    /**
     * Kept as an ArrayList because create2 on the preview dialog takes one. onPicturesChanged
     * refills it in place.
     */
    private var pictureList: ArrayList<RoomPictureInfo> = arrayListOf()

    /**
     * Set in setupViews and read by onPicturesChanged, so pictures must not be handled before
     * setupViews has run.
     */
    private lateinit var picAdapter: RoomCardPicturesAdapter

    interface OnAdminSelectedListener {
        fun onAdminSelected(admin: ChatRoomFollowInfo.RoomAdminBean)
    }

    /**
     * Set by the host. When it is null, an admin tap still closes the card but notifies no one.
     */
    var itemClickListener: OnAdminSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.room_card_df, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The width is fixed at 300 dp, while the height comes from the inherited height property.
        applyWindow(Gravity.CENTER, ViewUtils.dp(300), height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before the observer below, since onPicturesChanged uses picAdapter,
        // which setupViews initializes.
        setupViews()
        roomViewModel.getFollowState()
        picturesViewModel.picturesLiveData.observe(this, { list ->
            onPicturesChanged(list)
        })
        // For example, with led 100 and roomViewModel.roomType 2 the call is loadRoomPictures(2,
        // roomId, 1). With any other led and roomType 1, it is loadRoomPictures(1, roomId, 2).
        val roomType = if (User.get().led == 100) 2 else 1
        picturesViewModel.loadRoomPictures(
            roomType,
            roomViewModel.roomId,
            if (roomViewModel.roomType == 2) 1 else 2
        )
    }

    private fun setupViews() {
        mBinding.ivClose.setOnClickListener { onCloseClick(it) }
        mBinding.tvRoomFollow.setOnClickListener { onFollowClick(it) }
        //房管
        val linearLayoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvRoomAdmin.layoutManager = linearLayoutManager
        val adapter = ShowRoomManagerAdapter(adminList, roomViewModel.isRoomVoiceFive)
        mBinding.rvRoomAdmin.adapter = adapter
        adapter.setOnItemClickListener(this)
        //房间贴图
        val pictureLayoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvPicturs.layoutManager = pictureLayoutManager
        picAdapter = RoomCardPicturesAdapter(pictureList)
        mBinding.rvPicturs.adapter = picAdapter
        picAdapter.setOnItemClickListener { group, view, item, position ->
            onPictureClick(group, view, item, position)
        }
        // Each new follow info rebinds every card field, refills the admin list and updates the
        // follow button.
        roomViewModel.roomFollowInfo.observe(viewLifecycleOwner, { info ->
            bindRoomInfo(adapter, info)
        })
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onFollowClick(view: View) {
        roomViewModel.followChatRoom()
    }

    private fun onPictureClick(group: ViewGroup?, view: View?, info: RoomPictureInfo?, position: Int) {
        // The whole list goes to the preview with the tapped index, so the preview opens on the
        // same picture and can page through the rest. It is shown from the child fragment manager,
        // so it belongs to this dialog.
        PicturePreviewDF.create2(pictureList, position).showIfAbsent(childFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    private fun bindRoomInfo(adapter: ShowRoomManagerAdapter, info: ChatRoomFollowInfo) {
        mBinding.ivRoomPic.setImage(info.roomPic)
        mBinding.tvRoomName.text = info.roomName
        mBinding.tvRoomIdx.text = "IDX:${info.roomid}"
        val fansStr = getString(R.string.fans_number, info.fansNum)
        val hotStr = getString(R.string.room_charm_val, FormatUtil.formatCountCompact(getActivity(), info.coinSum.toLong()))
        // Both strings are passed to SpanUtil with start index 2, the string's full length as the
        // end, color #333333 and a 12 dp size.
        val spanFans =
            SpanUtil.createSpan(fansStr, 2, fansStr.length, "#333333", DensityUtil.dp(12f))
        val spanHot = SpanUtil.createSpan(hotStr, 2, hotStr.length, "#333333", DensityUtil.dp(12f))
        mBinding.tvFansNum.text = spanFans
        mBinding.tvCoinSum.text = spanHot

        // The list is cleared and refilled, never reassigned, so the field keeps the same object
        // before notifyDataSetChanged.
        adminList.clear()
        adminList.addAll(info.roomAdmin)
        adapter.notifyDataSetChanged()

        // Any followState other than 1 is shown as not followed.
        if (info.followState == 1) {
            mBinding.tvRoomFollow.setText(R.string.followed)
            mBinding.tvRoomFollow.setBackgroundResource(R.drawable.btn_followed_selector)

        } else {
            mBinding.tvRoomFollow.setText(R.string.follow)
            mBinding.tvRoomFollow.setBackgroundResource(R.drawable.btn_follow_selector)
        }

        if (roomViewModel.isRoomVoiceFive) {
            // Nothing in this class makes the button visible again, so it stays hidden across
            // later rebinds.
            ViewUtils.setVisible(mBinding.tvRoomFollow, false)
        }
    }

    private fun onPicturesChanged(list: List<RoomPictureInfo>) {
        // An empty list changes nothing: the older pictures stay, and the strip and its title keep
        // their current visibility.
        if (CommonUtil.isListNotEmpty(list)) {
            pictureList.clear()
            pictureList.addAll(list)
            picAdapter.notifyDataSetChanged()
            ViewUtils.setVisible(mBinding.rvPicturs, true)
            ViewUtils.setVisible(mBinding.tvPictures, true)
        }
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, t: ChatRoomFollowInfo.RoomAdminBean?, position: Int) {
        // The card is dismissed first. A null admin then produces no callback.
        dismiss()
        t?.let { itemClickListener?.onAdminSelected(it) }
    }

    companion object {

        @JvmStatic
        fun create(): RoomCardDF {
            return RoomCardDF()
        }
    }
}
