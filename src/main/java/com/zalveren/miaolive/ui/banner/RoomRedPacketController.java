/*
 * Drives a live room's red-packet and blessing-bag widgets: it inflates each view lazily from its
 * stub, reacts to taps, and opens the cover, receive or web dialogs. For red packets, setProgress
 * must supply the progress before showRedPacket is called. A tap on the view runs openRedPacket,
 * which either shows the receive dialog or calls showCover. showCover picks a coverState, and
 * onCoverAction later uses it to follow the anchor, dismiss the dialog or send the claim over the
 * socket. status and coverState are shared across these calls, and both hideRedPacket and the
 * view's finish listener reset status to 0.
 */
package com.zalveren.miaolive.ui.banner;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.model.BlessingBagInfo;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.BlessingBagFailDF;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerPageListener;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketCoverDF;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.ui.multiplayervideo.VideoRoomCallback;
import com.zalveren.miaolive.ui.view.RoomBlessingBagView;
import com.zalveren.miaolive.ui.view.RoomRedPacketView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.struct.ChatMessage;

public class RoomRedPacketController {
    private final FragmentActivity activity;
    private final View rootView;
    private final RoomViewModel viewModel;
    private RedPacketProgress progress;
    private RoomBlessingBagView blessingBagView;
    /**
     * Starts as a new object so that getNStatus can be read before anything sets it. A value of 2
     * sends taps to the receive dialog, and 1 makes the cover claimable.
     */
    private RedPacketStatus status = new RedPacketStatus();
    /**
     * A value of 1 blocks blessing-bag taps with a toast.
     */
    private int blessingState;
    /**
     * Set in showCover and read in onCoverAction: 1 follows the anchor, 2 and 3 dismiss the dialog
     * and notify the multiplayer callback, and 0 and 9 attempt the claim.
     */
    private int coverState;
    private VideoRoomCallback multiplayerCallback;
    private RoomRedPacketView redPacketView;

    public RoomRedPacketController(FragmentActivity activity, View rootView, RoomViewModel viewModel, VideoRoomCallback callback) {
        this.rootView = rootView;
        this.activity = activity;
        this.viewModel = viewModel;
        multiplayerCallback = callback;
    }

    /**
     * After a successful follow, coverState becomes 9, so the next tap on the same dialog takes
     * the claim branch.
     */
    private void onFollowResult(RedPacketCoverDF dialog, FollowCode followCode) throws Throwable {
        coverState = 9;
        dialog.setCoverBackground();
    }

    private void onCoverAction(RedPacketCoverDF dialog) {
        // A user watching their own room cannot claim.
        if (viewModel.getWatchAnchorId() == User.get().getIdx()) {
            ToastUtils.showStringRes(R.string.can_not_draw_merchant);
            return;
        }
        switch (coverState) {
            case 1:
                // Follows with flag 1; a failure shows the server-error toast through
                // ToastErrorHandler.
                LiveApi.followUser(viewModel.getWatchAnchorId(), 1)
                        .to(RxLife.toMain(activity))
                        .subscribe(followCode -> onFollowResult(dialog, followCode), ToastErrorHandler.INSTANCE);
                break;
            case 2:
                dialog.dismissAllowingStateLoss();
                if (multiplayerCallback != null) {
                    multiplayerCallback.onUpMicFailed();
                }
                break;
            case 3:
                dialog.dismissAllowingStateLoss();
                if (multiplayerCallback != null) {
                    multiplayerCallback.refreshSeats();
                }
                break;
            case 0:
            case 9:
                // The claim is sent only once the view's remaining time is zero or less; before
                // that, a toast says it is not yet active.
                if (redPacketView.getLastTime() <= 0) {
                    ChatMessage redPacketAddress = new ChatMessage(User.get().getNickname(), 64);
                    // Sent as socket message 20913 with the packet id from progress, the user, the
                    // anchor, a zero and a chat message. The dialog closes without waiting for a
                    // reply.
                    BaseSocket.getInstance().sendMsg(20913, Long.valueOf(progress.getNRedId()), Integer.valueOf(User.get().getIdx()), Integer.valueOf(viewModel.getWatchAnchorId()), Integer.valueOf(0), redPacketAddress);
                    dialog.dismissAllowingStateLoss();
                } else {
                    ToastUtils.showText("未到生效时间");
                }

                break;
        }
    }

    private void openRedPacket() {
        // Status 2 builds the receive dialog from the cash and id held in status; any other status
        // goes to the cover.
        if (status.getNStatus() == 2) {
            RedPacketOpen packetOpen = new RedPacketOpen();
            packetOpen.setNCash(status.getNCash());
            packetOpen.setNRedId(status.getNRedId());
            RedPacketReceiveDF.newInstance(packetOpen, status.getSenderName()).showIfAbsent(activity.getSupportFragmentManager());
        } else {
            showCover();
        }
    }

    private void showCover() {
        //红包信息未拉取
        if (progress == null) {
            return;
        }

        // Copies the view's remaining countdown into progress, truncated to int, so the cover
        // dialog starts from the current time.
        progress.setNTime((int) redPacketView.getLastTime());
        if (status.getNStatus() == 1) {
            coverState = 9;
        } else {
            // Condition 1 counts as met when the anchor is already followed: the state becomes 9
            // and attention is sent over the socket. Otherwise the condition number becomes the
            // cover state directly.
            if (progress.getNCondition() == 1 && FollowManager.getInstance().isFollowed(viewModel.getWatchAnchorId())) {
                coverState = 9;
                BaseSocket.getInstance().attentionUser(viewModel.getWatchAnchorId(), true);
            } else {
                coverState = progress.getNCondition();
            }
        }

        RedPacketCoverDF dialog = RedPacketCoverDF.newInstance(progress, viewModel.getWatchAnchorId(), coverState);
        dialog.showIfAbsent(activity.getSupportFragmentManager());
        // The listener reads coverState at tap time, so a change made by onFollowResult applies to
        // the next tap.
        dialog.setListener(() -> onCoverAction(dialog));
    }

    public void releaseBlessingBag() {
        if (blessingBagView != null) {
            blessingBagView.timerDispose();
        }
    }

    public void onRedPacketMessage(RedPacketMessage packetMsg) {
        // A message for the packet currently shown and visible takes the normal open path. Any
        // other message shows the receive dialog with cash -1 and the sender's name.
        if (progress != null && redPacketView != null && packetMsg.getRedId() == progress.getNRedId() && redPacketView.getVisibility() == View.VISIBLE) {
            openRedPacket();
        } else {
            //弹框提示
            RedPacketOpen packetOpen = new RedPacketOpen();
            packetOpen.setNCash(-1);
            packetOpen.setNRedId(packetMsg.getRedId());
            RedPacketReceiveDF.newInstance(packetOpen, packetMsg.getFromName()).showIfAbsent(activity.getSupportFragmentManager());
        }
    }

    public RedPacketStatus getStatus() {
        return status;
    }

    public RedPacketProgress getProgress() {
        return progress;
    }

    public boolean isRedPacketVisible(){
        return redPacketView!=null && redPacketView.getVisibility() == View.VISIBLE;
    }

    public void hideRedPacket(){
        if (redPacketView != null) {
            redPacketView.setVisibility(View.GONE);
            // Hiding also resets status to 0 and disposes the view's notify and countdown
            // subscriptions when they exist.
            status.setNStatus(0);
            if (redPacketView.getNotifyViewDisposable() != null) {
                redPacketView.getNotifyViewDisposable().dispose();
            }

            if (redPacketView.getCounterTime() != null) {
                redPacketView.getCounterTime().dispose();
            }
        }
    }

    public void setBlessingState(int state) {
        this.blessingState = state;
    }

    public void setProgress(RedPacketProgress progress) {
        this.progress = progress;
    }

    public void showBlessingBag(BlessingBagInfo blessingBagInfo) {
        // The stub is inflated only on the first call; later calls reuse the view, replace its
        // listener and restart it.
        if (blessingBagView == null) {
            final ViewStub stub = rootView.findViewById(R.id.live_stub_blessing_bag);
            if (stub != null) {
                blessingBagView = (RoomBlessingBagView) stub.inflate();
            }
        }
        blessingBagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: blessingState 1 blocks the tap. A percent of exactly 1
                // shows the fail dialog to users below grade 3 and sends socket message 20921 with
                // the bag id and user for everyone else. Any other percent opens the info page.
                if (blessingState == 1) {
                    ToastUtils.showStringRes(R.string.merchant_not_allowed);
                    return;
                }
                if (blessingBagInfo.getPercent() == 1) {
                    if (User.get().getGradeLevel() < 3) {
                        BlessingBagFailDF.newInstance(viewModel.getWatchAnchorId()).showIfAbsent(activity.getSupportFragmentManager());
                    } else {
                        BaseSocket.getInstance().sendMsg(20921, blessingBagInfo.getNLuckBagId(), User.get().getIdx());
                        ToastUtils.showStringRes(R.string.getting_linggan);
                    }
                } else {
                    openLuckBagInfo();
                }
            }
        });
        blessingBagView.start(blessingBagInfo);
    }

    public void openLuckBagInfo() {
        // Only builds the URL with the anchor id as a query parameter; no request is sent here.
        String url = ParserFactory.get(DomainConfig.getBroadUrl("/H5/Luckybag/info"))
                .add("anchoridx", viewModel.getWatchAnchorId())
                .getUrl();
        WebDialogFragment.newInstance(url, -1).showIfAbsent(activity.getSupportFragmentManager());
    }

    public void showRedPacket() {
        // progress must be set before this call; a packet belonging to a different anchor is
        // ignored.
        if (progress.getNAnChorIdx() != viewModel.getWatchAnchorId()) {
            return;
        }

        if (redPacketView == null) {
            final ViewStub stub = rootView.findViewById(R.id.live_stub_red_packet);
            if (stub != null) {
                redPacketView = (RoomRedPacketView) stub.inflate();
            }
        }

        // When the view's notify pager finishes, status resets to 0; onStarted does nothing.
        redPacketView.setNotifyViewpagerListener(new BannerPageListener() {
            @Override
            public void onFinished() {
                status.setNStatus(0);
            }

            @Override
            public void onStarted() {

            }
        });

        // Taps on the view go through openRedPacket, and start hands the view the current progress
        // and view model.
        redPacketView.setOnRedPacketClickListener(this::openRedPacket);
        redPacketView.start(progress, viewModel);
    }
}
