/*
 * Shows a bottom-sheet share panel and sends a room, video, web page or image to chat, social and
 * copy-link targets. Constructors pack the settings into the arguments bundle, and onCreate reads
 * them back. For some share types, onCreate also starts a request whose result replaces the title,
 * photo, description and link fields. onViewCreated builds the icon buttons for the current
 * channel or region and shows share-task progress. Each click is routed by the button's tag and
 * the share type to a share helper or activity, and the link usually gets channel and time
 * parameters from buildShareUrl.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.model.Anchor;
import com.tg.base.util.NetworkUtils;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.helper.app.AppInstallChecker;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.Share;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.report.AdClickReporter;
import com.zalveren.miaolive.third.share.FacebookShare;
import com.zalveren.miaolive.third.share.QqShare;
import com.zalveren.miaolive.third.share.ThirdPartyShare;
import com.zalveren.miaolive.ui.activity.WeiboShareActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The share type is fixed by the arguments, so each instance follows one content path, and clicks
 * read whatever fields the load has filled in by then.
 */
public class ShareBottomDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Share-type codes stored under the "shareType" argument; onClick also tests a literal 3,
     * which has no constant here.
     */
    public static final int SHARE_VIDEO = 1;
    public static final int SHARE_H5 = 2;
    public static final int SHARE_IMAGE = 4;
    public static final int SHARE_1V1 = 5;
    public static final int SHARE_CHAT_VIDEO = 6;
    public static final int SHARE_VOICE_ROOM = 7;
    /**
     * Button tags: addShareButtons stores one of these on each view, and onClick switches on it.
     */
    public static final int btn_weixin = 0;
    public static final int btn_friend = 1;
    public static final int btn_qq = 2;
    public static final int btn_qzone = 3;
    public static final int btn_sina = 4;
    public static final int btn_facebook = 5;
    public static final int btn_copylink = 6;
    public static final int btn_line = 7;
    private String shareUrl;
    private Bitmap bitmap;
    private String photo = null;
    private FragmentActivity activity;
    private View rootView;
    private String desc, title;
    private int watchAnchorId;
    private int shareType;
    private QqShare qqShare;
    private HashMap<String, String> statParams = new HashMap<>();
    private String linkUrl;
    private int roomId;
    private LinearLayout topButtonLayout;
    private LinearLayout bottomButtonLayout;
    /**
     * Columns per row: each button is one quarter of the screen width, and the first four buttons
     * go in the top row.
     */
    private int spanCount = 4;
    /**
     * Holds the single request started from onCreate, released in dismiss.
     */
    private Disposable subscription;
    private TextView shareTextView;
    private String shareText;

    public ShareBottomDialogFragment(int watchAnchorId) {
        // Uses no share URL or title, so the link comes only from loadAnchorShareInfo.
        this(watchAnchorId, SHARE_VIDEO, null, null);
    }

    public ShareBottomDialogFragment(int shareType, int roomId) {
        // watchAnchorId is 0 here, not the -1 that loadAnchorShareInfo treats as the current user.
        this(0, shareType, null, null, roomId);
    }

    public ShareBottomDialogFragment(int watchAnchorId, int shareType, String shareUrl, String title) {
        Bundle args = new Bundle();
        args.putInt("watchAnchorId", watchAnchorId);
        args.putString("share_url", shareUrl);
        args.putString("title", title);
        args.putInt("shareType", shareType);
        setArguments(args);
    }

    public ShareBottomDialogFragment(int watchAnchorId, int shareType, String shareUrl, String title, int roomId) {
        Bundle args = new Bundle();
        args.putInt("watchAnchorId", watchAnchorId);
        args.putString("share_url", shareUrl);
        args.putString("title", title);
        args.putInt("shareType", shareType);
        args.putInt("roomId", roomId);
        setArguments(args);
    }

    public ShareBottomDialogFragment(String shareUrl, String title, String desc, String photo) {
        Bundle args = new Bundle();
        args.putString("share_url", shareUrl);
        args.putString("title", title);
        args.putInt("shareType", SHARE_H5);
        args.putString("desc", desc);
        args.putString("photo", photo);
        setArguments(args);
    }

    /**
     * Picks one of three button lists, each row being {icon drawable, label string, tag}, then
     * lays them out in two rows.
     */
    private void addShareButtons() {
        int[][] btns;
        // A channel check comes before the region check; only this list has copy-link, and only
        // the last list has QQ, Qzone and Weibo.
        if (AppChannel.isMoreInChannel()) {
            btns = new int[][]{
                    {R.drawable.icon_wechat_online, R.string.share_weixin, btn_weixin},
                    {R.drawable.icon_circle_friends_online, R.string.text_share_friend, btn_friend},
                    {R.drawable.icon_facebook, R.string.friend_facebook, btn_facebook},
                    {R.drawable.user_icon_finance_copylink, R.string.link, btn_copylink},
                    {R.drawable.ic_line, R.string.line, btn_line},

            };
        } else if (AppHolder.getInstance().isOverseas()) {
            //海外版的分享
            btns = new int[][]{
                    {R.drawable.icon_wechat_online, R.string.share_weixin, btn_weixin},
                    {R.drawable.icon_circle_friends_online, R.string.text_share_friend, btn_friend},
                    {R.drawable.icon_facebook, R.string.friend_facebook, btn_facebook},
                    {R.drawable.ic_line, R.string.line, btn_line},
            };
        } else {
            btns = new int[][]{
                    {R.drawable.icon_wechat_online, R.string.share_weixin, btn_weixin},
                    {R.drawable.icon_circle_friends_online, R.string.text_share_friend, btn_friend},
                    {R.drawable.icon_qq_online, R.string.share_qq, btn_qq},
                    {R.drawable.app_icon_qzone, R.string.text_share_qq_space, btn_qzone},
                    {R.drawable.app_icon_weibo, R.string.text_share_weibo, btn_sina},
                    {R.drawable.icon_facebook, R.string.friend_facebook, btn_facebook},
                    {R.drawable.ic_line, R.string.line, btn_line},
            };
        }

        // With seven buttons, four go on top and three below; with five, four go on top and one
        // below.
        TextView[] buttons = new TextView[btns.length];

        for (int i = 0; i < btns.length; i++) {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTextColor(activity.getResources().getColor(R.color.textActiveColor));
            tv.setCompoundDrawablesWithIntrinsicBounds(0, btns[i][0], 0, 0);
            tv.setText(btns[i][1]);
            // The tag is boxed as an Integer, which is the only form onClick accepts.
            tv.setTag(btns[i][2]);
            tv.setOnClickListener(this);
            // Width is the screen width divided by spanCount, so four buttons fill one row
            // exactly.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(DensityUtil.getScreenWidth(activity) / spanCount, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            buttons[i] = tv;
        }

        for (int i = 0; i < buttons.length; i++) {
            if (i < spanCount) {
                topButtonLayout.addView(buttons[i]);
            } else {
                bottomButtonLayout.addView(buttons[i]);
            }
        }

    }

    /**
     * Used for SHARE_CHAT_VIDEO; until the reply arrives, shareUrl keeps its argument value.
     */
    private void loadRoomShareInfo() {
        // request errors are ignored
        subscription = LiveApi.getRoomShareInfo(roomId, User.get().getIdx())
                .subscribe(this::applyShareInfo, throwable -> { });
    }

    private void loadAnchorShareInfo() {
        // Without a current anchor, no request is made and the share fields keep their argument
        // values.
        Anchor anchor = AppHolder.getInstance().getCurrentAnchor();
        if (anchor == null) {
            return;
        }
        // This local roomId comes from the anchor and hides the field, which only the room-based
        // loads use.
        final int roomId = anchor.getRoomId();
        final int myId = User.get().getIdx();
        // -1 means share as the current user, so with -1 and user 42 the request uses watch id 42.
        final int watchId = watchAnchorId == -1 ? myId : watchAnchorId;
        subscription = LiveApi.getShareInfo(roomId, watchId)
                .subscribe(share -> applyAnchorShareInfo(roomId, watchId, myId, anchor, share), throwable -> { });
    }

    /**
     * Used for SHARE_VOICE_ROOM; it fills the same fields as the chat-video load, using the
     * voice-room endpoint.
     */
    private void loadTaskShareInfo() {
        subscription = LiveApi.getVoiceRoomShareInfo(roomId, User.get().getIdx())
                .subscribe(this::applyRoomShareInfo, throwable -> { });
    }

    /**
     * addShareButtons needs the two row layouts looked up first, and it uses the activity saved in
     * onCreate.
     */
    private void initViews(View root) {
        topButtonLayout = root.findViewById(R.id.topButtonLayout);
        bottomButtonLayout = root.findViewById(R.id.bottomButtonLayout);
        shareTextView = root.findViewById(R.id.share_text_view);
        addShareButtons();

        updateShareTaskView();
        // The share text is set only when non-null, so otherwise the layout's own text stays.
        if (null != shareText) {
            shareTextView.setText(shareText);
        }
    }

    /**
     * Only sets fields and touches no views, so the reply changes what later clicks send and
     * leaves the panel unchanged.
     */
    private void applyShareInfo(Share share) throws Throwable {
        title = share.getTitle();
        photo = share.getPhoto();
        desc = share.getDesc();
        linkUrl = share.getLinkURL();
        shareUrl = linkUrl;
    }

    private void applyAnchorShareInfo(int roomId, int watchId, int myId, Anchor anchor, Share share) throws Throwable {
        // For video shares, the title comes from the share's user value instead of its title.
        title = share.getUser();
        photo = share.getPhoto();
        desc = share.getDesc();
        linkUrl = share.getLinkURL();
        // Example: link "a", room 10, watch 42, me 7 and server 3 give
        // "a?Idx=10&UserIdx=42&shareuseridx=7&serverid=3", so buildShareUrl later adds its
        // parameters with '&'.
        shareUrl = linkUrl + "?Idx=" + roomId + "&UserIdx=" + watchId + "&shareuseridx=" + myId + "&serverid=" + anchor.getServerId();
    }

    private void applyRoomShareInfo(Share share) throws Throwable {
        title = share.getTitle();
        photo = share.getPhoto();
        desc = share.getDesc();
        linkUrl = share.getLinkURL();
        shareUrl = linkUrl;
    }

    /**
     * Adds the target channel and a send time in seconds to shareUrl, or returns null when there
     * is no URL.
     */
    private String buildShareUrl(String channel) {
        if (null == shareUrl) {
            return null;
        }
        long current = System.currentTimeMillis();
        // The time is the DateUtil millisecond value of now, divided down to seconds.
        long sharetime = DateUtil.toMillis(new Date(current)) / 1000;
        StringBuilder builder;
        // Picks the separator: "a?b=1" becomes "a?b=1&sharetype=copy&sharetime=…", while "a"
        // becomes "a?sharetype=copy&sharetime=…".
        if (shareUrl.contains("?")) {
            builder = new StringBuilder(shareUrl).append("&sharetype=");
        } else {
            builder = new StringBuilder(shareUrl).append("?sharetype=");
        }
        return builder.append(channel).append("&sharetime=").append(sharetime).toString();
    }

    /**
     * Sends the URL-encoded link as a text message through a LINE URI.
     */
    private void shareToLine(String shareUrl) {
        EventShare eventShare = new EventShare(EventShare.ShareType.LINE);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + URLEncoder.encode(shareUrl, "UTF-8")));
            activity.startActivityForResult(intent, 999);
            // Success is posted as soon as the activity is started, not when a result comes back;
            // the fail event is posted only when UTF-8 encoding throws.
            eventShare.setSuccess();
            EventBus.getDefault().post(eventShare);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            eventShare.setFail();
            EventBus.getDefault().post(eventShare);
        }
    }

    /**
     * Reads rootView, so it works only after onCreateView; it is public so callers can refresh the
     * task row.
     */
    public void updateShareTaskView() {

        RelativeLayout rlShareVideo = rootView.findViewById(R.id.rl_share_video_task);
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        // Hidden when there is no task, when all shares are used (e.g. 3 of 3), or when the panel
        // is not a SHARE_VIDEO share.
        if (shareTask == null || shareTask.getTotalCount() <= shareTask.getSharedCount() || shareType != 1) {
            rlShareVideo.setVisibility(View.GONE);
        } else {
            rlShareVideo.setVisibility(View.VISIBLE);
            TextView tvShareNextTime = rootView.findViewById(R.id.tv_remain_share_time);
            TextView tvShareCount = rootView.findViewById(R.id.tv_share_count);

            tvShareCount.setText(shareTask.getSharedCount() + "/" + shareTask.getTotalCount());

            // Remaining seconds until the next share, e.g. 125000 ms ahead gives 125, shown as 2
            // minutes 5 seconds.
            long remainTime = (shareTask.getNextShareTime() - System.currentTimeMillis()) / 1000;
            // Zero or a past time means a share is allowed now.
            if (remainTime > 0) {
                tvShareNextTime.setText(activity.getResources().getString(R.string.share_next_time, remainTime / 60, remainTime % 60));
            } else {
                tvShareNextTime.setText(activity.getResources().getString(R.string.share_ok));
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the pending share-info request so its callback no longer writes to this
        // fragment.
        CommonUtil.disposeAll(subscription);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // A dim amount of 0 leaves the screen behind the sheet undarkened.
            getDialog().getWindow().setDimAmount(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without an Integer tag keep -1 and are ignored.
        int tag = -1;
        if (v.getTag() instanceof Integer) {
            tag = (int) v.getTag();
        }
        if (tag == -1) return;

        // The throttle check, then the network check, run before any share or report.
        if (ClickThrottle.isRapidClick()) return;

        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.showStringRes(R.string.no_internet);
            return;
        }

        // Image shares use the bitmap and may have no URL; every other type needs a non-empty
        // shareUrl, which also keeps buildShareUrl from returning null below.
        if (TextUtils.isEmpty(shareUrl) && shareType != SHARE_IMAGE) {
            ToastUtils.showStringRes(R.string.no_have_share_rul);
            return;
        }

        switch (tag) {
            case btn_weixin:
                AdClickReporter.reportShare("weixin");
                // Room-like types (7, 1, 6, 3, 5) share the tagged URL; H5 sends the raw shareUrl;
                // image sends only the bitmap. Any other type does nothing after the report.
                if (shareType == SHARE_VOICE_ROOM || shareType == SHARE_VIDEO || shareType == SHARE_CHAT_VIDEO || shareType == 3 || shareType == SHARE_1V1) {
                    statParams.put("room_sharePanel_click", "moment");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    // The first share argument is 0 for this button and 1 for the friend button;
                    // the second picks the content kind.
                    new ThirdPartyShare(activity, buildShareUrl(activity.getResources().getString(R.string.share_video)), title, desc, photo).share(0, 1);
                } else if (shareType == SHARE_H5) {
                    new ThirdPartyShare(activity, shareUrl, title, desc, photo).share(0, 2);
                } else if (shareType == SHARE_IMAGE) {
                    new ThirdPartyShare(activity, "", "", "", "", bitmap).share(0, 3);
                }
                break;
            case btn_friend:

                AdClickReporter.reportShare("friend");
                if (shareType == SHARE_VOICE_ROOM || shareType == SHARE_VIDEO || shareType == SHARE_CHAT_VIDEO) {
                    statParams.put("room_sharePanel_click", "weixin");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    new ThirdPartyShare(activity, buildShareUrl(activity.getResources().getString(R.string.share_video)), title, desc, photo).share(1, 1);
                } else if (shareType == 3 || shareType == SHARE_1V1) {
                    statParams.put("room_sharePanel_click", "weixin");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    new ThirdPartyShare(activity, buildShareUrl(activity.getResources().getString(R.string.share_video)), title, desc, photo).share(1, 4);
                } else if (shareType == SHARE_H5) {
                    new ThirdPartyShare(activity, shareUrl, title, desc, photo).share(1, 2);
                } else if (shareType == SHARE_IMAGE) {
                    new ThirdPartyShare(activity, "", "", "", "", bitmap).share(1, 3);
                }
                break;
            case btn_qq:

                AdClickReporter.reportShare("qq");
                if (shareType == SHARE_VOICE_ROOM || shareType == SHARE_VIDEO || shareType == SHARE_CHAT_VIDEO || shareType == 3 || shareType == SHARE_1V1) {
                    statParams.put("room_sharePanel_click", "qq");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    // QQ and Qzone links carry the QQ-friends channel string in sharetype.
                    qqShare = new QqShare(activity, title, photo, buildShareUrl(activity.getResources().getString(R.string.share_QQ_friends)), desc);
                    qqShare.share(0, 1);
                } else if (shareType == SHARE_H5) {
                    qqShare = new QqShare(activity, title, photo, shareUrl, desc);
                    qqShare.share(0, 2);
                } else if (shareType == SHARE_IMAGE) {
                    statParams.put("room_sharePanel_click", "qq");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    // Image shares to QQ go through the bitmap-only constructor with their own
                    // codes (3 here, 4 for Qzone).
                    qqShare = new QqShare(activity, bitmap);
                    qqShare.share(3, 0);
                }

                break;
            case btn_qzone:

                AdClickReporter.reportShare("qzone");
                if (shareType == SHARE_VOICE_ROOM || shareType == SHARE_VIDEO || shareType == SHARE_CHAT_VIDEO || shareType == 3 || shareType == SHARE_1V1) {
                    statParams.put("room_sharePanel_click", "qzone");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    qqShare = new QqShare(activity, title, photo, buildShareUrl(activity.getResources().getString(R.string.share_QQ_friends)), desc);
                    qqShare.share(1, 1);
                } else if (shareType == SHARE_H5) {
                    qqShare = new QqShare(activity, title, photo, shareUrl, desc);
                    qqShare.share(1, 2);
                } else if (shareType == SHARE_IMAGE) {
                    statParams.put("room_sharePanel_click", "qzone");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    qqShare = new QqShare(activity, bitmap);
                    qqShare.share(4, 0);
                }

                break;
            case btn_sina:

                AdClickReporter.reportShare("sina");
                Intent startIntent = new Intent(activity, WeiboShareActivity.class);
                // The untagged shareUrl is sent for every type; weibo_type tells the activity
                // which extras to use.
                startIntent.putExtra("weibo_url", shareUrl);
                if (shareType == SHARE_VIDEO || shareType == SHARE_VOICE_ROOM || shareType == SHARE_CHAT_VIDEO) {
                    startIntent.putExtra("weibo_type", 1);
                    statParams.put("room_sharePanel_click", "weibo");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    startIntent.putExtra("weibo_desc", desc);
                    startIntent.putExtra("weibo_photo", photo);
                } else if (shareType == 3) {
                    startIntent.putExtra("weibo_type", 3);
                    statParams.put("room_sharePanel_click", "weibo");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    startIntent.putExtra("weibo_desc", desc);
                    startIntent.putExtra("weibo_title", title);
                } else if (shareType == SHARE_IMAGE) {
                    // The bitmap is handed over through a static field of the activity instead of
                    // an intent extra.
                    WeiboShareActivity.bitmap = bitmap;
                    startIntent.putExtra("weibo_type", 4);
                } else {
                    // SHARE_H5 and SHARE_1V1 end up here and send only the title with the URL.
                    startIntent.putExtra("weibo_type", 2);
                    startIntent.putExtra("weibo_title", title);
                }
                activity.startActivity(startIntent);
                break;

            case btn_facebook:
                AdClickReporter.reportShare("facebook");
                // Repeats the earlier network check just before opening the Facebook share screen.
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    ToastUtils.showStringRes(R.string.no_internet);
                    return;
                }
                Intent intent = new Intent(activity, FacebookShare.class);
                // The raw share type goes along so the screen can tell the content kinds apart;
                // the title and photo are added only for the room-like types below.
                intent.putExtra("type", shareType);
                intent.putExtra("share_url", buildShareUrl(activity.getString(R.string.facebook)));
                intent.putExtra("desc", desc);

                if (shareType == SHARE_CHAT_VIDEO || shareType == SHARE_VIDEO || shareType == SHARE_VOICE_ROOM) {
                    statParams.put("room_sharePanel_click", "facebook");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", statParams);
                    intent.putExtra("title", title);
                    intent.putExtra("photo", photo);

                } else if (shareType == SHARE_H5 || shareType == SHARE_IMAGE) {
                    // For H5 and image shares, the title is sent under a separate key, and no
                    // photo is sent.
                    intent.putExtra("h5_title", title);
                }
                activity.startActivity(intent);
                break;

            case btn_copylink:
                // Copied text is the title (or a fixed fallback when empty), a space, the tagged
                // link, two spaces, then the download prompt.
                String url = (title == null || title.isEmpty() ? "猫播" : title) + " " + buildShareUrl("copy") + "  " + activity.getString(R.string.text_down_app);
                // The toast and the report happen only when the copy succeeds.
                if (DensityUtil.copyText(activity, url)) {
                    ToastUtils.showStringRes(R.string.share_copylink_ok);
                    AdClickReporter.reportShare("copy");
                }
                break;
            case btn_line:

                if (AppInstallChecker.isInstalled(activity, "jp.naver.line.android")) {
                    AdClickReporter.reportShare("line");
                    // The channel value is the string resource named test.
                    shareToLine(buildShareUrl(activity.getString(R.string.test)));
                } else {
                    ToastUtils.showStringRes(R.string.share_line_error);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shareUrl = bundle.getString("share_url");
            watchAnchorId = bundle.getInt("watchAnchorId");
            // The bitmap is read from a "bitmap" argument key, which none of the constructors here
            // set.
            bitmap = bundle.getParcelable("bitmap");
            photo = bundle.getString("photo");
            desc = bundle.getString("desc");

            shareType = bundle.getInt("shareType");
            title = bundle.getString("title");
            roomId = bundle.getInt("roomId");

            // Only video, chat-video and voice-room start a request; 1V1 replaces any argument
            // description with a fixed resource string.
            if (shareType == SHARE_VIDEO) {
                loadAnchorShareInfo();
            } else if (shareType == SHARE_1V1) {
                desc = AppHolder.getInstance().getString(R.string.facebook_1v1);
            } else if (shareType == SHARE_CHAT_VIDEO) {
                loadRoomShareInfo();
            } else if (shareType == SHARE_VOICE_ROOM) {
                loadTaskShareInfo();
            }
        }
        // The activity is saved after the loads start; their callbacks do not use it, but
        // addShareButtons and onClick do.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because updateShareTaskView finds its task views from it.
        rootView = inflater.inflate(R.layout.dialog_fragment_share, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Buttons and the task row are built only here, after the view exists.
        initViews(view);
    }
}
