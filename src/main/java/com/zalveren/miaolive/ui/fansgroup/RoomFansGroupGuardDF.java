/*
 * A bottom sheet that hosts a web page about an anchor's fans group or guard and carries the
 * page's script calls back into the live room. onCreate picks the anchor and builds the page
 * address, with the user, anchor, room and socket token as query values. onCreateView wires a
 * script bridge named "android" and a web client, then loads that address. Calls from the page can
 * close the sheet, send gifts through the room socket, post room events, or open the member list.
 * The web view is destroyed together with the fragment.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.util.ParserFactory;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SendGift;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsBridge;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.CustomWebViewClient;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.struct.ChatMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间粉丝团守护
 */
public class RoomFansGroupGuardDF extends BaseDialogFragment {

    /**
     * Shared room state that supplies the watched anchor, the room users, and the room id and
     * type.
     */
    private RoomViewModel viewModel;
    private static String TAG = RoomFansGroupGuardDF.class.getSimpleName();
    private WebView webView;
    private String url;
    private int anchorIdx;
    /**
     * Looked up once in onCreate. When it is null, gift-task events are not posted and the member
     * list opens with an empty name.
     */
    private RoomUser roomUser;
    private DismissListener dismissListener;

    public static RoomFansGroupGuardDF newInstance() {
        return new RoomFansGroupGuardDF();
    }

    public static RoomFansGroupGuardDF newInstance(int anchorIdx) {
        RoomFansGroupGuardDF df = new RoomFansGroupGuardDF();
        Bundle bundle = new Bundle();
        bundle.putInt("anchor_idx", anchorIdx);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(RoomViewModel.class);

        boolean isOther = false;
        Bundle bundle = getArguments();
        // An anchor index above 0 in the arguments marks another anchor (isOther). With no
        // arguments, or an index of 0, the anchor being watched is used.
        if (bundle != null && bundle.getInt("anchor_idx") > 0) {
            anchorIdx = bundle.getInt("anchor_idx");
            isOther = true;
        } else {
            anchorIdx = viewModel.getWatchAnchorId();
        }
        roomUser = viewModel.findRoomUserById(anchorIdx);

        int roomId = viewModel.getAnchor().getRoomId();
        // When isRoomVoiceFive is true, the guard page is built with room type fixed at 2 and its
        // host chosen by channel. Otherwise the fans-group page gets the view model's room type
        // and the isother flag.
        if (viewModel.isRoomVoiceFive()) {
            url = ParserFactory
                    .parseD0(AppChannel.isMoreInChannel() ? DomainConfig.getDefaultBroadUrl("/H5/Guard/IndexV2") : DomainConfig.getMallUrl("/H5/Guard/IndexV2"))
                    .put("useridx", User.get().getIdx())
                    .put("toUseridx", anchorIdx)
                    .put("roomid", roomId)
                    .put("token", BaseSocket.getInstance().getToken())
                    .put("roomtype", 2)
                    .put("mbrand", AppChannel.isOverseasOrMoreIn() ? 1 : 0)
                    .put("lv", 1)
                    .build();
        } else {
            url = ParserFactory.parseD0(DomainConfig.getMallUrl("/H5/FansGr/MyJoinFgInfo"))
                    .put("useridx", User.get().getIdx())
                    .put("anchoridx", anchorIdx)
                    .put("roomid", roomId)
                    .put("token", BaseSocket.getInstance().getToken())
                    .put("roomtype", viewModel.roomType)
                    .put("isother", isOther ? 1 : 0)
                    .build();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_fans_group_guard, container, false);

        webView = view.findViewById(R.id.webView);
        JsInjection injection = new JsInjection(getActivity());
        injection.setCallback(new JsInjection.JsInjectionListener() {
            @Override
            public void openUrl(String url) {
                // Links the page asks to open are loaded in this same web view.
                webView.loadUrl(url);
            }

            @Override
            public void onBack() {
                dismissAllowingStateLoss();
            }

            @Override
            public void close() {
                // Closing also notifies the dismiss listener, if one was set. onBack only
                // dismisses, allowing state loss.
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }

            @Override
            public void onSendExclusiveGift(SendGift sendGift) {
                // An unknown gift id sends nothing but still closes the sheet. Room type 0 sends
                // one gift through sendGift, type 2 sends a raw socket message from the user to
                // the target, and other room types send nothing.
                Gift gift = GiftManager.getInstance().getGiftById(sendGift.getGiftid());
                if (gift != null) {
                    if (viewModel.roomType == 0) {
                        BaseSocket.getInstance().sendGift(sendGift.getTouser(), gift.getGiftId(), 1, gift.getGiftType(), 0, 1);
                    } else if (viewModel.roomType == 2) {
                        BaseSocket.getInstance().sendMsg(31023,
                                User.get().getIdx(), sendGift.getTouser(), //自己的userIdx,赠送给麦上的userIdx
                                gift.getGiftId(), 1, gift.getGiftType(), 1, 1/*连击批次*/,
                                new ChatMessage(sendGift.getIcon(), 256));
                    }
                }
                close();
            }

            @Override
            public void onFansClubTask(SendGift sendGift) {
                close();
                // The dialog closes first. The room event is posted only for a "gift" task when
                // the room user is known.
                if (sendGift.getType().equals("gift") && roomUser != null) {
                    EventBus.getDefault().post(new EventRoomMessage(10001, roomUser));
                }
            }

            @Override
            public void onFansList(String anchoridx) {
                // 打开粉丝团成员列表
                FansGroupMemberDF.newInstance(Integer.parseInt(anchoridx), roomUser != null ? roomUser.getNickname() : "")
                        .showIfAbsent(getChildFragmentManager());
            }

            @Override
            public void onBabyView(String babyIdx) {
                // This callback and the ones below pass the listener itself to the matching shared
                // JsBridge handler.
                JsBridge.onBabyView(this, babyIdx);
            }

            @Override
            public void onPetAction(String type) {
                JsBridge.onPetAction(this, type);
            }

            @Override
            public void onPayRequest(String callBack, String params) {
                JsBridge.onPayRequest(this, callBack, params);
            }

            @Override
            public void onShare() {
                JsBridge.onShare(this);
            }

            @Override
            public void onAspectRatio(float webViewHeight) {
                JsBridge.onAspectRatio(this, webViewHeight);
            }

            @Override
            public void onGameExit(int gameId) {
                JsBridge.onGameExit(this, gameId);
            }

            @Override
            public void onOpenSendGift() {
                JsBridge.onOpenSendGift(this);
            }

            @Override
            public void onGoGift() {
                JsBridge.onGoGift(this);
            }

            @Override
            public void onLoadSuccess(float webViewHeight) {
                JsBridge.onLoadSuccess(this, webViewHeight);
            }

            @Override
            public void onPhoneBind() {
                JsBridge.onPhoneBind(this);
            }

            @Override
            public void onOpenMxGame() {
                JsBridge.onOpenMxGame(this);
            }

            @Override
            public void onOpenWheat() {
                JsBridge.onOpenWheat(this);
            }
        });
        // The page reaches these callbacks through the script object named "android".
        webView.addJavascriptInterface(injection, "android");
        UrlHandler.configureWebSettings(webView);
        webView.setWebViewClient(new CustomWebViewClient(requireContext()) {
            @Override
            public boolean handleUrlLoading(WebView view, String url) {
                // Explanation links with a menutype open in a separate web screen. Returning true
                // stops the web view from loading them itself.
                if (url.contains("explain?menutype")) {
                    WebActivity.startIntent(RoomFansGroupGuardDF.this.getActivity(), url);
                    return true;
                }
                return super.handleUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is null if the view was never created, so it is checked before being
        // destroyed.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchored to the bottom, using the base class's width and a height of 500 dp.
        applyWindow(Gravity.BOTTOM, width, DensityUtil.dp2px(500.0F));
    }

    public interface DismissListener {
        void onDismiss();
    }
}
