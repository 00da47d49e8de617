/*
 * Runs one live-room screen, both for a viewer watching anchors and for the logged-in user going
 * live, by hosting child fragments in the host activity's fragment manager. The child fragments
 * are the playback VideoFragment, the streaming LiveFragment, the PkLiveFragment, the
 * MainDialogFragment overlay and an end screen. Room state lives in the activity-scoped
 * RoomViewModel and in AppHolder flags. onRoomMessage switches on a numeric message type to update
 * that state and then forwards a UI message code to MainDialogFragment.handleRoomMessage. Going
 * live follows prepareLive → checkPermissions → requestLivePermissions → onPermissionGranted →
 * checkRoom → initLiveFragment → onStartLive → startLive → showMainDialog. Leaving goes through
 * stopLive or closeRoom, and onDestroy runs clearRoom to reset the shared state.
 */
package com.zalveren.miaolive.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.app.ui.fragment.BaseFragment
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.codec.HashUtil
import com.tg.base.model.Anchor
import com.tg.base.util.ToastUtils
import com.zalveren.deliver.RTMPDeliver
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.LiveBroadcastFragmentBinding
import com.zalveren.miaolive.helper.dialog.DialogHelper
import com.zalveren.miaolive.listener.BeautyTarget
import com.zalveren.miaolive.listener.LiveListener
import com.zalveren.miaolive.live.LiveDialogFragment
import com.zalveren.miaolive.live.LiveFragment
import com.zalveren.miaolive.live.MainDialogFragment
import com.zalveren.miaolive.live.PkLiveFragment
import com.zalveren.miaolive.live.TopPopupFragment
import com.zalveren.miaolive.manager.BlockManager
import com.zalveren.miaolive.manager.CatHouseAction
import com.zalveren.miaolive.manager.CatHouseStatus
import com.zalveren.miaolive.manager.EmojiChatManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.GuardManager
import com.zalveren.miaolive.manager.GuardUserManager
import com.zalveren.miaolive.manager.LiveRoomManager
import com.zalveren.miaolive.manager.LoginHelper
import com.zalveren.miaolive.manager.PosterManager
import com.zalveren.miaolive.manager.RemindManager
import com.zalveren.miaolive.model.AddLockTime
import com.zalveren.miaolive.model.AnchorSendPushInfo
import com.zalveren.miaolive.model.AnchorUpInfo
import com.zalveren.miaolive.model.CancelLockRoom
import com.zalveren.miaolive.model.CatHouseCustomAction
import com.zalveren.miaolive.model.ChangeCdnInfo
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.CheckRoom
import com.zalveren.miaolive.model.EndPk
import com.zalveren.miaolive.model.FansGroupBean
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.InviteInfo
import com.zalveren.miaolive.model.InviteLiveInfo
import com.zalveren.miaolive.model.KickedOutInfo
import com.zalveren.miaolive.model.LeaveInfo
import com.zalveren.miaolive.model.LiveChange
import com.zalveren.miaolive.model.LockRoom
import com.zalveren.miaolive.model.LockRoomInfo
import com.zalveren.miaolive.model.LockRoomUpStream
import com.zalveren.miaolive.model.OperateViceOwner
import com.zalveren.miaolive.model.PkForwardEnd
import com.zalveren.miaolive.model.PkInvite
import com.zalveren.miaolive.model.PkTimeOut
import com.zalveren.miaolive.model.RecvAlterRtmpInfo
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.Share
import com.zalveren.miaolive.model.TodayCash
import com.zalveren.miaolive.model.TodayContributeMvp
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.AccountBind
import com.zalveren.miaolive.model.event.EventCloseRoom
import com.zalveren.miaolive.model.event.EventExitRoom
import com.zalveren.miaolive.model.event.EventLive
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.model.event.EventShare
import com.zalveren.miaolive.model.event.Parameter
import com.zalveren.miaolive.model.event.RandomPkJoin
import com.zalveren.miaolive.model.event.StickerEvent
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.HttpRequest
import com.zalveren.miaolive.third.share.ShareManager
import com.zalveren.miaolive.ui.PosterDF
import com.zalveren.miaolive.ui.activity.BaseRoomActivity
import com.zalveren.miaolive.ui.fragment.agora.AgoraBaseFragment
import com.zalveren.miaolive.ui.fragment.agora.VideoRendererFragment
import com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomCancelDF
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom
import com.zalveren.miaolive.ui.view.InviteMoreDialogFragment
import com.zalveren.miaolive.ui.view.RoomSlideLayout
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.ActivityUtil
import com.zalveren.miaolive.util.ClickUtil
import com.zalveren.miaolive.util.DialogUtil
import com.zalveren.miaolive.util.EmptyUtil
import com.zalveren.miaolive.util.GuardTipUtil
import com.zalveren.miaolive.util.LocationUtil
import com.zalveren.miaolive.util.MediaPermissionUtil
import com.zalveren.miaolive.util.MessageUtil
import com.zalveren.miaolive.util.NetInfoUtil
import com.zalveren.miaolive.util.ReportUtil
import com.zalveren.miaolive.util.ShareUtil
import com.zalveren.miaolive.util.SpUtil
import com.zalveren.miaolive.util.UrlUtil
import com.zalveren.miaolive.util.WebUtil
import com.zalveren.page.ApplyPositionDialogFragment
import com.zalveren.page.ApplyPositionListener
import com.zalveren.struct.StructString
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives the LiveListener and EndFragment.EndListener callbacks (onStartLive, onCloseRoom,
 * onSignApply, onSwitchAnchor, onFinish, onAnchorChosen, onReturnHome, onExit). Most steps are
 * open or protected, so a subclass can replace one step without copying the message dispatch.
 */
open class LiveBroadcastFragment : BaseFragment(), LiveListener, EndFragment.EndListener {
    /**
     * Order id of the PK started by a 20613 message. endPk compares incoming end messages against
     * it; it stays null until such a message arrives.
     */
    private var pkOrderId: Long? = null

    /**
     * Latest PK invite, written by the 20600/20629 prompt, by 20613 and by startPk. isPkGift and
     * the 20640 forward-end dialog read it later, so it must describe the current PK pairing.
     */
    protected var pkInvite: PkInvite? = null
        private set

    // 为 true 时主播上麦后上报定位
    private var localCheck = false

    /**
     * Created on the first showBeauty call and reused afterwards; only its linked fragment and its
     * beauty target are reset on each call.
     */
    protected var beautyFragment: BeautyFragment? = null
        private set

    /**
     * Assigned in onCreate by casting the host activity, so this fragment can only be hosted by a
     * BaseRoomActivity; any other host makes the cast throw.
     */
    protected lateinit var mActivity: BaseRoomActivity

    /**
     * Inflated in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mbinding: LiveBroadcastFragmentBinding

    /**
     * PK invite prompt. Before a new invite replaces it, any instance that is added and showing is
     * dismissed, and the 20608 timeout path dismisses it for the invited side.
     */
    private var confirmDialog: ConfirmDialogFragment? = null
    /**
     * Created in onViewCreated. Message 10008601 posts an empty message here one second later, and
     * its callback refreshes the cat house panel. clearRoom drops anything still pending.
     */
    private var handler: Handler? = null

    /**
     * Playback fragment used while watching. initLiveFragment removes it and clears this field
     * when the user goes live.
     */
    private var videoFragment: VideoFragment? = null
    /**
     * Streaming fragment, null whenever this user is not pushing. PK start (20602) removes it and
     * restoreLiveFragment creates a new one when the PK ends.
     */
    var liveFragment: LiveFragment? = null
    /**
     * Pre-live setup dialog, created only on the non-live branch of initLiveFragment. startLive
     * dismisses it and nulls this field before streaming begins.
     */
    private var liveDialog: LiveDialogFragment? = null
    var mainDialog: MainDialogFragment? = null
        private set
    /**
     * Non-null exactly while an end screen is attached. isEnded reports this, and several message
     * branches refuse to act while it is set.
     */
    var endFragment: EndFragment? = null
        private set
    private var redPacketDialog: RedPacketDialogFragment? = null
    /**
     * PK streaming fragment, added by startPk and removed by endPk. While it exists,
     * getBeautyTarget and the camera/audio events prefer its renderer.
     */
    var pkLiveFragment: PkLiveFragment? = null
        protected set
    /**
     * Full push address: the user's liveUrl template with the stream name from createStreamUrl
     * substituted in.
     */
    protected var liveUrl: String? = null
    /**
     * Holds the hashed stream name (not a full address) that is sent to the server by
     * changeLiveLine, inviteUpPhone and replyUpPhone. Those calls use !!, so they need
     * createStreamUrl or inviteUpPhone to have set it first.
     */
    protected var streamUrl: String? = null
        private set
    /**
     * Refreshed from LocationUtil.getLastLocation whenever a 20010 message resolves an anchor;
     * used only when that message puts the logged-in user on the mic.
     */
    private var location: com.zalveren.miaolive.util.LocationHelper.LocationInfo? = null
    /**
     * Up-mic invitation prompt. While it is non-null, new 20017 invitations are dropped, and
     * showEndFragment dismisses it.
     */
    protected var inviteDialog: AlertDialog? = null

    /**
     * Limits the permission check, or the gift refresh flag, to the first onResume of this
     * fragment instance.
     */
    private var resumed = false
    /**
     * Set by onPermissionGranted. initLiveFragment returns before creating any streaming fragment
     * until it is true.
     */
    private var permissionsGranted = false
    /**
     * True once prepareLive has run for this fragment. It picks the broadcaster branches in
     * initLiveFragment, startLive, onPermissionGranted and checkRoom, and makes 20010 resend the
     * stream line.
     */
    private var live = false

    // 分享返回后在 onResume 中重新开播
    protected var needRefresh = false

    /**
     * Recorded by onInviteDialogClick and acceptInvite from the inviter, the invite type, the live
     * id and the stream name current at that moment.
     */
    var inviteLiveInfo: InviteLiveInfo? = null
    protected var slideLayout: RoomSlideLayout? = null
        private set

    private var exitDialog: AlertDialog? = null
    private var started = true

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for RoomViewModel
     * this way gets this same instance and sees the same anchors, chats and lock-room state.
     */
    protected val liveRoomViewModel: RoomViewModel by activityViewModels()

    /**
     * Posted 1500 ms after stopLive. If the watched anchor's leave message (20015) arrives first,
     * the post is cancelled so the end screen stays up instead of the room closing.
     */
    private var closeRunnable = Runnable { closeRoom() }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. It also
     * delays the CDN line switch by 4000 ms, and clearRoom removes every callback it holds.
     */
    private var closeHandler = Handler()

    private var anchorList = ArrayList<Anchor>()

    /**
     * Creates the overlay lazily with an empty arguments bundle. The same instance is kept across
     * showMainDialog calls until removeMainDialog clears the field.
     */
    private fun initMainDialog() {
        if (mainDialog == null) {
            mainDialog = MainDialogFragment()
            mainDialog!!.arguments = Bundle()
        }
    }

    /**
     * Generates a stream name only when none exists, so repeated invites reuse it. Here a public
     * mic counts as present whenever publicAnchor is set, whatever its online value, and then the
     * flag sent is 0; without one it is 1. Message 40018 reaches this with the target RoomUser.
     */
    open fun inviteUpPhone(user: RoomUser) {
        val anchor = liveRoomViewModel.publicAnchor
        val hasPublicMic = anchor != null
        if (TextUtils.isEmpty(this.streamUrl)) {
            this.streamUrl = HashUtil.hash("" + user.idx + System.currentTimeMillis())
        }
        BaseSocket.getInstance().inviteUpPhone(
            user.idx,
            if (hasPublicMic) 0 else 1,
            User.get().liveId,
            streamUrl!!.toByteArray()
        )
    }

    /**
     * Asks the server to put the logged-in user on the mic. A public mic counts only when its
     * anchor is online, and then the flag is 1 with a toast. streamUrl must already be set, or the
     * !! throws.
     */
    private fun requestUpPhone(loginUser: User) {
        val anchor = liveRoomViewModel.publicAnchor
        val hasPublicMic = anchor != null && anchor.online > 0
        if (hasPublicMic) {
            showToast(getString(R.string.snatch_public_mic_tip))
        }
        BaseSocket.getInstance().inviteUpPhone(
            loginUser.idx,
            if (hasPublicMic) 1 else 0,
            loginUser.liveId,
            streamUrl!!.toByteArray()
        )
    }

    /**
     * Every toast in this class goes through here, so a subclass can reroute them.
     */
    protected open fun showToast(msg: String?) {
        ToastUtils.showShort(context, msg)
    }

    /**
     * Notifies the LiveFragment only after startPush reports success. The fragment is looked up by
     * tag in the activity's manager, so a registered LiveFragment is notified even when it is not
     * the one held in the field. 20010 calls this when the logged-in user is the one put on the
     * mic.
     */
    private fun startPushAndNotify() {
        if (!startPush()) {
            return
        }
        val activity = activity
        var fragment: Fragment? = null
        if (activity != null) {
            fragment = activity.supportFragmentManager.findFragmentByTag(
                LiveFragment::class.java.simpleName
            )
        }

        val pushFragment = fragment as LiveFragment?
        pushFragment?.onPushStarted()
    }

    /**
     * Dismisses the setup dialog first, even when no LiveFragment exists; everything else needs a
     * LiveFragment. Each call generates a fresh stream name, and on the broadcaster path it copies
     * the user's name, photo and id into the view-model anchor and AppHolder before the overlay is
     * shown.
     */
    private fun startLive() {
        liveDialog?.dismissAllowingStateLoss()
        liveDialog = null
        if (liveFragment != null) {
            createStreamUrl()
            if (live) {
                val user = User.get()
                liveRoomViewModel.watchAnchorId = user.idx

                val anchor = liveRoomViewModel.anchor
                anchor.anchorName = user.nickname
                anchor.bigPic = user.photo
                anchor.smallPic = user.photo
                anchor.userIdx = user.idx
                AppHolder.getInstance()
                    .setCurrentAnchor(anchor)
                AppHolder.getInstance().currentAnchorIdx = anchor.userIdx
            }
            showMainDialog()
        }
    }

    /**
     * The order matters: when live, playback and the overlay are removed before the permission and
     * anchor checks. So a later return still leaves the viewer UI torn down. A LiveFragment is
     * attached only when no fragment with its tag is registered yet.
     */
    private fun initLiveFragment() {
        if (live) {
            if (videoFragment != null) {
                removeFragment(videoFragment)
                videoFragment = null
            }
            removeMainDialog()
        }
        if (!permissionsGranted) {
            return
        }
        if (liveRoomViewModel.anchor == null) {
            return
        }
        liveFragment = LiveFragment()
        val manager = activity?.supportFragmentManager
        if (manager?.findFragmentByTag(LiveFragment::class.java.simpleName) == null && manager != null) {
            val transaction = manager.beginTransaction()
            transaction?.add(R.id.child, liveFragment!!, LiveFragment::class.java.simpleName)
                ?.commitAllowingStateLoss()
        }
        // Live callers start streaming at once through onStartLive(0, true), which skips sharing
        // and enables location reporting. Other callers get the setup dialog, created once, which
        // reports back through this fragment's LiveListener methods.
        if (live) {
            onStartLive(0, true)
        } else {
            if (liveDialog == null) {
                liveDialog = LiveDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("anchor", liveRoomViewModel.anchor)
                liveDialog!!.arguments = bundle
                liveDialog!!.setLiveListener(this)
                val transaction: FragmentTransaction? =
                    activity?.supportFragmentManager?.beginTransaction()
                transaction?.add(liveDialog!!, LiveDialogFragment::class.java.simpleName)
                transaction?.commitAllowingStateLoss()
            }
        }
    }

    override fun onCloseRoom() {
        closeRoom()
    }

    /**
     * ShareManager sees every result first. Then the result goes to the tourist-bind dialog when
     * one is registered, and otherwise to the base implementation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ShareManager.onActivityResult(requestCode, resultCode, data)

        val activity = activity
        var fragment: Fragment? = null
        if (activity != null) {
            fragment = activity.supportFragmentManager.findFragmentByTag(
                TouristBindDialogFragment::class.java.simpleName
            )
        }

        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else super.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseRoomActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mbinding = DataBindingUtil.inflate(
            inflater,
            R.layout.live_broadcast_fragment, container, false
        )
        return mbinding.root
    }

    /**
     * Runs clearRoom after the base teardown, so the AppHolder flags and shared room data are
     * reset whenever this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearRoom()
    }

    /**
     * Leaves the room before opening the sign-apply page; UrlUtil.getUrl resolves the relative
     * path given here.
     */
    override fun onSignApply() {
        closeRoom()
        WebUtil.open(context, UrlUtil.getUrl("/signApplyNew/index.aspx"))
    }

    /**
     * A broadcaster starts at checkRoom. When the view-model anchor is already the user, that goes
     * straight to initLiveFragment, which stops early until permissions are granted; the first
     * onResume then runs the permission flow. A viewer gets playback, the overlay and possibly a
     * poster instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        LiveRoomManager.getInstance().setMode(0)
        if (liveRoomViewModel.isLive) {
            checkRoom()
        } else {
            showVideoFragment(liveRoomViewModel.anchor)
            showMainDialog()
            showPoster()
        }
        // Any message posted to this handler refreshes the cat house panel, but only when the
        // overlay exists and reports the panel as showing. Returning false lets the message
        // continue to normal dispatch.
        handler = Handler {
            if (mainDialog?.isCatHouseShowing() != null && mainDialog!!.isCatHouseShowing()) {
                mainDialog?.refreshCatHouse()
            }
            false
        }
    }

    /**
     * On the first resume only, a broadcaster enters the permission flow and a viewer flags the
     * gift list for refresh. Independently, a pending needRefresh from a share is consumed here
     * and restarts startLive once.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
        if (!resumed) {
            if (liveRoomViewModel.isLive) {
                checkPermissions()
            } else {
                GiftManager.getInstance().setNeedUpdate(true)
            }
            resumed = true
        }
        if (needRefresh) {
            needRefresh = false
            startLive()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)
    }

    /**
     * Hides the overlay while in picture-in-picture and shows it again when leaving. No
     * transaction is made when there is no overlay or no host activity.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val activity = activity
        var transaction: FragmentTransaction? = null
        if (activity != null) {
            transaction = activity.supportFragmentManager.beginTransaction()
        }

        if (mainDialog != null) {
            if (isInPictureInPictureMode) {
                transaction?.hide(mainDialog!!)?.commit()
            } else {
                transaction?.show(mainDialog!!)?.commit()
            }
        }
    }

    /**
     * Uses the local anchor only when prepareLive has not run and the view-model anchor is the
     * logged-in user. Otherwise it fetches the user's room, builds a fresh Anchor from the
     * server's room fields plus the user's profile, stores it in the view model and AppHolder, and
     * only then creates the live fragment. A failure shows a toast and closes the room.
     */
    protected open fun checkRoom() {
        val user = User.get()
        if (!live && liveRoomViewModel.anchor != null && user.idx == liveRoomViewModel.anchor.userIdx) {
            initLiveFragment()
        } else {
            // lifeOnMain delivers the result on the main thread and ties the subscription to this
            // fragment's lifecycle, so a response that arrives after teardown is not delivered.
            HttpRequest.checkRoom(user.idx)
                .lifeOnMain(this)
                .subscribe({ checkRoom: CheckRoom ->
                    val anchor = Anchor()
                    anchor.roomId = checkRoom.roomId
                    anchor.serverId = checkRoom.id
                    anchor.anchorName = user.nickname
                    anchor.bigPic = user.photo
                    anchor.smallPic = user.photo
                    anchor.userIdx = user.idx
                    anchor.starLevel = user.starAnchor.starLevel
                    anchor.lianMaiStatus = checkRoom.lianMaiStatus
                    anchor.setHasPwd(checkRoom.isHasPwd)
                    liveRoomViewModel.anchor = anchor
                    liveRoomViewModel.watchAnchorId = user.idx
                    AppHolder.getInstance().setCurrentAnchor(anchor)
                    AppHolder.getInstance().setCurrentAnchorIdx(anchor.userIdx)
                    initLiveFragment()
                }) { e: Throwable? ->
                    ToastUtils.showShort("房间信息获取失败" + e?.message)
                    closeRoom()
                }
        }
    }

    /**
     * PermissionX calls this with the permissions still denied; the dialog asks again using the
     * live-permission explanation text.
     */
    private fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        val message = getString(R.string.live_permission_explanation)
        val ok = getString(R.string.ok)
        scope.showRequestReasonDialog(deniedList, message, ok, getString(R.string.cancel))
    }

    /**
     * Shown for permissions denied permanently; the dialog offers to open the system settings
     * page.
     */
    private fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        val message = getString(R.string.permission_setting)
        val ok = getString(R.string.ok)
        scope.showForwardToSettingsDialog(deniedList, message, ok, getString(R.string.cancel))
    }

    /**
     * If any of the three permissions stays denied, the host activity finishes; live streaming
     * never starts without all of them.
     */
    private fun onPermissionResult(allGranted: Boolean) {
        if (allGranted) {
            onPermissionGranted()
        } else {
            ToastUtils.showShort(R.string.reject_permission)
            val activity = activity
            activity?.finish()
        }
    }

    /**
     * When called from the CDN event, rtmpUrl has already been overwritten with the stream name,
     * so the server receives the rtmp id together with that name.
     */
    private fun changeLine(changeCdnInfo: ChangeCdnInfo) {
        BaseSocket.getInstance()
            .changeLiveLine(changeCdnInfo.rtmpId, changeCdnInfo.rtmpUrl.toByteArray())
    }

    /**
     * Sends message 20918 from the user to the fans group's anchor with the group's flag type. The
     * nickname is packed into a fixed 32-length StructString.
     */
    private fun sendFansGroupMsg(fansGroupBean: FansGroupBean) {
        BaseSocket.getInstance()
            .sendMsg(
                20918, User.get().idx, fansGroupBean.anchoridx, 1, fansGroupBean.flagtype,
                StructString(fansGroupBean.nickname, 32)
            )
    }

    /**
     * Runs one minute after it is scheduled, so it checks the guard conditions again before adding
     * the type-288 chat, and skips it if the public chat list already contains such a chat.
     */
    private fun showGuardTip(guardManager: GuardManager) {
        if (guardManager.isGuardOpen(liveRoomViewModel.watchAnchorId)
            && !GuardUserManager.getInstance().isGuard(User.get().idx)
            && !SpUtil.getBoolean("room_guard_open_record", false)
            && !liveRoomViewModel.checkIsAddGuardMessage()
        ) {
            val chat = Chat()
            chat.type = 288
            if (!liveRoomViewModel.publicChatList.contains(chat)) {
                addChat(chat)
            }
        }
    }

    /**
     * Takes the user off the mic and clears the live flags. It then tells the overlay's top layer
     * and stops the streamer. The room closes 1500 ms later, and a leave message for the watched
     * anchor in that window cancels the close.
     */
    private fun stopLive() {
        BaseSocket.getInstance().downPhone()
        liveRoomViewModel.isLive = false
        AppHolder.getInstance().setLive(false)
        if (mainDialog != null) {
            val topLayerFragment = mainDialog!!.getTopLayerFragment()
            topLayerFragment?.onLiveStopped()
        }
        if (liveFragment != null) {
            liveFragment!!.stopStreamer()
        }
        closeHandler.postDelayed(closeRunnable, 1500)
    }

    /**
     * A fast repeat click is ignored. Accepting without real-name authorisation defers to
     * acceptInvite after authentication and returns without recording the invite. Otherwise both
     * buttons record inviteLiveInfo, and only accept also starts going live.
     */
    private fun onInviteDialogClick(
        userIdx: Int,
        inviteType: Int,
        liveId: Int,
        which: Int,
    ) {
        if (ClickUtil.isFastClick()) {
            return
        }
        inviteDialog = null
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (!User.get().realNameAuth.isRealNameAuth) {
                val realNameDialogFragment = RealNameDialogFragment()
                realNameDialogFragment.setOnAuthSuccess { acceptInvite(userIdx, inviteType, liveId) }
                val activity = activity
                if (activity != null) {
                    realNameDialogFragment.show(
                        activity.supportFragmentManager,
                        RealNameDialogFragment::class.java.simpleName
                    )
                }
                return
            }
            liveRoomViewModel.liveType = 2
            prepareLive()
        }
        inviteLiveInfo = InviteLiveInfo(userIdx, inviteType, liveId, streamUrl)
    }

    /**
     * The same steps as an authorised accept click: live type 2, prepareLive, then record the
     * invite with the stream name current at this moment.
     */
    private fun acceptInvite(userIdx: Int, inviteType: Int, liveId: Int) {
        liveRoomViewModel.liveType = 2
        prepareLive()
        inviteLiveInfo = InviteLiveInfo(userIdx, inviteType, liveId, streamUrl)
    }

    /**
     * Sets needRefresh so the next onResume, after the share screen closes, starts the live.
     * Example: linkURL "L", roomId 5, user 9 and serverId 3 give
     * "L?Idx=5&UserIdx=9&shareuseridx=9&serverid=3".
     */
    private fun onShareInfo(shareMode: Int, share: Share) {
        needRefresh = true
        val idx = User.get().idx
        val url = share.linkURL + "?Idx=" + liveRoomViewModel.anchor.roomId + "&UserIdx=" + idx +
            "&shareuseridx=" + idx + "&serverid=" + liveRoomViewModel.anchor.serverId

        ShareUtil.share(requireActivity(), shareMode, share, url)
    }

    /**
     * The stream name hashes the user id concatenated with the current millis. For example, user
     * 42 at time 1000 hashes "421000", so each call gives a new name. liveUrl is rebuilt only when
     * the hash is non-null and the user has a template; otherwise the previous liveUrl is kept.
     * String.replace substitutes every "%s".
     */
    private fun createStreamUrl() {
        val user = User.get()
        val name = HashUtil.hash("" + user.idx + System.currentTimeMillis())
        streamUrl = name
        if (name != null && EmptyUtil.isNotEmpty(user.liveUrl)) {
            liveUrl = user.liveUrl.replace("%s", name)
        }
    }

    /**
     * Invites with flag 1 are answered through the repeat-invite call and all others through the
     * normal one, with the same arguments. Callers pass status 1 from the accept button and 2 from
     * the refuse button.
     */
    private fun respondPkInvite(invite: PkInvite, status: Int) {
        if (invite.flag == 1) {
            BaseSocket.getInstance().pkRepeatInviteRespond(
                invite.getnFromUserIdx(), invite.getnFromRoomId(), status,
                invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.orderId,
                invite.getnFromServerId()
            )
        } else {
            BaseSocket.getInstance().pkInviteRespond(
                invite.getnFromUserIdx(), invite.getnFromRoomId(), status,
                invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.orderId,
                invite.getnFromServerId()
            )
        }
    }

    /**
     * Links the panel to the overlay's top layer when there is one, and otherwise to the setup
     * dialog, and tells that fragment the panel is opening. The render target comes from
     * getBeautyTarget, which prefers the PK renderer.
     */
    open fun showBeauty() {
        if (beautyFragment == null) {
            beautyFragment = BeautyFragment()
        }
        beautyFragment?.clearLinkedFragment()
        if (mainDialog?.getTopLayerFragment() != null) {
            beautyFragment?.setLinkedFragment(mainDialog?.getTopLayerFragment())
            mainDialog?.getTopLayerFragment()?.onBeautyShow()
        } else if (liveDialog != null) {
            beautyFragment?.setLinkedFragment(liveDialog)
            liveDialog?.onBeautyShow()
        }
        beautyFragment?.setBeautyTarget(getBeautyTarget())
        val activity = activity
        if (activity != null) {
            beautyFragment?.show(activity.supportFragmentManager, BeautyFragment::class.java.simpleName)
        }
    }

    /**
     * Dialogs are dismissed and the overlay and playback are told the live ended before the guard,
     * so repeated calls repeat those steps but attach only one end screen. Its type depends on
     * whether the watched anchor is the user; the viewer's screen gets the anchor's platform, or 1
     * if that user is not in the room.
     */
    open fun showEndFragment(leaveInfo: LeaveInfo?) {
        DialogUtil.dismissDialogFragments(parentFragmentManager)
        DialogUtil.dismiss(inviteDialog, exitDialog)
        mainDialog?.handleRoomMessage(17, leaveInfo)
        videoFragment?.onLiveEnd()
        if (endFragment != null) return
        liveRoomViewModel.isLive = false
        endFragment = if (liveRoomViewModel.watchAnchorId == User.get().idx) {
            EndLiveFragment.newInstance(liveRoomViewModel, leaveInfo)
        } else {
            val user = liveRoomViewModel.findRoomUserById(liveRoomViewModel.watchAnchorId)
            var platform = 1
            if (user != null) platform = user.platform
            WatchEndFragment.newInstance(liveRoomViewModel.anchorList, liveRoomViewModel.watchAnchorId, platform)
        }
        endFragment?.setListener(this)
        val activity = activity
        if (activity != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Committed immediately, so endFragment is attached by the time this method returns;
            // both end-screen types use the EndLiveFragment tag.
            transaction?.add(
                R.id.end_live,
                endFragment!!,
                EndLiveFragment::class.java.simpleName
            )
                ?.commitNowAllowingStateLoss()
        }
    }

    /**
     * Explains the position request first; refusing finishes the activity and agreeing runs the
     * PermissionX request.
     */
    open fun showPermissionDialog() {
        val fragment = ApplyPositionDialogFragment.newInstance(1)
        fragment.setListener(object : ApplyPositionListener {
            override fun onRefuse() {
                activity?.finish()
            }

            override fun onAgree() {
                requestLivePermissions()
            }
        })
        fragment.show(childFragmentManager, ApplyPositionDialogFragment::class.java.simpleName)
    }

    /**
     * Null-safe: with no LiveFragment this is false, otherwise it is the negation of
     * isPreviewIdle.
     */
    open fun isPushing(): Boolean {
        return liveFragment?.isPreviewIdle()?.not() ?: false
    }

    /**
     * Fails without a LiveFragment; otherwise it reports whether pushStream accepted liveUrl,
     * which must have been built by createStreamUrl.
     */
    open fun startPush(): Boolean {
        return liveFragment != null && liveFragment!!.pushStream(liveUrl)
    }

    /**
     * Switches to the first anchor in list order whose online value is not 0. A null room, an
     * empty list or no online anchor returns false, and the 20016 handler then shows the end
     * screen.
     */
    open fun switchOnlineAnchor(room: AbstractChatVideoRoom?): Boolean {
        if (room == null) return false
        val anchorList = room.anchorList
        if (EmptyUtil.isEmpty(anchorList)) return false

        for (roomUser in anchorList) {
            if (roomUser.online != 0) {
                onSwitchAnchor(roomUser)
                return true
            }
        }
        return false
    }

    /**
     * Removes any end screen. The overlay is told about the new anchor (code 16) only when it is
     * attached.
     */
    open fun changeAnchor(anchor: Anchor) {
        if (videoFragment != null) {
            videoFragment!!.setAnchor(anchor)
        }
        removeFragment(endFragment)
        endFragment = null
        if (mainDialog != null && mainDialog!!.isAdded) {
            mainDialog?.handleRoomMessage(16, anchor)
        }
    }

    /**
     * A recipient who is not in the room gets a blank name. When the emoji manager returns no
     * chat, nothing is added.
     */
    open fun addEmojiChat(emoji: Emoji) {
        val user = liveRoomViewModel.findRoomUserById(emoji.fromIdx)
        val roomUser = liveRoomViewModel.findRoomUserById(emoji.toUserIdx)
        emoji.setToUserName(roomUser?.nickname ?: "")
        val chat = EmojiChatManager.getInstance().createChat(emoji, user)
        if (chat != null) {
            addChat(chat)
        }
    }

    /**
     * Adds the overlay into the same end_live container that holds end screens the first time, and
     * only shows it afterwards. With no host activity the transaction is null and nothing happens.
     */
    open fun showMainDialog() {
        initMainDialog()

        val main = mainDialog
        if (main != null) {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            if (main.isAdded) {
                transaction?.show(main)
            } else {
                transaction?.add(R.id.end_live, main, MainDialogFragment::class.java.simpleName)
            }
            transaction?.commitAllowingStateLoss()
        }
    }

    /**
     * The view model decides whether the chat is kept; the overlay receives code 5 only for chats
     * it accepted.
     */
    open fun addChat(chat: Chat?) {
        if (liveRoomViewModel.addChat(chat)) {
            mainDialog?.handleRoomMessage(5, chat)
        }
    }

    /**
     * The anchor argument is used only when the fragment is first created; later calls reuse that
     * instance and ignore it, so changeAnchor or onSwitchAnchor must be used to change the anchor
     * shown.
     */
    open fun showVideoFragment(anchor: Anchor?) {
        if (videoFragment == null) {
            videoFragment = VideoFragment()
            val bundle = Bundle()
            bundle.putParcelable("anchor", anchor)
            videoFragment!!.arguments = bundle
        }
        val activity = activity
        var transaction: FragmentTransaction? = null
        if (activity != null) {
            transaction = activity.supportFragmentManager.beginTransaction()
        }

        if (videoFragment!!.isAdded) {
            transaction?.show(videoFragment!!)
        } else {
            transaction?.add(
                R.id.child,
                videoFragment!!,
                VideoFragment::class.java.simpleName
            )
        }
        transaction?.commitAllowingStateLoss()
    }

    /**
     * True only while AppHolder marks an anchor PK, and the gift's sender or recipient is one of
     * the invite's two anchors or the logged-in user. Example: invite 1→2, gift 7→2 counts; gift
     * 7→8 with user 9 does not.
     */
    fun isPkGift(receivedGift: Gift?): Boolean {
        if (receivedGift == null) return false

        if (pkInvite == null) return false

        val idx = User.get().idx
        val isAnchorPKing = AppHolder.getInstance().isAnchorRoomIsPK
        val isAnchorA = pkInvite!!.getnFromUserIdx() == receivedGift.fromUserIdx ||
            pkInvite!!.getnFromUserIdx() == receivedGift.toUserIdx
        val isAnchorB = pkInvite!!.getnToUserIdx() == receivedGift.fromUserIdx ||
            pkInvite!!.getnToUserIdx() == receivedGift.toUserIdx
        val isAnchor = idx == receivedGift.fromUserIdx || idx == receivedGift.toUserIdx
        return isAnchorPKing && (isAnchorA || isAnchorB || isAnchor)
    }

    /**
     * Only the first anchor with a matching id is updated; playback restarts only when that anchor
     * is the one being watched.
     */
    open fun changeLiveUrl(liveChange: LiveChange) {
        val anchorList = liveRoomViewModel.anchorList
        for (user in anchorList) {
            if (user.idx == liveChange.anchorIdx) {
                user.liveFlv = liveChange.liveUrl
                if (liveChange.anchorIdx == liveRoomViewModel.watchAnchorId) {
                    playAnchor(user)
                }
                break
            }
        }
    }

    /**
     * Clears the PK flag and any registered AlertDialogFragment, marks both this fragment and the
     * view model as live, and starts the permission flow. checkRoom then runs in broadcaster mode.
     */
    open fun prepareLive() {
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        val activity = activity
        val findFragmentByTag =
            activity?.supportFragmentManager
                ?.findFragmentByTag(AlertDialogFragment::class.java.simpleName)

        if (findFragmentByTag is AlertDialogFragment) {
            findFragmentByTag.dismissAllowingStateLoss()
        }
        live = true
        liveRoomViewModel.isLive = true
        checkPermissions()
        liveRoomViewModel.anchor.isLiveManager = false
    }

    /**
     * Does nothing without a playback fragment; otherwise it switches the stream and lets the
     * overlay refresh its video-dependent UI.
     */
    open fun playAnchor(anchor: RoomUser?) {
        if (videoFragment == null) {
            return
        }
        videoFragment!!.setRoomUser(anchor)
        mainDialog?.onVideoChanged()
    }

    /**
     * Requests camera, audio and fine location together; the explain and settings callbacks
     * receive only the permissions still denied.
     */
    protected open fun requestLivePermissions() {
        PermissionX.init(this)
            .permissions(
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION"
            )
            .onExplainRequestReason { scope, deniedList -> onExplainReason(scope, deniedList) }
            .onForwardToSettings { scope, deniedList -> onForwardToSettings(scope, deniedList) }
            .request { allGranted, _, _ -> onPermissionResult(allGranted) }
    }

    /**
     * Records the grant first, because initLiveFragment checks permissionsGranted. A broadcaster
     * fetches the room from the server; otherwise the live fragment is set up directly.
     */
    protected open fun onPermissionGranted() {
        permissionsGranted = true
        LocationUtil.requestLocation(activity)
        if (live) {
            checkRoom()
        } else {
            initLiveFragment()
        }
    }

    /**
     * The cast throws if data is not a PkInvite. Only the first call creates and attaches the PK
     * fragment; later calls just replace pkInvite.
     */
    open fun startPk(data: Any) {
        pkInvite = data as PkInvite
        if (pkLiveFragment == null && pkInvite != null) {
            pkLiveFragment = PkLiveFragment.newInstance(pkInvite, User.get().idx)
            val activity = activity
            if (activity != null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction?.add(R.id.child, pkLiveFragment!!, PkLiveFragment::class.java.simpleName)
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Whatever is registered under the "reportPopupWindow" tag is cast to
     * InviteMoreDialogFragment, so only that type may use the tag.
     */
    fun dismissReportDialog() {
        val activity = activity
        var fragment: Fragment? = null
        if (activity != null) {
            fragment = activity.supportFragmentManager.findFragmentByTag(
                "reportPopupWindow"
            )
        }

        if (fragment != null) {
            (fragment as InviteMoreDialogFragment).dismissAllowingStateLoss()
        }
    }

    @JvmOverloads
    open fun closeRoom(sendMsg: Boolean = true) {
        liveRoomViewModel.isLive = false
        reportWatchTime()
        if (sendMsg) {
            BaseSocket.getInstance().exitRoom()
        }
        AppHolder.getInstance().setEnterRoom(false)
        if (redPacketDialog != null) {
            redPacketDialog!!.close()
        }
        if (videoFragment != null) {
            videoFragment!!.releasePlayer()
        }
        AppHolder.getInstance().clearRoomActivityTask()
    }

    /**
     * Each type carries its own payload class and the branches cast msgContent without checking,
     * so a mismatched payload throws ClassCastException. The dispatch stops when there is no
     * logged-in user, and unknown types reach the overlay unchanged.
     */
    fun onRoomMessage(roomMsg: EventRoomMessage) {
        val loginUser = User.get() ?: return
        val roomMessageType = roomMsg.msgType
        val result = roomMsg.msgContent
        val appHolder: AppHolder = AppHolder.getInstance()
        when (roomMessageType) {
            // The Parameter carries the sender first and the recipient second. A chat of type 280
            // is added only when the recipient is the logged-in user and the sender is in the room
            // list.
            20035 -> {
                val parameter = result as Parameter
                val toIdx = parameter.second as Int
                if (toIdx == loginUser.idx) {
                    val fromIdx = parameter.first as Int
                    val fromUser = liveRoomViewModel.findRoomUserById(fromIdx) ?: return
                    val chat = Chat(280)
                    chat.fromUserIdx = fromIdx
                    chat.setFromUserName(fromUser.nickname)
                    chat.fromLevel = fromUser.level
                    chat.fromGrandLevel = fromUser.grandLevel
                    chat.content = resources.getString(R.string.attention_you)
                    chat.toUserIdx = toIdx
                    addChat(chat)
                }
            }
            // Toasts are shown only while broadcasting: one when the user takes the public mic,
            // and one when the user was holding it and someone else takes it. The flag moves only
            // when the announced anchor differs from the current holder, and the list is then
            // re-sorted.
            20036 -> {
                val anchor = liveRoomViewModel.findAnchorById(result as Int) ?: return
                val publicAnchor = liveRoomViewModel.publicAnchor
                if (liveRoomViewModel.isLive) {
                    if (anchor.idx == loginUser.idx) {
                        ToastUtils.showShort(R.string.public_mic_self)
                    } else if (publicAnchor != null && publicAnchor.idx == loginUser.idx) {
                        ToastUtils.showShort(R.string.public_mic_snatched)
                    }
                }
                if (anchor != publicAnchor) {
                    anchor.isPublicMic = true
                    if (publicAnchor != null) {
                        publicAnchor.isPublicMic = false
                    }
                    liveRoomViewModel.publicAnchor = anchor
                    mainDialog?.setPublicAnchor(anchor)
                    liveRoomViewModel.sortAnchorList()
                    mainDialog?.handleRoomMessage(4, null)
                }
            }
            // Type 272 chats get sender details from the room list and are dropped for unknown
            // senders. Type 273 goes to overlay code 7 unless the sender is blocked, and sender 0
            // gets the system-broadcast name. Types 278 and 292 are kept only from the watched
            // anchor, and 278 goes to code 11 instead of the chat list.
            20013, 20007 -> {
                val chat = result as Chat
                val type = chat.type
                if (type != 272) {
                    if (type == 273) {
                        if (BlockManager.getInstance().isBlocked(chat.fromUserIdx)) return
                        if (chat.fromUserIdx == 0) {
                            chat.setFromUserName(getString(R.string.system_broadcast))
                            chat.toUserIdx = loginUser.idx
                        }
                        mainDialog?.handleRoomMessage(7, chat)
                        return
                    }
                    if ((type == 278 || type == 292) && chat.fromUserIdx != liveRoomViewModel.watchAnchorId) return
                } else {
                    val user = liveRoomViewModel.findRoomUserById(chat.fromUserIdx) ?: return
                    chat.setFromUserName(user.nickname, user.platform)
                    chat.fromLevel = user.level
                    chat.fromGrandLevel = user.grandLevel
                    chat.potential = user.potential
                    chat.starLevel = user.starLevel
                    chat.setIsNewUser(user.getIsNewUser())
                }
                if (type == 278) {
                    mainDialog?.handleRoomMessage(11, chat)
                } else {
                    addChat(chat)
                    val anchor = liveRoomViewModel.findAnchorById(
                        liveRoomViewModel.watchAnchorId
                    )
                    // Runs only on the first public chat while watching a known anchor. If every
                    // guard condition holds, a guard tip is scheduled one minute later and tied to
                    // the fragment lifecycle, so it never fires after teardown.
                    if (liveRoomViewModel.publicChatList.size == 1 && !liveRoomViewModel.isLive && anchor != null) {
                        val guardManager = GuardManager.getInstance()

                        if (guardManager.isGuardOpen(liveRoomViewModel.watchAnchorId)
                            && anchor.starLevel > 0
                            && !GuardUserManager.getInstance().isGuard(User.get().idx)
                            && !SpUtil.getBoolean("room_guard_open_record", false)
                            && !GuardTipUtil.isShown(context, liveRoomViewModel)
                            && !liveRoomViewModel.checkIsAddGuardMessage()
                            && liveRoomViewModel.isPlatform(liveRoomViewModel.watchAnchorId)
                        ) {
                            val disposable = Observable.timer(1, TimeUnit.MINUTES)
                                .lifeOnMain(this)
                                .subscribe { showGuardTip(guardManager) }
                            addDisposable(disposable)
                        }
                    }
                }
            }
            // The tag check ensures that repeated messages show only one RoomWxPublicNumberDF.
            10000 -> {
                val tag = RoomWxPublicNumberDF::class.java.simpleName
                val manager = activity?.supportFragmentManager
                if (manager?.findFragmentByTag(tag) != null) return
                val fragment = RoomWxPublicNumberDF()
                if (manager != null) {
                    fragment.show(manager, tag)
                }
            }
            // A broadcaster resends its stream line; streamUrl must be set. Pushing starts when
            // the user is the target. The anchor entry is then found, or created from the room
            // user with its star level taken from the full anchor list. Finally it is marked
            // online with its flv and audio on, given led 50 when it has none, and the public mic
            // is set if flagged.
            20010 -> {
                if (live) {
                    BaseSocket.getInstance()
                        .changeLiveLine(User.get().liveId, streamUrl!!.toByteArray())
                }
                val info = result as AnchorUpInfo
                if (info.toIdx == User.get().idx) {
                    startPushAndNotify()
                }
                var anchor = liveRoomViewModel.findAnchorById(info.toIdx)
                val roomUser = liveRoomViewModel.findRoomUserById(info.toIdx)
                if (roomUser != null) {
                    if (anchor != null) {
                        anchor.led = roomUser.led
                    } else {
                        val allAnchor = liveRoomViewModel.findAllAnchorById(info.toIdx)
                        if (allAnchor != null) {
                            roomUser.starLevel = allAnchor.starLevel
                        }
                        liveRoomViewModel.addAnchor(roomUser)
                        mainDialog?.handleRoomMessage(4, null)
                        anchor = roomUser
                    }
                }
                // The user's position goes out only when the user is the new anchor: the last
                // location when localCheck is on and one is known, and 0,0 otherwise. The inviter
                // instead gets a success toast when it differs from the target and ret is
                // positive.
                if (anchor != null) {
                    location = LocationUtil.getLastLocation()
                    if (info.toIdx == loginUser.idx) {
                        if (localCheck && location != null) {
                            BaseSocket.getInstance()
                                .setUserPosition(location!!.getLongitude(), location!!.getLatitude())
                        } else {
                            BaseSocket.getInstance().setUserPosition(0.0, 0.0)
                        }
                    } else if (info.fromIdx == loginUser.idx && info.fromIdx != info.toIdx && info.ret > 0) {
                        showToast(getString(R.string.invite_up_mic_success))
                    }
                    anchor.online = 1
                    anchor.liveFlv = info.playFlv
                    anchor.isAudioOn = true
                    if (anchor.led == 0) {
                        anchor.led = 50
                    }
                    if (info.isPublic) {
                        anchor.isPublicMic = true
                        liveRoomViewModel.publicAnchor = anchor
                        mainDialog?.setPublicAnchor(anchor)
                    } else {
                        anchor.isPublicMic = false
                    }
                    liveRoomViewModel.sortAnchorList()
                    mainDialog?.handleRoomMessage(4, null)
                }
            }
            // An anchor-info failure closes both the activity and the room.
            20022 -> {
                showToast(resources.getString(R.string.get_anchor_info_fail))
                ActivityUtil.close(activity)
                closeRoom()
            }
            // The payload is the user id; the chat of type 276 is added only when that user is in
            // the room list.
            20026 -> {
                val userIdx = result as Int
                val user = liveRoomViewModel.findRoomUserById(userIdx) ?: return
                val chat = Chat(276)
                chat.fromLevel = user.level
                chat.fromUserIdx = user.idx
                chat.setFromUserName(user.nickname)
                chat.content = resources.getString(R.string.lit_heart)
                chat.fromGrandLevel = user.grandLevel
                addChat(chat)
            }
            // The payload is a numeric string, so toInt throws on anything else. switchAnchor is
            // called for online anchors and also with null when the id is unknown; offline anchors
            // are ignored.
            20045 -> {
                val changeId = (result as String).toInt()
                val anchor = liveRoomViewModel.findAnchorById(changeId)
                if (anchor == null || anchor.online != 0) {
                    mainDialog?.switchAnchor(anchor)
                }
            }
            // Unlike 20035, this Parameter carries the recipient first and the sender second. The
            // shared-room chat is added only when the user is the recipient and both users are in
            // the room.
            20052 -> {
                val parameter = result as Parameter
                val toIdx = parameter.first as Int
                val fromIdx = parameter.second as Int
                if (toIdx == User.get().idx) {
                    val toUser = liveRoomViewModel.findRoomUserById(toIdx)
                    val fromUser = liveRoomViewModel.findRoomUserById(fromIdx)
                    if (toUser != null && fromUser != null) {
                        val chat = Chat()
                        chat.fromUserIdx = fromIdx
                        chat.setFromUserName(fromUser.nickname)
                        chat.fromLevel = fromUser.level
                        chat.fromGrandLevel = fromUser.grandLevel
                        chat.toUserIdx = toIdx
                        chat.content = getString(R.string.shared_live_room)
                        addChat(chat)
                    }
                }
            }
            // The sender of the operation gets a success toast. The target gets led 60 for op 1;
            // for any other op, led is set to 50 only while the target is in the room list, and an
            // end toast is shown.
            20065 -> {
                val operateViceOwner = result as OperateViceOwner
                val idx = User.get().idx
                if (idx == operateViceOwner.getnFromUserIDx()) {
                    ToastUtils.showShort(R.string.operation_success_tip)
                } else if (idx == operateViceOwner.getnToUserIDx()) {
                    if (operateViceOwner.getnOp() == 1) {
                        User.get().led = 60
                        ToastUtils.showShort(R.string.set_room_manage)
                    } else {
                        if (liveRoomViewModel.findRoomUserById(operateViceOwner.getnToUserIDx()) != null) {
                            User.get().led = 50
                        }
                        ToastUtils.showShort(R.string.end_room_manage)
                    }
                }
            }
            // Ignored unless broadcasting. The exit prompt and any showing PK prompt are dismissed
            // first, so only one PK prompt is up at a time. The listener is attached only when
            // fragmentManager is non-null, but the dialog is shown either way.
            20600, 20629 -> {
                if (!liveRoomViewModel.isLive) return
                DialogUtil.dismiss(exitDialog)
                if (confirmDialog != null && confirmDialog!!.isAdded && confirmDialog!!.isDialogShowing()) {
                    confirmDialog?.dismissAllowingStateLoss()
                }
                pkInvite = result as PkInvite
                confirmDialog = ConfirmDialogFragment.newInstance(
                    getString(R.string.confirm_accept, pkInvite!!.getnFromNickName()),
                    getString(R.string.accept), getString(R.string.refuse)
                )
                if (fragmentManager != null) {
                    confirmDialog?.setListener(object : ConfirmDialogFragment.ConfirmListener {
                        override fun onPositiveClick() {  // right button: refuse
                            respondPkInvite(result as PkInvite, 2)
                            confirmDialog?.dismissAllowingStateLoss()
                        }

                        override fun onNegativeClick() {  // left button: accept
                            respondPkInvite(result as PkInvite, 1)
                            confirmDialog?.dismissAllowingStateLoss()
                        }
                    })
                }
                confirmDialog?.show(childFragmentManager)
            }
            // Needs a LiveFragment and a fresh stream name. Only when both addresses are non-empty
            // is the normal stream released and removed synchronously, the line moved to the new
            // name, and the PK fragment started; otherwise nothing changes.
            20602 -> {
                val fragment = liveFragment ?: return
                createStreamUrl()
                if (!TextUtils.isEmpty(liveUrl) && !TextUtils.isEmpty(streamUrl)) {
                    RTMPDeliver.pushUrl = liveUrl
                    fragment.release(true)
                    val activity = activity
                    if (activity != null) {
                        val transaction =
                            activity.supportFragmentManager.beginTransaction()
                        transaction?.remove(fragment)?.commitNowAllowingStateLoss()
                    }
                    liveFragment = null
                    BaseSocket.getInstance().changeLiveLine(
                        User.get().liveId,
                        streamUrl!!.toByteArray()
                    )
                    startPk(result!!)
                    mainDialog?.handleRoomMessage(20624, null)
                }
            }
            // A timeout with resetPk 1 reaches the overlay. The major anchor gets a toast, and if
            // a random join was clicked the flag is cleared and RandomPkJoin is posted. The minor
            // anchor instead has any showing invite prompt dismissed.
            20608 -> {
                val timeOut = result as PkTimeOut
                if (timeOut.resetPk == 1) mainDialog?.handleRoomMessage(20608, result)
                if (timeOut.getnMajorUserIdx() == User.get().idx) {
                    ToastUtils.showShort(R.string.pk_cant_response)
                    if (AppHolder.getInstance().isClickPkRandomJoin) {
                        AppHolder.getInstance().setClickPkRandomJoin(false)
                        EventBus.getDefault().post(RandomPkJoin())
                    }
                    return
                }
                if (timeOut.getnMinorUserIdx() == User.get().idx) {
                    if (confirmDialog != null && confirmDialog!!.isAdded && confirmDialog!!.isDialogShowing()) {
                        confirmDialog?.dismissAllowingStateLoss()
                    }
                }
            }
            // The order id stored here is what endPk compares against later.
            20613 -> {
                pkInvite = result as PkInvite
                pkOrderId = pkInvite!!.orderId
                mainDialog?.handleRoomMessage(roomMessageType, result)
            }
            20618 -> {
                endPk(roomMessageType, result as EndPk)
            }
            // Only the major anchor gets the local chat of type 274, but the overlay receives the
            // message either way.
            20638 -> {
                if (AppHolder.getInstance().isMajorAnchor) {
                    val chat = Chat()
                    chat.content = getString(R.string.answer_squad)
                    chat.type = 274
                    addChat(chat)
                }
                mainDialog?.handleRoomMessage(roomMessageType, result)
            }
            // The team name defaults to the invite's recipient and switches to its sender when the
            // forward-end request came from the sender. Accepting ends the PK against the other
            // side: the To side for the major anchor, otherwise the From side. pkInvite is read at
            // click time.
            20640 -> {
                val forwardEnd = result as PkForwardEnd
                var teamName: String? = pkInvite?.getnToNickName()
                val fromIdx = forwardEnd.fromIdx
                if (pkInvite != null && fromIdx == pkInvite!!.getnFromUserIdx()) {
                    teamName = pkInvite?.getnFromNickName()
                }
                val fragment: ConfirmDialogFragment = ConfirmDialogFragment.newInstance(
                    getString(R.string.confirm_forward_end, teamName),
                    getString(R.string.accept),
                    getString(R.string.refuse)
                )
                fragment.setListener(object : ConfirmDialogFragment.ConfirmListener {
                    override fun onNegativeClick() {  // left button: accept
                        val invite = pkInvite
                        if (invite != null) {
                            val majorAnchor = AppHolder.getInstance().isMajorAnchor
                            val userIdx = if (majorAnchor) invite.getnToUserIdx() else invite.getnFromUserIdx()
                            val roomId = if (majorAnchor) invite.getnToRoomId() else invite.getnFromRoomId()
                            BaseSocket.getInstance()
                                .endPk(User.get().idx, userIdx, roomId, 1, invite.orderId)
                        }
                        fragment.dismissAllowingStateLoss()
                    }

                    // Refusing sends 20642 from the request's fields without touching pkInvite.
                    override fun onPositiveClick() {  // right button: refuse
                        BaseSocket.getInstance()
                            .sendMsg(
                                20642, forwardEnd.toIdx, forwardEnd.fromIdx, forwardEnd.toRoomId, forwardEnd.orderId
                            )
                        fragment.dismissAllowingStateLoss()
                    }
                })
                fragment.show(childFragmentManager)
            }
            // Sender, recipient and room anchor must all be known. The gift gets display names and
            // is marked as a package gift; during an anchor PK it reaches the overlay only if
            // isPkGift accepts it.
            20700 -> {
                val gift = result as Gift
                val fromUser = liveRoomViewModel.findRoomUserById(gift.fromUserIdx)
                val toUser = liveRoomViewModel.findRoomUserById(gift.toUserIdx)
                val anchor = liveRoomViewModel.anchor
                if (fromUser != null && toUser != null && anchor != null) {
                    gift.setFromName(fromUser.nickname)
                    gift.setFromLevel(fromUser.level)
                    gift.setFromGrandLevel(fromUser.grandLevel)
                    gift.setHeadUrl(fromUser.photo)
                    gift.setToName(toUser.nickname)
                    gift.setPackageGift(true)
                    if (!AppHolder.getInstance().isAnchorRoomIsPK || isPkGift(gift)) {
                        mainDialog?.handleRoomMessage(roomMessageType, gift)
                    }
                }
            }
            20910 -> {
                addEmojiChat(result as Emoji)
            }
            // Only for the watched anchor, a synthetic Gift with a fixed negative id is built from
            // the message's SVGA and photo and played through the host activity, which must be a
            // BaseRoomActivity.
            20924 -> {
                val contribute = result as TodayContributeMvp
                if (contribute.getnAnchorIdx() == liveRoomViewModel.watchAnchorId) {
                    val gift = Gift()
                    gift.giftId = -10
                    gift.giftCartoon = contribute.getcSvg()
                    gift.headUrl = contribute.photo
                    gift.toHeadUrl = contribute.photo
                    (activity as BaseRoomActivity).showSVGAGift(gift)
                }
            }
            // The daily cash is stored on any matching anchor, but the overlay refreshes (code 8)
            // only for the watched one.
            20928 -> {
                val todayCash = result as TodayCash
                val idx = todayCash.nUserIdx
                val anchorWithDayCash = liveRoomViewModel.findAnchorById(idx)
                if (anchorWithDayCash != null) {
                    anchorWithDayCash.dayCash = todayCash.nCash
                    if (idx == liveRoomViewModel.watchAnchorId) {
                        mainDialog?.handleRoomMessage(8, anchorWithDayCash)
                    }
                }
            }
            // Looks up the catalogue gift by id and sender platform. An unknown gift falls back to
            // a blank-named gift using the message URL as cartoon, icon and hot icon. Sender,
            // recipient and room anchor must be known, and during an anchor PK gifts rejected by
            // isPkGift are dropped before any names are copied.
            20951 -> {
                val cartoonGift = result as Gift
                val fromPlat = cartoonGift.getnFromPlat()
                var senderGift = GiftManager.getInstance().getGift(cartoonGift.giftId, fromPlat)
                if (senderGift == null) {
                    senderGift = Gift()
                    senderGift.setName("")
                    senderGift.setGiftCartoon(cartoonGift.getpUrl())
                    cartoonGift.icon = cartoonGift.getpUrl()
                    cartoonGift.hotIcon = cartoonGift.getpUrl()
                }
                val giftFromUser = liveRoomViewModel.findRoomUserById(cartoonGift.fromUserIdx)
                val giftToUser = liveRoomViewModel.findRoomUserById(cartoonGift.toUserIdx)
                val anchor = liveRoomViewModel.anchor
                if (giftFromUser != null && giftToUser != null && anchor != null) {
                    if (11 == fromPlat) {
                        cartoonGift.giftType = senderGift.giftType
                    }
                    if (AppHolder.getInstance().isAnchorRoomIsPK) {
                        if (!isPkGift(cartoonGift)) return
                    }
                    cartoonGift.name = senderGift.name
                    cartoonGift.unit = senderGift.unit
                    cartoonGift.setFromName(giftFromUser.nickname)
                    cartoonGift.setFromLevel(giftFromUser.level)
                    cartoonGift.setFromGrandLevel(giftFromUser.grandLevel)
                    cartoonGift.setHeadUrl(giftFromUser.photo)
                    cartoonGift.setToName(giftToUser.nickname)
                    // The SVGA player is used only when the gift is an SVGA gift and the catalogue
                    // entry has a cartoon; otherwise the overlay shows the gift.
                    if (cartoonGift.isSvgaGift && EmptyUtil.isNotEmpty(senderGift.giftCartoon)) {
                        cartoonGift.setGiftCartoon(senderGift.giftCartoon)
                        (activity as BaseRoomActivity).showSVGAGift(cartoonGift)
                    } else {
                        mainDialog?.handleRoomMessage(roomMessageType, cartoonGift)
                    }
                }
            }
            // With count 0 the user just requests the mic. Otherwise the lock room and its
            // duration are stored, a new stream name is generated, and the line and push move to
            // it; the overlay is refreshed (code 35) if attached.
            21000 -> {
                val room = result as LockRoom
                if (room.count == 0) {
                    requestUpPhone(loginUser)
                } else {
                    liveRoomViewModel.lockRoom = room
                    liveRoomViewModel.lockRoomTime = room.duration
                    createStreamUrl()
                    BaseSocket.getInstance()
                        .changeLiveLine(User.get().liveId, streamUrl!!.toByteArray())
                    liveFragment?.pushTo(liveUrl)
                }
                if (mainDialog != null && mainDialog!!.isAdded) {
                    mainDialog?.handleRoomMessage(35, null)
                }
            }
            22000 -> {
                val main = mainDialog ?: return
                main.onCatHouseAction(result as CatHouseAction)
            }
            22002 -> {
                val main = mainDialog ?: return
                main.onCatHouseStatus(result as CatHouseStatus)
            }
            // The is-check ignores any payload that is not a LiveChange instead of throwing.
            40013 -> {
                if (result !is LiveChange) return
                changeLiveUrl(result)
            }
            40016 -> {
            }
            40018 -> {
                inviteUpPhone(result as RoomUser)
            }
            // A repeat enter first clears the room data. Result 4 records a kick-out with the
            // current time and leaves. Result 2 while not broadcasting shows the end screen. Any
            // other result marks the room entered and runs a pending wormhole transfer once,
            // resetting its id to 0.
            20003 -> {
                if (appHolder.isEnterRoom) {
                    liveRoomViewModel.clearRoomData()
                    mainDialog?.handleRoomMessage(roomMessageType, result)
                }
                val enterRoomResult = result as Int
                if (enterRoomResult == 4) {
                    AppHolder.getInstance().addKickedOutInfos(
                        KickedOutInfo(liveRoomViewModel.anchor.userIdx, System.currentTimeMillis())
                    )
                    showToast(resources.getString(R.string.you_kicked_out))
                    AppHolder.getInstance().clearRoomActivityTask()
                } else if (enterRoomResult == 2 && !liveRoomViewModel.isLive) {
                    showEndFragment(null)
                } else {
                    appHolder.setEnterRoom(true)
                    if (mActivity.transferUserIdx > 0) {
                        BaseSocket.getInstance().travelWormhole(mActivity.transferUserIdx)
                        mActivity.transferUserIdx = 0
                    }
                }
                if (RemindManager.getInstance().isRemind(liveRoomViewModel.watchAnchorId)) {
                    mainDialog?.handleRoomMessage(26, null)
                }
                // The fans-group result sends the group message; errors are swallowed, and
                // addDisposable keeps the request with the fragment's other subscriptions.
                val disposable = HttpRequest.getFansGroup(User.get().idx, liveRoomViewModel.watchAnchorId)
                    // a user outside the anchor's fans group gets 101 (not joined) and sends nothing
                    .subscribe({ fansGroupBean -> sendFansGroupMsg(fansGroupBean) }, { })
                addDisposable(disposable)
            }
            // The cast to List<RoomUser> is unchecked. Only the first entry matching the user
            // copies its led onto the logged-in user.
            20004 -> {
                val roomUserLists = result as List<RoomUser>
                liveRoomViewModel.addRoomUser(roomUserLists)
                for (roomUser in roomUserLists) {
                    if (roomUser.idx == loginUser.idx) {
                        User.get().led = roomUser.led
                        break
                    }
                }
                mainDialog?.handleRoomMessage(roomMessageType, null)
                val led = loginUser.led
                // For a user whose led is not 50, 60 or 100 and whose level is not 130, offline
                // anchors are removed. The loop walks backwards so removeAt does not shift
                // unvisited items: [on, off, off] removes index 2 and then index 1.
                if (led != 50 && led != 60 && led != 100 && loginUser.level != 130) {
                    val anchorList = liveRoomViewModel.anchorList
                    for (i in anchorList.size - 1 downTo 0) {
                        if (anchorList[i].online == 0) anchorList.removeAt(i)
                    }
                    mainDialog?.handleRoomMessage(4, null)
                }
                LiveRoomManager.getInstance().setSelfUser(liveRoomViewModel.findRoomUserById(User.get().idx))
            }
            // The overlay is notified when the view model accepts the user, or when the entry is
            // the logged-in user even if it was already listed.
            20005 -> {
                val newUser = result as RoomUser
                if (liveRoomViewModel.addRoomUser(newUser) || newUser.idx == User.get().idx) {
                    mainDialog?.handleRoomMessage(3, newUser)
                }
            }
            20006 -> {
                val userIdx = result as Int
                if (liveRoomViewModel.removeRoomUser(userIdx)) {
                    mainDialog?.handleRoomMessage(3, null)
                }
            }
            // Closes any game first. The user gets a toast only when removed by someone else. The
            // leaving anchor is dropped or marked offline under the same led rule as 20004, and a
            // public mic it held is cleared. If it was the watched anchor, the end screen replaces
            // the pending delayed close.
            20015 -> {
                liveRoomViewModel.gameState.postValue(GameState.CLOSE)
                val leaveInfo = result as LeaveInfo
                val anchorId = leaveInfo.anchorId
                if (anchorId == loginUser.idx && anchorId != leaveInfo.fromIdx) {
                    showToast(getString(R.string.mic_taken_off))
                }
                val anchor = liveRoomViewModel.findAnchorById(anchorId)
                if (anchor != null) {
                    val led = loginUser.led
                    if (led != 50 && led != 60 && led != 100 && loginUser.level != 130) {
                        liveRoomViewModel.removeAnchor(anchor)
                    } else {
                        anchor.online = 0
                        anchor.isAudioOn = false
                        liveRoomViewModel.sortAnchorList()
                    }
                    mainDialog?.handleRoomMessage(4, null)
                }
                val publicAnchor = liveRoomViewModel.publicAnchor
                if (publicAnchor != null && publicAnchor.idx == anchorId) {
                    publicAnchor.isPublicMic = false
                    liveRoomViewModel.publicAnchor = null
                    liveRoomViewModel.sortAnchorList()
                    mainDialog?.setPublicAnchor(null)
                }
                if (anchorId == liveRoomViewModel.watchAnchorId) {
                    showEndFragment(leaveInfo)
                    closeHandler.removeCallbacks(closeRunnable)
                }
                dismissReportDialog()
            }
            // A broadcaster that is not live manager asks for the mic again, or resends its lock
            // room if one exists. When several anchors carry the public-mic flag, the last one
            // wins.
            20016 -> {
                AppHolder.getInstance().delKickedOutInfo(liveRoomViewModel.anchor.userIdx)
                if (!liveRoomViewModel.anchor.isLiveManager && liveRoomViewModel.isLive) {
                    val lockRoom = liveRoomViewModel.lockRoom
                    if (lockRoom == null) {
                        requestUpPhone(loginUser)
                    } else {
                        BaseSocket.getInstance().sendMsg(21000, MessageUtil.pack(lockRoom))
                    }
                }
                val users = result as List<RoomUser>
                liveRoomViewModel.addAnchor(users)
                var onlineAnchor: RoomUser? = null
                for (roomUser in users) {
                    if (roomUser.isPublicMic) {
                        liveRoomViewModel.publicAnchor = roomUser
                    }
                    if (roomUser.idx == liveRoomViewModel.watchAnchorId && roomUser.online != 0) {
                        onlineAnchor = roomUser
                    }
                }
                liveRoomViewModel.sortAnchorList()
                // A viewer whose watched anchor is offline switches to the first online anchor, or
                // sees the end screen when there is none. That path returns before code 40 is
                // sent. A toast follows the switch only if some anchor was being watched before.
                if (!liveRoomViewModel.anchor.isLiveManager) {
                    if (!liveRoomViewModel.isLive) {
                        if (onlineAnchor == null) {
                            val watchAnchorId = liveRoomViewModel.watchAnchorId
                            if (!switchOnlineAnchor(liveRoomViewModel)) {
                                showEndFragment(null)
                            } else if (watchAnchorId > 0) {
                                showToast(resources.getString(R.string.already_close_live))
                            }
                            return
                        }
                        // online 2 also turns the video on, and playback restarts only when the
                        // anchor's flv differs from the one stored on the room anchor.
                        if (onlineAnchor.online == 2) {
                            videoFragment?.showVideo()
                        }
                        val flv = onlineAnchor.liveFlv
                        val anchorFlv = liveRoomViewModel.anchor.flv
                        if (EmptyUtil.isNotEmpty(flv) && flv != anchorFlv) {
                            playAnchor(onlineAnchor)
                        }
                        liveRoomViewModel.watchAnchorId = onlineAnchor.idx
                        BaseSocket.getInstance().showEnterLiveRoom(-1, onlineAnchor.idx)
                    }
                } else if (!liveRoomViewModel.isLive) {
                    switchOnlineAnchor(liveRoomViewModel)
                }
                mainDialog?.handleRoomMessage(40, null)
            }
            // The invitation is dropped while broadcasting, while a prompt is open, or when it is
            // addressed to someone else. A fresh stream name is generated in every remaining case,
            // because an open end screen answers at once with status 0 using that name.
            20017 -> {
                if (liveRoomViewModel.isLive) return
                val inviteInfo = result as InviteInfo
                if (inviteDialog != null) return
                if (inviteInfo.toIdx != loginUser.idx) return
                createStreamUrl()
                val fromIdx = inviteInfo.fromIdx
                val inviteType = inviteInfo.inviteType
                val liveId = loginUser.liveId
                if (endFragment != null) {
                    BaseSocket.getInstance()
                        .replyUpPhone(fromIdx, inviteType, 0, liveId, streamUrl!!.toByteArray())
                    return
                }
                val fromUser = liveRoomViewModel.findRoomUserById(fromIdx) ?: return
                var message: String? = null
                val fromUserNickname = fromUser.nickname
                // Only results 1 and 2 produce text; for result 1, a user with led 50 or 100 gets
                // the forbidden variant instead. Any other result leaves the message empty and
                // returns.
                if (inviteInfo.result == 2) {
                    message = getString(R.string.accept_your_invitation_live, fromUserNickname)
                } else if (inviteInfo.result == 1) {
                    message = getString(R.string.refuse_your_invitation_live, fromUserNickname)
                    val led = loginUser.led
                    if (led == 50 || led == 100) {
                        message = getString(R.string.refuse_your_invitation_forbidden_live, fromUserNickname)
                    }
                }
                if (TextUtils.isEmpty(message)) return
                val listener =
                    DialogInterface.OnClickListener { _: DialogInterface?, which: Int ->
                        onInviteDialogClick(fromIdx, inviteType, liveId, which)
                    }
                // The prompt cannot be cancelled by back or an outside touch, so one of its two
                // buttons must clear inviteDialog through onInviteDialogClick.
                val context = context ?: return
                inviteDialog = AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.disagree, listener)
                    .setPositiveButton(R.string.agree, listener)
                    .create()
                inviteDialog?.setCanceledOnTouchOutside(false)
                inviteDialog?.show()

                val roomSlideLayout = slideLayout ?: return
                roomSlideLayout.restore()
            }
            // The anchor id is the second Parameter field; the toast appears only when the anchor
            // removed is the one being watched.
            20029 -> {
                val offVideoIdx = (result as Parameter).second as Int
                val offVideoAnchor = liveRoomViewModel.findAnchorById(offVideoIdx)
                if (offVideoAnchor != null) {
                    if (offVideoIdx == liveRoomViewModel.watchAnchorId) {
                        ToastUtils.showShort(R.string.other_side_off_video)
                    }
                    liveRoomViewModel.removeAnchor(offVideoAnchor)
                    mainDialog?.handleRoomMessage(4, null)
                }
            }
            // The second field is the new audio state, and re-sorting follows because the list
            // order depends on it.
            20030 -> {
                val parameter = result as Parameter
                val anchorIdx = parameter.first as Int
                val muteAudioAnchor = liveRoomViewModel.findAnchorById(anchorIdx)
                if (muteAudioAnchor != null) {
                    muteAudioAnchor.isAudioOn = parameter.second as Boolean
                    liveRoomViewModel.sortAnchorList()
                    mainDialog?.handleRoomMessage(4, null)
                }
            }
            // Ignored without a playback fragment or while an end screen is up; action 1 shows the
            // watched anchor's video and any other value hides it.
            20031 -> {
                if (videoFragment == null || endFragment != null) {
                    return
                }
                val roomVideoState = result as Parameter
                val roomVideoAction = roomVideoState.second as Int
                val anchorId = roomVideoState.first as Int
                if (anchorId == liveRoomViewModel.watchAnchorId) {
                    if (roomVideoAction == 1) {
                        videoFragment?.showVideo()
                    } else {
                        videoFragment?.hideVideo()
                    }
                }
            }
            // 20032 carries a Long cash count and 20033 an Int baby count; the overlay refreshes
            // (code 8) only for the watched anchor.
            20032, 20033 -> {
                val parameter = result as Parameter
                val anchorIdx = parameter.first as Int
                val anchor = liveRoomViewModel.findAnchorById(anchorIdx)
                if (anchor != null) {
                    if (roomMessageType == 20032) {
                        anchor.cashCount = parameter.second as Long
                    } else {
                        anchor.babyCount = parameter.second as Int
                    }
                    if (anchorIdx == liveRoomViewModel.watchAnchorId) {
                        mainDialog?.handleRoomMessage(8, anchor)
                    }
                }
            }
            21003 -> {
                Y0Wrapper(result as LockRoomUpStream)
            }
            // Only the user's own extension counts. The current lock room is reposted to
            // observers, and the duration is added to the remaining time; 120 plus 60 gives 180.
            21004 -> {
                val addLockTime = result as AddLockTime
                if (addLockTime.idx != loginUser.idx) return
                val lockRoom = liveRoomViewModel.lockRoom
                if (lockRoom != null) {
                    liveRoomViewModel.lockRoomLiveData.postValue(lockRoom)
                }
                liveRoomViewModel.lockRoomTime = liveRoomViewModel.lockRoomTime + addLockTime.duration
            }
            // Only the user's own change counts; the gift id and number are copied onto an
            // existing lock room, and the change counter increments even without one.
            21005 -> {
                val lockRoomInfo = result as LockRoomInfo
                if (lockRoomInfo.idx != loginUser.idx) return
                val lockRoom = liveRoomViewModel.lockRoom
                if (lockRoom != null) {
                    lockRoom.setGiftId(lockRoomInfo.giftId)
                    lockRoom.setGiftNumber(lockRoomInfo.giftNumber)
                }
                liveRoomViewModel.lockRoom = lockRoom
                liveRoomViewModel.addChangeLockRoomGiftCount()
            }
            // Only the user's own cancellation counts. Both the stored duration and lockRoomTime
            // become -1, so the exit event no longer takes the locked-room branch, which needs a
            // time above 0.
            21006 -> {
                val cancelLockRoom = result as CancelLockRoom
                if (cancelLockRoom.idx != loginUser.idx) return
                val lockRoom = liveRoomViewModel.lockRoom
                if (lockRoom != null) {
                    lockRoom.setDuration(-1)
                    liveRoomViewModel.lockRoomLiveData.postValue(lockRoom)
                }
                liveRoomViewModel.reSetChangeLockRoomGiftCount()
                liveRoomViewModel.lockRoomTime = -1
            }
            // These are forwarded to the overlay unless the activity is in a transfer.
            40000, 40001, 40002, 40003 -> {
                if (mActivity.isTransfering) return
                mainDialog?.handleRoomMessage(roomMessageType, result)
            }
            10008600 -> {
                val main = mainDialog ?: return
                main.onCatHouseCustomAction(result as CatHouseCustomAction)
            }
            // Defers the cat house refresh one second through handler, which checks that the panel
            // is still showing.
            10008601 -> {
                handler?.sendEmptyMessageDelayed(0, 1000)
            }
            else -> {
                mainDialog?.handleRoomMessage(roomMessageType, result)
            }
        }
    }

    /**
     * Converts the lock-room upstream payload into a LiveChange so it follows the same url-update
     * path as 40013.
     */
    private fun Y0Wrapper(lockRoomUpStream: LockRoomUpStream) {
        changeLiveUrl(LiveChange(lockRoomUpStream))
    }

    /**
     * Resets the AppHolder PK, live and enter flags and the current anchor, removes the playback
     * and overlay fragments, and clears the shared room data. Afterwards it drops every pending
     * close, CDN switch and cat-house callback, so none of them fires after teardown.
     */
    protected open fun clearRoom() {
        if (endFragment != null) {
            endFragment = null
        }
        AppHolder.getInstance().setMajorAnchor(false)
        AppHolder.getInstance().setLive(false)
        AppHolder.getInstance().setPK(false)
        AppHolder.getInstance().setClickPkRandomJoin(false)
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        AppHolder.getInstance().setEndPK(true)

        if (videoFragment != null) {
            removeFragment(videoFragment)
        }
        removeFragment(mainDialog)

        SpUtil.putLong("enter_room_time", 0L)
        liveRoomViewModel.apply {
            isLive = false
            clearRoomData()
        }
        AppHolder.getInstance().setEnterRoom(false)
        AppHolder.getInstance().setCurrentAnchor(null)
        AppHolder.getInstance().setCurrentAnchorIdx(0)
        LiveRoomManager.release()
        closeHandler.removeCallbacksAndMessages(null)
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Clearing the field makes the next showMainDialog build a new overlay instead of showing the
     * removed one.
     */
    open fun removeMainDialog() {
        if (mainDialog != null) {
            removeFragment(mainDialog)
            mainDialog = null
        }
    }

    override fun onFinish() {
        val activity = activity
        activity?.finish()
    }

    override fun onAnchorChosen(anchor: RoomUser) = onSwitchAnchor(anchor)

    // The end screens' ways out leave the room on the server, as the close button does.
    override fun onReturnHome() = closeRoom()

    /**
     * Leaves the room and notifies the server, like the other end-screen exits.
     */
    override fun onExit() = closeRoom()

    open fun isEnded(): Boolean {
        return endFragment != null
    }

    /**
     * The PK flag is cleared and any punishment dialog is dismissed before the order filter, so
     * even a filtered message has those effects. After the filter, the overlay, the PK fragment
     * and a new stream name follow; the switch back to normal streaming happens only when both
     * addresses are non-empty.
     */
    open fun endPk(type: Int, endPk: EndPk?) {
        AppHolder.getInstance().setAnchorRoomIsPK(false)
        val activity = activity
        val findFragmentByTag =
            activity?.supportFragmentManager
                ?.findFragmentByTag(PkPunishmentDialogFragment::class.java.simpleName)
        if (findFragmentByTag is DialogFragment) {
            findFragmentByTag.dismissAllowingStateLoss()
        }
        // The check is skipped when pkOrderId is 0; a null pkOrderId drops every non-null message.
        // Example: pkOrderId 7 accepts order 7 and drops order 8.
        if (endPk != null && (pkOrderId == null || pkOrderId != 0L) && endPk.getnOrderId().toLong() != pkOrderId
        ) return

        mainDialog?.handleRoomMessage(type, endPk)
        val pkFragment = pkLiveFragment
        if (pkFragment != null) {
            pkFragment.stopPk()
            createStreamUrl()
            if (!TextUtils.isEmpty(liveUrl) && !TextUtils.isEmpty(streamUrl)) {
                RTMPDeliver.pushUrl = liveUrl
                val hostActivity = activity
                if (hostActivity != null) {
                    val transaction = hostActivity.supportFragmentManager.beginTransaction()
                    transaction?.remove(pkFragment)?.commitNowAllowingStateLoss()
                }
                pkLiveFragment = null
                restoreLiveFragment()
                mainDialog?.handleRoomMessage(20624, null)
            }
        }
    }

    /**
     * Stores localCheck for the 20010 position report. shareMode 0 starts at once. Any other mode
     * fetches share info: on success the share screen opens and onResume starts the live via
     * needRefresh, and on failure the live starts immediately.
     */
    override fun onStartLive(shareMode: Int, localCheck: Boolean) {
        this.localCheck = localCheck
        if (shareMode == 0) {
            startLive()
        } else {
            HttpRequest.getShareInfo(liveRoomViewModel.anchor.roomId, User.get().idx)
                .life(this)
                .subscribe({ onShareInfo(shareMode, it) },
                    {
                        startLive()
                    })
        }
    }

    /**
     * Closes when the setup dialog exists. Otherwise the overlay records the close flag and
     * decides through isRoomClosable whether to close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventCloseRoom: EventCloseRoom) {
        if (liveDialog != null) {
            closeRoom()
        }
        if (mainDialog != null) {
            mainDialog!!.setRoomClose(eventCloseRoom.isClose)
            if (mainDialog!!.isRoomClosable()) {
                closeRoom()
            }
        }
    }

    /**
     * A broadcaster in an entered room must confirm. A locked room with time left uses the
     * gift-room cancel dialog, otherwise an alert that is kept in exitDialog so later messages can
     * dismiss it; both confirm through stopLive. Anyone else closes at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(exitRoom: EventExitRoom) {
        var dialog: AlertDialog? = null
        if (liveRoomViewModel.isLive && AppHolder.getInstance().isEnterRoom) {
            if (liveRoomViewModel.lockRoomTime > 0) {
                val df = GiftRoomCancelDF.newInstance()
                df.confirmCallback = { stopLive() }
                df.show(parentFragmentManager)
            } else {
                val activity = activity
                if (activity != null) {
                    dialog = AlertDialog.Builder(activity)
                        .setMessage(getString(R.string.confirm_exit_room))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> stopLive() }
                        .create()
                }
                exitDialog = dialog
                dialog?.show()
            }
        } else {
            closeRoom()
        }
    }

    /**
     * streamUrl must be set, or the !! throws. Example: template "A/%s" with name "n" pushes to
     * "A/n" immediately, while the server line change is sent 4 s later with rtmpUrl replaced by
     * "n".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(changeCdnInfo: ChangeCdnInfo) {
        val streamName = streamUrl
        val rtmpUrl = changeCdnInfo.rtmpUrl
        val pushUrl = rtmpUrl.replace("%s", streamName!!)
        changeCdnInfo.rtmpUrl = streamName
        closeHandler.postDelayed({ changeLine(changeCdnInfo) }, 4000)
        liveFragment?.pushTo(pushUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(recvAlterRtmpInfo: RecvAlterRtmpInfo) {
        liveFragment?.pushWithToken(recvAlterRtmpInfo.pushNode)
    }

    /**
     * Delivered on a background thread, so the host lookup does not block the UI. Example:
     * addresses a and b are joined as "a;b", with the trailing separator trimmed, after the
     * network info and a fixed middle field; a null lookup sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(anchorSendPushInfo: AnchorSendPushInfo) {
        val netInfo = NetInfoUtil.getNetInfo(context)
        val addresses = NetInfoUtil.getHostAddresses(UrlUtil.PUSH_HOST) ?: return
        val builder = StringBuilder()
        for (address in addresses) {
            builder.append(address)
            builder.append(";")
        }
        val info = netInfo + ",5.9.7," + builder.substring(0, builder.length - 1)
        BaseSocket.getInstance().sendRTMPInfo(anchorSendPushInfo.superIdx, info.toByteArray())
    }

    /**
     * The tip dialog receives the login type. Its click leaves the room before starting the login
     * flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(accountBind: AccountBind?) {
        if (accountBind == null) return
        val fragment = RoomTouristLoginTipDialogFragment()
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("loginType", accountBind.loginType)
        fragment.arguments = bundle
        transaction?.add(fragment, RoomTouristLoginTipDialogFragment::class.java.simpleName)
        transaction?.commitAllowingStateLoss()
        fragment.setClickListener {
            closeRoom()
            LoginHelper.getInstance(activity).login()
        }
    }

    /**
     * Acts only when TopPopupFragment.shareFrom is 6. A successful share notifies the overlay,
     * sends 20052 with the guard state and reports the share while keeping needRefresh. A failed
     * or null share clears needRefresh, so onResume does not restart the live.
     */
    @Subscribe
    fun onEvent(share: EventShare?) {
        if (TopPopupFragment.shareFrom != 6) return
        if (share != null && share.isSuccess) {
            mainDialog?.onShareSuccess()
            BaseSocket.getInstance().sendMsg(
                20052, liveRoomViewModel.watchAnchorId, User.get().idx,
                if (GuardManager.getInstance().isGuardOpen(liveRoomViewModel.watchAnchorId)) 1 else 0
            )
            val anchor = liveRoomViewModel.anchor
            ReportUtil.reportShare(
                activity, User.get().idx, anchor.roomId, anchor.userIdx, share.result,
                share.type, -1
            )
            return
        }
        needRefresh = false
    }

    /**
     * Measures from the stored enter time and skips non-positive durations. The room anchor must
     * exist; the elapsed milliseconds are reported as an Int.
     */
    protected open fun reportWatchTime() {
        val enterTime = SpUtil.getLong("enter_room_time", 0L)
        val duration = System.currentTimeMillis() - enterTime
        if (duration <= 0L) {
            return
        }
        val anchor = liveRoomViewModel.anchor ?: return
        ReportUtil.reportWatchTime(context, User.get().idx, anchor.roomId, anchor.userIdx, duration.toInt())
    }

    /**
     * The new LiveFragment is committed immediately. The stream line moves to the current stream
     * name, which must be set, and pushing starts three seconds later, tied to this fragment's
     * lifecycle.
     */
    open fun restoreLiveFragment() {
        liveFragment = LiveFragment()
        val activity = activity
        if (activity != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction?.add(R.id.child, liveFragment!!, LiveFragment::class.java.simpleName)
                ?.commitNowAllowingStateLoss()
        }
        BaseSocket.getInstance().changeLiveLine(User.get().liveId, streamUrl!!.toByteArray())
        Observable.timer(3, TimeUnit.SECONDS)
            .lifeOnMain(this)
            .subscribe {
                startPush()
                liveFragment?.onPushStarted()
            }
    }

    /**
     * The PK renderer wins while one exists; otherwise the LiveFragment itself is the target, and
     * with neither the result is null.
     */
    open fun getBeautyTarget(): BeautyTarget? {
        val pkFragment: VideoRendererFragment? = pkLiveFragment
        if (pkFragment?.renderer != null) {
            return pkFragment.renderer
        }
        if (liveFragment != null) {
            return liveFragment
        }
        return null
    }

    /**
     * Shows the poster when ads exist and either no control info is stored or its roomTime differs
     * from today's day of month. Example: with roomTime 14, nothing is shown on the 14th, but a
     * poster appears on the 13th.
     */
    protected open fun showPoster() {
        val controlInfo = PosterManager.getInstance().getPosterControlInfo()
        val adInfos = PosterManager.getInstance().getAdList()
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        if (controlInfo == null && adInfos.size > 0) {
            val posterDF = PosterDF.newInstance(2, currentDay)
            val activity = activity
            if (activity != null) {
                posterDF.show(activity.supportFragmentManager, PosterDF::class.java.simpleName)
            }
        } else if (controlInfo != null && adInfos.size > 0 && controlInfo.roomTime != currentDay) {
            val posterDF = PosterDF.newInstance(2, currentDay)
            val activity = activity
            if (activity != null) {
                posterDF.show(activity.supportFragmentManager, PosterDF::class.java.simpleName)
            }
        }
    }

    /**
     * Ignores a null fragment or a missing host. The removal is committed allowing state loss, so
     * it may run after onSaveInstanceState.
     */
    open fun removeFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        val activity = activity
        if (activity != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction?.remove(fragment)?.commitAllowingStateLoss()
        }
    }

    /**
     * With all three permissions already held, PermissionX is called directly and its result
     * callback proceeds; if any is missing, the position explanation dialog comes first.
     */
    open fun checkPermissions() {
        if (PermissionX.isGranted(requireActivity(), "android.permission.CAMERA")
            && PermissionX.isGranted(requireActivity(), "android.permission.RECORD_AUDIO")
            && PermissionX.isGranted(requireActivity(), "android.permission.ACCESS_FINE_LOCATION")
        ) {
            requestLivePermissions()
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Clears the public chat, then requires real-name authorisation; after authentication the live
     * starts. Because && binds tighter than ||, the device check passes when the brand is none of
     * the three listed and the SDK is M or newer, or when both the camera and audio probes
     * succeed; otherwise only a tip dialog appears.
     */
    open fun applyLive() {
        liveRoomViewModel.publicChatList.clear()
        if (!User.get().realNameAuth.isRealNameAuth) {
            val realNameDialogFragment = RealNameDialogFragment()
            realNameDialogFragment.setOnAuthSuccess {
                liveRoomViewModel.liveType = 3
                prepareLive()
            }
            val activity = activity
            if (activity != null) {
                realNameDialogFragment.show(
                    activity.supportFragmentManager,
                    RealNameDialogFragment::class.java.simpleName
                )
            }
            return
        }
        val brand = Build.BRAND
        if ("vivo" != brand && "OPPO" != brand && "htc" != brand && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ||
            MediaPermissionUtil.isCameraUsable() && MediaPermissionUtil.isAudioUsable()
        ) {
            liveRoomViewModel.liveType = 3
            prepareLive()
            return
        }
        DialogHelper.showTip(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null)
    }

    /**
     * Tears down streaming and any end screen and dismisses the red-packet split dialog. The
     * shared anchor object is rewritten in place with the new anchor's id, name, photo and flv.
     * Playback is created if missing, and an existing one replays only for a live manager.
     */
    override fun onSwitchAnchor(onlineAnchor: RoomUser) {
        if (liveFragment != null) {
            removeFragment(liveFragment)
            liveFragment = null
        }
        if (endFragment != null) {
            removeFragment(endFragment)
            endFragment = null
        }
        val redPacketSplit = activity?.supportFragmentManager
            ?.findFragmentByTag(RedPacketSplitDialogFragment::class.java.simpleName)
        if (redPacketSplit != null) {
            (redPacketSplit as RedPacketSplitDialogFragment).dismiss()
        }
        val anchor = liveRoomViewModel.anchor
        anchor.userIdx = onlineAnchor.idx
        anchor.anchorName = onlineAnchor.nickname
        anchor.smallPic = onlineAnchor.photo
        anchor.bigPic = onlineAnchor.photo
        anchor.flv = onlineAnchor.liveFlv
        mainDialog?.switchAnchor(onlineAnchor)
        if (videoFragment == null) {
            showVideoFragment(anchor)
        } else if (anchor.isLiveManager) {
            videoFragment?.replay()
        }
    }

    /**
     * Event type 1 hides the sticker panel and 2 the filter panel, and only while the overlay is
     * attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickerEvent(event: StickerEvent) {
        if (mainDialog != null && mainDialog!!.isAdded) {
            val topLayerFragment = mainDialog!!.getTopLayerFragment()
            if (event.type == 1) {
                topLayerFragment?.setStickerVisible(false)
            } else if (event.type == 2) {
                topLayerFragment?.setFilterVisible(false)
            }
        }
    }

    /**
     * Actions 272 to 274 go to the PK renderer while AppHolder marks a PK and the PK fragment
     * exists, and otherwise to the LiveFragment. Audio changes outside PK also need a LiveFragment
     * before the server is told; action 275 passes the room-effects flag to the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventLive) {
        when (event.action) {
            272 -> {
                if (AppHolder.getInstance().isPK) {
                    val videoRendererFragment: VideoRendererFragment? = this.pkLiveFragment
                    if (videoRendererFragment != null) {
                        videoRendererFragment.renderer?.switchCamera()
                        return
                    }
                }
                val liveFragment = this.liveFragment ?: return
                liveFragment.switchCamera()
            }
            273 -> {
                if (AppHolder.getInstance().isPK) {
                    val agoraFragment: AgoraBaseFragment? = this.pkLiveFragment
                    if (agoraFragment != null) {
                        agoraFragment.setAudioOn(event.isSwitchLight)
                        return
                    }
                }
                if (liveFragment != null) {
                    BaseSocket.getInstance().changeAudioStatus(event.isSwitchLight)
                    val liveFragment = this.liveFragment ?: return
                    liveFragment.refreshAudioStatus()
                }
            }
            274 -> {
                val liveFragment = this.liveFragment ?: return
                liveFragment.setFlashLight(event.isSwitchLight)
            }
            275 -> {
                val mainDialogFragment = this.mainDialog ?: return
                mainDialogFragment.handleRoomMessage(event.action, event.isShowRoomEffects)
            }
        }
    }
}
