/*
 * Runs the video-call screen. When the base class reports an answered call through callResponse,
 * it adds a VideoCallFragment into fl_video and then gives the bottom icons images and integer
 * tags, with the layout chosen by isStar(), isAuto and nShowVideo. Each icon click goes to
 * onClick, which flips the view's selected state and dispatches on the tag to the fragment, a
 * toast or addCallTime. The face tag hides part of the controls and opens the beauty dialog, and
 * closing that dialog calls onDismiss, which shows them again. The getters hand bound views to the
 * base class.
 */
package com.zalveren.miaolive.ui.activity;

import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.agora.faceunity.VideoCallFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.DismissCallback;
import com.zalveren.miaolive.model.phone.CallRequest;
import com.zalveren.miaolive.ui.BaseCallActivity;
import com.zalveren.miaolive.ui.fragment.SkinBeautyDFNew;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.MenuRelativeLayout;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.VideoCallLayout;
import com.zalveren.miaolive.util.ToastUtil;

public class VideoCallActivity extends BaseCallActivity implements DismissCallback {

    /**
     * Values stored as view tags by openGiftPanel and read back in onClick, which tells the icons
     * apart only by these numbers, so each must stay distinct.
     */
    public static final int TAG_FACE = 1;
    public static final int TAG_NOT_SEE_USER = 2;
    public static final int TAG_SWITCH_CAMERA = 3;
    /**
     * TAG_GIFT and TAG_MORE have no case in onClick, so clicking a view that carries either one
     * only flips its selected state there.
     */
    public static final int TAG_GIFT = 4;
    public static final int TAG_MORE = 5;
    public static final int TAG_MIC_OFF = 6;
    public static final int TAG_ADD_TIME = 7;
    public static final int TAG_CLOSE_CAMETA = 8;
    VideoCallLayout mVideoCallLayout;
    TextView mTvCountDown;
    TextView mTvCallTime;
    Group mGroupBottom;
    ImageView mIvRefuse;
    TextView mTvCallTip;
    GiftControlLayout giftContainer;
    FrameLayout mainContainer;
    ViewStub vsQuickSendGift;
    SbLayout sbLayout;
    ViewStub vsBarrageControlLayout;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    ImageView iv5;
    ImageView iv6;
    ImageView iv7;
    MenuRelativeLayout mMenuRelativeLayout;
    /**
     * Null until callResponse runs, and every onClick case except TAG_FACE and TAG_ADD_TIME calls
     * into it.
     */
    private VideoCallFragment videoCallFragment;
    private SkinBeautyDFNew skinBeautyDialog;

    @Override
    protected View getRefuseView() {
        return mIvRefuse;
    }

    @Override
    protected TextView getCallTimeView() {
        return mTvCallTime;
    }

    @Override
    protected TextView getCountDownView() {
        return mTvCountDown;
    }

    @Override
    protected ImageView getSendGiftView() {
        return iv4;
    }

    @Override
    protected GiftControlLayout getCommonGiftView() {
        return giftContainer;
    }

    @Override
    protected ViewStub getQuickView() {
        return vsQuickSendGift;
    }

    @Override
    protected SbLayout getCoinView() {
        return sbLayout;
    }

    @Override
    protected ViewStub getBarrageView() {
        return vsBarrageControlLayout;
    }

    @Override
    protected TextView getUserOfflineTipView() {
        return mTvCallTip;
    }

    @Override
    protected VideoCallFragment getVideoCallFragment() {
        return videoCallFragment;
    }

    /**
     * For a star, iv2 carries TAG_NOT_SEE_USER. For anyone else, openGiftPanel makes iv2 the
     * camera-switch icon, yet this getter still returns it.
     */
    @Override
    protected ImageView getNotSeeUserImageView() {
        return iv2;
    }

    @Override
    protected ImageView getCloseCameta() {
        return iv6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_call_activity;

    }

    @Override
    protected int getCocosGiftViewId() {
        return R.id.main_container;
    }

    @Override
    protected void callResponse(CallRequest callRequest, String token, int channelId) {
        // The field is assigned before openGiftPanel so the icons wired there find a fragment. The
        // transaction commits asynchronously, so the fragment may not be attached yet when this
        // method returns.
        videoCallFragment = VideoCallFragment.newInstance(token, channelId, true, null);
        getSupportFragmentManager()
                .beginTransaction().add(R.id.fl_video, videoCallFragment, VideoCallFragment.class.getSimpleName())
                .commit();
        openGiftPanel();
    }

    public void onClick(View view) {
        // The tag must be an Integer set by openGiftPanel. A view with no tag is ignored.
        Object tag = view.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int flag = (Integer) tag;
        // Selection flips before the switch, so isSelected() below reads the new state. The first
        // click on an unselected mic icon selects it, shows mic_change_1 and passes true to
        // muteLocalAudio; the next click reverses all three.
        view.setSelected(!view.isSelected());
        switch (flag) {
            case TAG_FACE:
                mGroupBottom.setVisibility(View.INVISIBLE);
                // For a non-star, iv3 and iv4 are also hidden while the beauty dialog is open, and
                // onDismiss makes them visible again.
                if (!isStar()) {
                    iv3.setVisibility(View.INVISIBLE);
                    iv4.setVisibility(View.INVISIBLE);
                }
                showSkinBeautyDF();
                break;
            case TAG_CLOSE_CAMETA:
                videoCallFragment.toggleLocalVideo();
                break;
            case TAG_SWITCH_CAMERA:
                if (view.isSelected()) {
                    ToastUtil.show(R.string.camera_change_1);
                } else {
                    ToastUtil.show(R.string.camera_change_2);
                }
                videoCallFragment.onCameraChange();
                break;
            case TAG_NOT_SEE_USER:
                videoCallFragment.toggleTip();
                break;
            case TAG_MIC_OFF:
                if (view.isSelected()) {
                    ToastUtil.show(R.string.mic_change_1);
                } else {
                    ToastUtil.show(R.string.mic_change_2);
                }
                videoCallFragment.muteLocalAudio(view.isSelected());

                break;
            case TAG_ADD_TIME:
                addCallTime(0L);
                break;
            default:
                break;

        }
    }

    /**
     * For a star, iv1 to iv3 become beauty, not-see-user and camera switch. For anyone else, iv1
     * is hidden, the menu is shown with TAG_MORE, iv2 becomes the camera switch, and iv3 becomes
     * the mic toggle when isAuto or add-time otherwise. iv4 to iv7 get the same tags in both
     * cases.
     */
    private void openGiftPanel() {
        if (isStar()) {
            // Clears any tags kept on the bottom Group under these view-id keys. The plain tags
            // that onClick reads are set on the icon views themselves.
            mGroupBottom.setTag(R.id.iv_view1, null);
            mGroupBottom.setTag(R.id.iv_view3, null);

            iv1.setImageResource(R.drawable.icon_beauty_face);
            iv1.setTag(TAG_FACE);

            iv2.setImageResource(R.drawable.selector_not_see_user);
            iv2.setTag(TAG_NOT_SEE_USER);

            iv3.setImageResource(R.drawable.icon_return_video);
            iv3.setTag(TAG_SWITCH_CAMERA);

            if (nShowVideo == 0) {
                iv2.setImageResource(R.drawable.selector_not_see_user_enble);
            }

        } else {
            iv1.setVisibility(View.INVISIBLE);
            mGroupBottom.setTag(R.id.menu_layout, null);

            mMenuRelativeLayout.setVisibility(View.VISIBLE);
            mMenuRelativeLayout.setTag(TAG_MORE);

            iv2.setImageResource(R.drawable.icon_return_video);
            iv2.setTag(TAG_SWITCH_CAMERA);

            if (isAuto) {
                mGroupBottom.setTag(R.id.iv_view3, null);
                iv3.setImageResource(R.drawable.selector_mic_off);
                iv3.setTag(TAG_MIC_OFF);
            } else {
                iv3.setImageResource(R.drawable.ic_add_call_time);
                iv3.setTag(TAG_ADD_TIME);
            }
        }

        iv4.setImageResource(R.drawable.icon_gift);
        iv4.setTag(TAG_GIFT);

        iv5.setTag(TAG_MIC_OFF);

        iv6.setTag(TAG_CLOSE_CAMETA);

        iv7.setTag(TAG_FACE);

        mVideoCallLayout.setShowListener(this::setControlsVisible);
    }

    @Override
    public void onFirstRemoteAudioFrame(final int uid) {
    }

    /**
     * Called by VideoCallLayout's show listener. For a non-star, the countdown's visibility
     * depends on the remaining time: with lastTime 120 the countdown follows visibility, with 400
     * it is forced INVISIBLE, and at 30 or less it is left as it is.
     */
    private void setControlsVisible(int visibility) {
        mGroupBottom.setVisibility(visibility);
        if (!isStar()) {
            if (lastTime > 30 && lastTime <= 300) {
                mTvCountDown.setVisibility(visibility);
            } else if (lastTime > 300) {
                mTvCountDown.setVisibility(View.INVISIBLE);

            }
        }
    }

    protected void showSkinBeautyDF() {
        if (skinBeautyDialog == null) {
            skinBeautyDialog = new SkinBeautyDFNew();
        }
        skinBeautyDialog.setOnDismissListener(this);
        skinBeautyDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onDismiss(String tag) {
        // Reacts only to the beauty dialog, matched by its simple class name. It restores what the
        // TAG_FACE case hid and then calls postDelayed on the call layout.
        if (SkinBeautyDFNew.class.getSimpleName().equals(tag)) {
            mGroupBottom.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            mVideoCallLayout.postDelayed();
        }
    }
}
