/*
 * Shows a user's profile card as a dialog, either inside a live room or outside one, depending on
 * the bundle arguments "dialog_idx", "dialog_user", "dialog_is_room" and "dialog_anchor".
 * onViewCreated reads the arguments, wires the views, and then either binds a RoomUser straight
 * away or starts the network chain. In that chain, loadOnlineInfo and loadGuard run, and
 * loadGuard's callback calls loadUserInfo, which fills the card through bindUser. Shared fields
 * carry state between the callbacks and the click handlers: anchorIdx, guardPic, guardIdx,
 * fansCount, onlineInfo, userInfo and isSealed. Gift, chat, @, kick and block actions are handed
 * to the host through a PageListener set with setPageListener.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.PageListener;
import com.zalveren.miaolive.listener.RoomDismissListener;
import com.zalveren.miaolive.listener.SealListener;
import com.zalveren.miaolive.manager.FollowManager;
import com.zalveren.miaolive.manager.SealManager;
import com.zalveren.miaolive.manager.UserManager;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.TextSpanUtil;
import com.zalveren.miaolive.util.VipIconUtils;
import com.zalveren.miaolive.model.Follow;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.Response;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserBase;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserOther;
import com.zalveren.miaolive.net.ApiClient;
import com.zalveren.miaolive.net.ApiClientV2;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.ErrorHandler;
import com.zalveren.miaolive.net.ResponseCallback;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.view.GradeLevelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDialogFragment extends DialogFragment implements
        View.OnClickListener, View.OnLongClickListener {

    private Button policeButton;
    private ImageView closeIcon;
    private SimpleDraweeView headImage;
    private ImageView sexIcon;
    private TextView nickText;
    private TextView signatureText;
    private TextView followNumText;
    private TextView fansNumText;
    private TextView consumptionText;
    private TextView catFoodText;
    private Button followButton;
    private TextView privateChatText;
    private TextView moreText;
    private TextView atText;
    private TextView idxText;
    private ImageView locationIcon;
    private TextView locationText;
    private TextView sendGiftText;
    private ProgressBar circleProgress;
    private ImageView liveWave;
    private ImageView starLevelIcon;
    private ImageView liveOnlineIcon;
    private ImageView shortIcon;
    private RelativeLayout guardLayout;
    private SimpleDraweeView guardImage;
    private ImageView guardBg;
    private PageListener pageListener;
    /**
     * The "dialog_user" argument, which may be null; the gift, chat, @, kick and block actions do
     * nothing while it is null.
     */
    private RoomUser roomUser;
    /**
     * Null until /Room/GetOnlineUserInfo answers with code 100, and reset to null otherwise; the
     * live-circle tap needs it to build the room entry.
     */
    private Online onlineInfo;
    private GradeLevelView gradeLevelView;
    /**
     * Filled by loadUserInfo; read when entering a room and when adding a seal.
     */
    private UserInfo userInfo;
    /**
     * Set by loadGuard before loadUserInfo runs, so bindUser receives the guard picture from the
     * same chain.
     */
    private String guardPic;
    private Button sealButton;
    private ImageView signedIcon;
    private boolean isRoom;
    private boolean isAnchor;
    /**
     * Starts as the "dialog_idx" argument and is overwritten by bindUser with the idx actually
     * shown, so later follow, seal, copy and chat actions target the displayed user.
     */
    private int anchorIdx;
    /**
     * Stays 0 when no guard was returned; 0 selects the iron-fans page instead of opening the
     * guard's card.
     */
    private int guardIdx;
    /**
     * Fan count last bound, used as the base for the count shown after a successful follow.
     */
    private int fansCount;
    View rootView;
    /**
     * Initialised from SealManager in initViews and flipped by the seal dialog's listener.
     */
    private boolean isSealed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.view_user_information, container, false);
        // The title is removed and the rounded background is applied to the dialog window before
        // the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_user_dialog));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        anchorIdx = args.getInt("dialog_idx");
        roomUser = (RoomUser) args.getSerializable("dialog_user");
        isRoom = args.getBoolean("dialog_is_room");
        isAnchor = args.getBoolean("dialog_anchor", false);
        // initViews must run after anchorIdx is read from the arguments, because it asks
        // SealManager whether that idx is sealed.
        initViews(view);

        if (!isRoom) {// 房间外
            // Outside a room there is no RoomUser context, so the room-only actions are disabled
            // while the online status loads.
            loadOnlineInfo(anchorIdx);
            disableActions();
        } else {// 房间内
            if (roomUser == null) {
                disableActions();
            } else {
                User user = UserManager.getInstance().getUser();
                int level = roomUser.getLevel();
                // A level-0 room user is bound directly from the RoomUser with no profile request;
                // the early return skips loadGuard, and therefore loadUserInfo as well.
                if (level == 0) {
                    // The more menu is enabled for a viewer whose getLed() is 100, or for one
                    // whose getLed() is 50 when the target's getLed() is neither 50 nor 100.
                    if (user.getLed() == 100
                            || (user.getLed() == 50
                            && roomUser.getLed() != 50 && roomUser
                            .getLed() != 100)) {
                        moreText.setEnabled(true);
                    } else {
                        moreText.setEnabled(false);
                    }
                    bindUser(roomUser.getPhoto(), roomUser.getIdx(),
                            roomUser.getSex(), 1, roomUser.getNickname(), roomUser.getSign(),
                            roomUser.getFansNum(), roomUser.getFollowNum(), 0, 0L, 0L, 1, null, false, 0);
                    return;
                } else {
                    // For other levels the online status is fetched, and control falls through to
                    // loadGuard, which then loads the full profile.
                    loadOnlineInfo(anchorIdx);
                    moreText.setEnabled(false);
                    // On your own card the chat and @ actions are disabled, and the more menu
                    // stays disabled from the line above.
                    if (anchorIdx == user.getIdx()) {// 是自己
                        privateChatText.setEnabled(false);
                        atText.setEnabled(false);
                    } else {
                        if (user.getLed() == 100 || user.getLed() == 50) {
                            moreText.setEnabled(true);
                        } else {
                            moreText.setEnabled(false);
                        }
                    }

                }
            }
        }

        // Reached outside a room, for a null RoomUser and for non-zero levels; loadGuard always
        // ends by calling loadUserInfo.
        loadGuard(anchorIdx);
    }

    private void initViews(View view) {
        policeButton = view.findViewById(R.id.bt_police);
        closeIcon = view.findViewById(R.id.iv_close);
        headImage = view.findViewById(R.id.iv_head);
        sexIcon = view.findViewById(R.id.user_sex);
        nickText = view.findViewById(R.id.user_nick);
        signatureText = view.findViewById(R.id.tv_signature);
        followNumText = view.findViewById(R.id.user_followNum);
        fansNumText = view.findViewById(R.id.user_fansNum);
        consumptionText = view.findViewById(R.id.user_consumption);
        catFoodText = view.findViewById(R.id.user_catFood);
        followButton = view.findViewById(R.id.tv_follow);
        privateChatText = view.findViewById(R.id.tv_private_chat);
        moreText = view.findViewById(R.id.tv_more);
        atText = view.findViewById(R.id.tv_at);
        idxText = view.findViewById(R.id.idx);
        locationIcon = view.findViewById(R.id.icon_location);
        locationText = view.findViewById(R.id.user_location);
        sendGiftText = view.findViewById(R.id.tv_send_gift);
        circleProgress = view.findViewById(R.id.live_circle);
        liveWave = view.findViewById(R.id.live_wave);
        // The wave animation starts at once; whether it is visible is decided later by
        // loadOnlineInfo.
        AnimationDrawable liveWaveAnimation = (AnimationDrawable) liveWave
                .getBackground();
        liveWaveAnimation.start();
        starLevelIcon = view.findViewById(R.id.star_level);
        liveOnlineIcon = view.findViewById(R.id.live_online);
        AnimationDrawable animation = (AnimationDrawable) liveOnlineIcon
                .getBackground();
        gradeLevelView = view.findViewById(R.id.user_grade_level);
        guardLayout = view.findViewById(R.id.guard_layout);
        guardImage = view.findViewById(R.id.iv_guard);
        guardBg = view.findViewById(R.id.bg_guard);
        shortIcon = view.findViewById(R.id.icon_short);
        sealButton = view.findViewById(R.id.bt_seal);
        signedIcon = view.findViewById(R.id.img_signed);

        // anchorIdx still holds the argument value here, not yet the idx bound by bindUser.
        isSealed = SealManager.getInstance().isSealed(anchorIdx);
        updateSealText(isSealed);

        animation.start();
        closeIcon.setOnClickListener(this);
        policeButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        privateChatText.setOnClickListener(this);
        sendGiftText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        atText.setOnClickListener(this);
        circleProgress.setOnClickListener(this);
        guardLayout.setOnClickListener(this);
        sealButton.setOnClickListener(this);

        // Only the idx text has a long-click handler, which copies the idx.
        idxText.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                UserDialogFragment.this.dismiss();
                break;
            case R.id.bt_police:
                Intent intent = new Intent(getActivity(),
                        ReportActivity.class);
                getActivity().startActivity(intent);
                UserDialogFragment.this.dismiss();
                break;
            case R.id.bt_seal:
                showSealDialog();
                break;
            case R.id.guard_layout:
                // With neither a guard nor an anchor idx, the guard area does nothing.
                if (guardIdx == 0 && anchorIdx == 0) {
                    return;
                }
                // No guard was found, so the anchor's iron-fans web page opens with show_type 2.
                if (guardIdx == 0) {
                    Intent ironFansIntent = new Intent(getActivity(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("anchor_idx", anchorIdx);
                    bundle.putInt("show_type", 2);
                    ironFansIntent.putExtras(bundle);
                    ironFansIntent.putExtra("web_type", "web_iron_fans");
                    getActivity().startActivity(ironFansIntent);
                    UserDialogFragment.this.dismiss();
                } else {
                    // A guard exists, so a new card opens for the guard in out-of-room mode with
                    // no RoomUser, and this card closes.
                    UserDialogFragment userDialogFragment = new UserDialogFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("dialog_user", null);
                    args.putInt("dialog_idx", guardIdx);
                    args.putBoolean("dialog_is_room", false);
                    userDialogFragment.setArguments(args);
                    userDialogFragment.show(getActivity()
                                    .getSupportFragmentManager(),
                            "dialog_user_fragment");
                    UserDialogFragment.this.dismiss();
                }
                break;
            case R.id.live_circle:
                // Inside a room, the live circle does not switch rooms; it only shows a toast.
                if (isRoom) {
                    Toast.makeText(getActivity(), R.string.no_leave,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Entering the room needs both the online info and the profile loaded; until
                    // then the tap is ignored.
                    if (onlineInfo != null && getActivity() != null
                            && userInfo != null) {
                        UserBase userBase = userInfo.getUserBase();
                        UserOther userOther = userInfo.getUserOther();

                        // The room entry combines profile fields with the stream fields from
                        // onlineInfo; the family name is filled with the anchor name as well.
                        Follow follow = new Follow();
                        follow.setAnchorName(userBase.getAnchorName());
                        follow.setBigPic(userBase.getBigPic());
                        follow.setFamilyName(userBase.getAnchorName());
                        follow.setGender(userBase.getGender());
                        follow.setSign(userBase.getSign());
                        follow.setSmallPic(userBase.getSmallPic());
                        follow.setStarLevel(userOther.getStarLevel());
                        follow.setUserId(userBase.getUserId());
                        follow.setFlv(TextSpanUtil.convertFlvUrl(
                                onlineInfo.getFlv()));
                        follow.setRoomId(onlineInfo.getRoomId());
                        follow.setUserIdx(onlineInfo.getUserIdx());
                        follow.setServerId(onlineInfo.getServerId());

                        Intent enterRoom = new Intent(getActivity(),
                                RoomActivity.class);
                        enterRoom.putExtra("enter_room", follow);
                        getActivity().startActivity(enterRoom);
                        UserDialogFragment.this.dismiss();
                    }
                }
                break;
            case R.id.tv_follow:
                if (roomUser != null) {
                    // A level-0 room user is only marked as followed on the button, and no follow
                    // request is sent.
                    if (roomUser.getLevel() == 0 && getActivity() != null) {
                        followButton.setEnabled(false);
                        followButton.setText(getActivity().getString(R.string.followed));
                    } else {
                        followUser(anchorIdx);
                    }
                } else {
                    followUser(anchorIdx);
                }

                break;
            case R.id.tv_send_gift:
                if (pageListener != null && roomUser != null) {
                    pageListener.onSendGift(roomUser);
                }
                break;
            case R.id.tv_private_chat:
                if (pageListener != null && roomUser != null) {
                    // chatType is 0 when the target is already followed and 1 otherwise.
                    int chatType = FollowManager.getInstance().isFollowed(anchorIdx) ? 0
                            : 1;
                    pageListener.onPrivateChat(roomUser, chatType);
                }
                break;
            case R.id.tv_at:
                if (pageListener != null && roomUser != null) {
                    pageListener.onAt(roomUser);
                }
                break;
            case R.id.tv_more:
                // The view is registered before each showing; the menu itself is built in
                // onCreateContextMenu.
                registerForContextMenu(moreText);
                moreText.showContextMenu();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.idx:
                // Copies anchorIdx, which after bindUser is the idx displayed on the card.
                ClipboardManager cmb = (ClipboardManager) getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                cmb.setPrimaryClip(ClipData.newPlainText("text",
                        String.valueOf(anchorIdx)));
                Toast.makeText(getActivity(), R.string.copy_idx_success,
                        Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    /**
     * Must be set by the host before the user taps; while it is null, gift, chat, @, kick and
     * block do nothing.
     */
    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * load my guard message
     */
    private void loadGuard(final int anchorIdx) {
        // The request posts the idx as "useridx"; only when the code is 100 is the guard list
        // parsed, and only its first entry is used.
        Map<String, String> args = new HashMap<>();
        args.put("useridx", String.valueOf(anchorIdx));
        ApiClient.getInstance().request(args, "/UserInfo/MyWard",
                new ResponseCallback<Response>(new ErrorHandler()) {
                    @Override
                    public void onResponse(Response response) {
                        if (response.getCode() == 100) {
                            List<Guard> guards = JsonUtil.toList(
                                    response.getData(), Guard[].class);
                            if (guards.size() > 0) {
                                Guard guard = guards.get(0);
                                guardPic = guard.getSmallPic();
                                guardIdx = guard.getUserIdx();
                            }
                        }
                        // Called on every response code, so the profile still loads when there is
                        // no guard; guardPic and guardIdx stay unset in that case.
                        loadUserInfo(anchorIdx);
                    }
                });
    }

    /**
     * load user info
     */
    private void loadUserInfo(final int user) {
        ApiClientV2.getInstance().request(user,
                "http://live.example",
                "/UserInfo/GetUserInfo",
                new ResponseCallback<Response>(new ErrorHandler()) {
                    @Override
                    public void onResponse(Response response) {
                        // The data is parsed into UserInfo; if that yields null, the card is left
                        // as it is.
                        userInfo = JsonUtil.fromJson(
                                response.getData(), UserInfo.class);
                        if (userInfo != null) {
                            UserBase userBase = userInfo.getUserBase();
                            UserOther userOther = userInfo.getUserOther();
                            // The friend count fills the follow-count slot, and the guard picture
                            // and seal state come from earlier steps.
                            bindUser(userBase.getBigPic(),
                                    userBase.getUserIdx(),
                                    userBase.getGender(),
                                    userBase.getLevel(),
                                    userBase.getAnchorName(),
                                    userBase.getSign(),
                                    userOther.getFansNum(),
                                    userOther.getFriendNum(),
                                    userOther.getStarLevel(),
                                    userOther.getConsume(),
                                    userOther.getCatFood(),
                                    userBase.getGradeLevel(), guardPic,
                                    isSealed,
                                    userOther.getIsSign());
                        }
                    }
                });
    }

    private void followUser(final int anchorIdx) {
        User user = UserManager.getInstance().getUser();
        // Uses the current user's idx as the follower and the displayed idx as the target.
        ApiClient.getInstance().follow(user.getIdx(), anchorIdx, 1,
                new ResponseCallback<Response>(new ErrorHandler()) {
                    @Override
                    public void onResponse(Response response) {
                        if (response.getCode() == 100) {
                            // The fan count is derived from the last bound value: with fansCount
                            // 41 the text becomes 42.
                            fansNumText.setText(String.valueOf(fansCount + 1));
                            // The follow is recorded before updateFollowState, which reads
                            // FollowManager, so the button switches to the followed state.
                            FollowManager.getInstance().addFollow(anchorIdx);
                            updateFollowState(anchorIdx);
                            BaseSocket.getInstance().attentionUser(anchorIdx, true);
                            if (pageListener != null) {
                                pageListener.onFollow(anchorIdx);
                            }
                        }
                    }
                });
    }

    private void bindUser(String head, int idx, int sex, int level,
                          String nickName, String signature, int fansNum, int friendNum,
                          int starLevel, long consumption, long catFood,
                          int gradeLevel, String guardPic, boolean isSealed, int sign) {
        // Uses the idx parameter, so it does not depend on anchorIdx being assigned first.
        updateFollowState(idx);
        anchorIdx = idx;
        // The report and seal buttons are made visible only when the displayed idx differs from
        // the current user's.
        if (UserManager.getInstance().getUser().getIdx()!= idx) {
            policeButton.setVisibility(View.VISIBLE);
            sealButton.setVisibility(View.VISIBLE);
        }

        followNumText.setText(String.valueOf(friendNum));
        fansNumText.setText(String.valueOf(fansNum));
        consumptionText.setText(formatCount(consumption));
        catFoodText.setText(formatCount(catFood));

        fansCount = fansNum;
        gradeLevelView.setLevels(level, gradeLevel);
        updateSealText(isSealed);
        // An empty or null head URL falls back to a bundled resource image.
        if (!"".equals(head) && head != null) {
            headImage.setImageURI(Uri.parse(head));

        } else {
            headImage.setImageURI(Uri.parse("res://" + AppHolder.getInstance().getPackageName() + "/2130837672"));
        }

        // A non-empty guard picture selects the guard background; otherwise the no-guard
        // background and a bundled image are used.
        if (!"".equals(guardPic) && guardPic != null) {
            guardBg.setImageResource(R.drawable.user_guard);
            guardImage.setImageURI(Uri.parse(guardPic));
        } else {
            guardBg.setImageResource(R.drawable.user_no_guard);
            guardImage.setImageURI(Uri.parse("res://" + AppHolder.getInstance().getPackageName() + "/2130838073"));
        }

        // Counts decimal digits: idx 1234 shows the short icon, while 12345 does not.
        if (String.valueOf(idx).length() <= 4) {
            shortIcon.setVisibility(View.VISIBLE);
        }
        nickText.setText(nickName);

        if (sex == 1) {
            sexIcon.setImageResource(R.drawable.boy);
        } else {
            sexIcon.setImageResource(R.drawable.girl);
        }

        // Only an empty signature is replaced by the default text; a null one is passed to setText
        // as it is.
        if ("".equals(signature) && getActivity() != null) {
            signature = getActivity().getString(R.string.default_sign);
        }
        signatureText.setText(signature);
        idxText.setText("IDX : " + idx);
        // A positive star level hides the online icon and shows the matching star icon instead.
        if (starLevel > 0) {
            if (liveOnlineIcon.getVisibility() == View.VISIBLE) {
                liveOnlineIcon.setVisibility(View.GONE);
            }
            starLevelIcon.setVisibility(View.VISIBLE);
            starLevelIcon.setImageResource(VipIconUtils.getStarLevelIcon(starLevel));
        } else {
            starLevelIcon.setVisibility(View.GONE);
        }
        // Any non-zero value shows the signed badge.
        if (sign == 0) {
            signedIcon.setVisibility(View.GONE);
        } else {
            signedIcon.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Does nothing when there is no current user; the button is also left untouched when the
     * fragment is detached.
     */
    private void updateFollowState(final int anchorIdx) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // On your own card the follow button shows the follow text but stays disabled.
            if (user.getIdx() == anchorIdx && getActivity() != null) {
                followButton.setText("+ " + getActivity().getString(R.string.follow));
                followButton.setEnabled(false);
                return;
            }
            boolean isFollow = FollowManager.getInstance()
                    .isFollowed(anchorIdx);
            if (getActivity() != null) {
                if (isFollow) {
                    followButton.setText(getActivity().getString(R.string.followed));
                    followButton.setEnabled(false);
                } else {
                    followButton.setText("+ " + getActivity().getString(R.string.follow));
                    followButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Used whenever there is no RoomUser context to act on.
     */
    private void disableActions() {
        sendGiftText.setEnabled(false);
        privateChatText.setEnabled(false);
        atText.setEnabled(false);
        moreText.setEnabled(false);
    }

    /**
     * Loads the online status and hides the live indicators when it is unavailable.
     */
    private void loadOnlineInfo(int anchorIdx) {
        Map<String, String> args = new HashMap<>();
        args.put("useridx", String.valueOf(anchorIdx));
        ApiClient.getInstance().request(args, "/Room/GetOnlineUserInfo",
                new ResponseCallback<Response>(new ErrorHandler()) {
                    @Override
                    public void onResponse(Response response) {
                        // Only code 100 stores the online info and shows the live circle, wave and
                        // online icon.
                        if (response.getCode() == 100) {
                            onlineInfo = JsonUtil.fromJson(
                                    response.getData(), Online.class);
                            circleProgress.setVisibility(View.VISIBLE);
                            liveWave.setVisibility(View.VISIBLE);
                            liveOnlineIcon.setVisibility(View.VISIBLE);

                            // Location is shown only when the "dialog_anchor" argument was true.
                            if (isAnchor) {
                                locationIcon.setVisibility(View.VISIBLE);
                                locationText.setVisibility(View.VISIBLE);
                                locationText.setText(onlineInfo
                                        .getPosition());
                            }
                        } else {
                            onlineInfo = null;
                            circleProgress.setVisibility(View.GONE);
                            liveWave.setVisibility(View.GONE);
                            liveOnlineIcon.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private String formatCount(long number) {
        // Returns an empty string when detached, because the unit strings come from the activity.
        if (getActivity() == null) {
            return "";
        }
        // Below 10000 the number is shown as it is; for example, 123456 becomes 12 followed by the
        // wan string.
        if (number < 10000) {
            return String.valueOf(number);
        } else if (number < 100000000) {
            long wan = number / 10000;
            return wan + getActivity().getString(R.string.wan);
        } else {
            // Integer division comes before the float division: 250000000 / 1000000 is 250, then
            // 250 / 100 gives 2.5, followed by the yi string.
            float yi = (float) (number / 1000000) / 100;
            return yi + getActivity().getString(R.string.yi);
        }
    }

    /**
     * The parameter shadows the field, and nothing is changed while the fragment is detached.
     */
    private void updateSealText(boolean isSealed) {
        if (getActivity() != null) {
            if (isSealed) {
                sealButton.setText(getActivity().getString(R.string.dispelling));
            } else {
                sealButton.setText(getActivity().getString(R.string.seal));
            }
        }

    }

    private void showSealDialog() {
        // The seal dialog receives the displayed idx and the current seal state.
        SealDialogFragment sealDialog = new SealDialogFragment();
        Bundle args = new Bundle();
        args.putInt("seal_idx", anchorIdx);
        args.putBoolean("seal_is_seal", isSealed);
        sealDialog.setArguments(args);
        sealDialog.show(getActivity().getSupportFragmentManager(), "dialog_seal_fragment");
        // The listener first updates SealManager according to the old state; adding a seal needs
        // userInfo to be loaded.
        sealDialog.setSealListener(new SealListener() {
            @Override
            public void onSealChanged() {
                if (isSealed) {
                    SealManager.getInstance().remove(anchorIdx);
                } else {
                    if (userInfo != null) {
                        SealManager.getInstance().add(userInfo);
                    }
                }
                // The flag is flipped after the manager update, so the toast and button text
                // reflect the new state.
                isSealed = !isSealed;
                if (isSealed) {
                    Toast.makeText(getActivity(), R.string.seal_success,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.already_dispelling,
                            Toast.LENGTH_SHORT).show();
                }
                updateSealText(isSealed);
            }
        });
        // When hosted by RoomActivity, dismissing the room also closes the seal dialog.
        if (getActivity() instanceof RoomActivity) {
            ((RoomActivity) getActivity()).setRoomDismissListener(new RoomDismissListener() {
                @Override
                public void onRoomDismiss() {
                    sealDialog.dismiss();
                }
            });
        }

    }

    /**
     * context menu of the more button
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The header title is set and the action_more menu is inflated into the context menu.
        menu.setHeaderTitle(R.string.please_select_option);
        getActivity().getMenuInflater().inflate(R.menu.action_more,
                menu);
        // Each item forwards to onContextItemSelected and returns true, so the selection is
        // handled inside this fragment.
        MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                UserDialogFragment.this.onContextItemSelected(item);
                return true;
            }
        };
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            menuItem.setOnMenuItemClickListener(listener);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Kick-out passes the RoomUser, while block passes only the displayed idx; both need
            // the listener and a RoomUser.
            case R.id.kick_out:
                if (pageListener != null && roomUser != null) {
                    pageListener.onKickOut(roomUser);
                }
                break;
            case R.id.block:
                if (pageListener != null && roomUser != null) {
                    pageListener.onBlock(anchorIdx);
                }
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }
}
