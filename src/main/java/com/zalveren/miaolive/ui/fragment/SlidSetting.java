/*
 * Host tool panel for a live room. Tapping the setting button spins it away and fans five tool
 * buttons down in a column; hideMenu slides them back up. Clicks go through onClick to a
 * SlidSettingListener, which starts as a do-nothing listener until setActionListener replaces it.
 * The light button holds a slot only while expanded is true. The camera button flips that flag and
 * shifts the at button by one slot to open or close the gap. menuShown guards showMenu and
 * hideMenu so each runs only from the opposite state.
 */
package com.zalveren.miaolive.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.SlidSettingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 直播间房主设置
 */
public class SlidSetting extends LinearLayout implements View.OnClickListener {
    private SlidSettingListener listener;
    private ImageView settingButton;
    private ImageView lightButton;
    private ImageView atButton;
    private ImageView microButton;
    private View rootView;
    /**
     * True once the tool column is out; when the light slot is closed it only turns true after the
     * first button's animation ends.
     */
    private boolean menuShown;
    /**
     * Whether the light button currently holds its own slot in the column; it starts false, so the
     * light button is hidden at first.
     */
    private boolean expanded;
    /**
     * Mirrors the micro icon: true shows the volume icon, false shows the mute icon.
     */
    private boolean volumeOn;
    /**
     * Vertical gap between column slots in dp, converted to pixels through dpToPx on each use.
     */
    private final int spacingDp = 50;
    /**
     * toggleLightButton uses its own 500 ms literal, so changing this leaves that shift unchanged.
     */
    private final long animDuration = 500l;
    /**
     * Order sets each button's slot index: micro 0, music 1, camera 2, light 3, at 4; buttons is
     * filled in this same order.
     */
    private int[] buttonIds = new int[]{R.id.micro, R.id.music, R.id.camera, R.id.light, R.id.at};
    private List<ImageView> buttons = new ArrayList<>();

    /**
     * This constructor inflates the layout and looks up the buttons, like the XML constructor.
     */
    public SlidSetting(Context context) {
        super(context);
        volumeOn = true;
        rootView = LayoutInflater.from(context).inflate(R.layout.slid_setting, this, true);
        initViews();
    }

    public SlidSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the one-argument constructor, this one opens the menu right away, so a panel
        // inflated from XML starts expanded.
        volumeOn = true;
        rootView = LayoutInflater.from(context).inflate(R.layout.slid_setting, this, true);
        initViews();
        showMenu();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                showMenu();
                break;
            case R.id.micro:
                // The flag flips before the listener is called, so the listener receives the new
                // state.
                volumeOn = !volumeOn;
                listener.onMicroChanged(volumeOn);
                updateVolumeIcon();
                break;
            case R.id.music:
                listener.onMusicClick();
                break;
            case R.id.light:
                listener.onLightClick();
                break;
            case R.id.camera:
                listener.onCameraClick();
                // Camera clicks also move the light button into or out of the column.
                toggleLightButton();
                break;
            case R.id.at:
                listener.onAtClick();
                break;
        }
    }

    /**
     * 切换音量图标
     */
    private void updateVolumeIcon() {
        if (volumeOn) {
            microButton.setImageResource(R.drawable.icon_volume);
        } else {
            microButton.setImageResource(R.drawable.icon_mute);
        }
    }

    private void initViews() {
        for (int i = 0; i < buttonIds.length; i++) {
            // Each id must exist in slid_setting, or setOnClickListener throws on a null view.
            ImageView button = this.findViewById(buttonIds[i]);
            button.setOnClickListener(this);
            buttons.add(i, button);
        }
        // These lookups return views already in buttons; beyond the loop, only setting gets this
        // class as its click handler.
        lightButton = this.findViewById(R.id.light);
        settingButton = this.findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        atButton = this.findViewById(R.id.at);
        microButton = this.findViewById(R.id.micro);
        SlidSettingListener emptyListener = new SlidSettingListener() {
            @Override
            public void onMusicClick() {
            }

            @Override
            public void onCameraClick() {

            }

            @Override
            public void onLightClick() {

            }

            @Override
            public void onAtClick() {

            }

            @Override
            public void onMicroChanged(Boolean open) {
            }
            
        };
        // Stays in place until setActionListener is called, so onClick never sees a null listener.
        this.setActionListener(emptyListener);
    }

    /**
     * 切换灯光按钮
     */
    private void toggleLightButton(){

        // Only the at button moves; the other buttons keep their slots. Example at density 2: the
        // at button shifts 100 px up when light hides and 100 px down when it shows.
        if(expanded){
            expanded = false;
            lightButton.setVisibility(INVISIBLE);
            //灯光按钮消失时连带@按钮上移
            ObjectAnimator.ofFloat(atButton, "Y", atButton.getY(), atButton.getY()-SlidSetting.dpToPx(this.getContext(), spacingDp)).setDuration(500l).start();
        }else{
            expanded = true;
            lightButton.setVisibility(VISIBLE);
            //灯光按钮出现时连带@按钮下移
            ObjectAnimator.ofFloat(atButton, "Y", atButton.getY(), atButton.getY()+SlidSetting.dpToPx(this.getContext(), spacingDp)).setDuration(500l).start();
        }
    }

    /**
     * 展开直播工具
     */
    public void showMenu() {
        if (!menuShown) {
            //旋转扇形设置按钮
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 3600 degrees in 500 ms is ten full turns around the button's center while it fades
            // out.
            rotateAnimation.setDuration(animDuration);
            settingButton.startAnimation(rotateAnimation);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(settingButton, "alpha", 1.0f, 0.0f);
            alpha.setDuration(animDuration);
            alpha.start();
            //竖排瀑布式展开工具按钮
            for (int i = 0; i < buttonIds.length; i++) {
                //如果灯光按钮已展开，则按顺序排列全部按钮
                if(expanded){
                    AnimatorSet translateY = new AnimatorSet();
                    // Every button, light included, goes to the slot spacing times its index.
                    ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(buttons.get(i), "Y", 0, SlidSetting.dpToPx(this.getContext(), spacingDp) * i).setDuration(animDuration);
                    ObjectAnimator alphaFadeIn = ObjectAnimator.ofFloat(buttons.get(i), "alpha", 0.0f, 1.0f).setDuration(animDuration);
                    translateY.play(translateYAnimator).with(alphaFadeIn);
                    translateY.start();
                    // Set right away here, unlike the other branch, which waits for the animation
                    // to end.
                    menuShown = true;
                //灯光按钮未展开，自动避开灯光按钮
                }else{
                    // Skips the light slot: indices 0 to 3 keep their slot and at (index 4) takes
                    // slot 3. Example at density 2: spacing is 100 px, so at lands at Y 300
                    // instead of 400, the same place as light, which is hidden below.
                    int offset = (i>3)?i-1:i;
                    AnimatorSet translateY = new AnimatorSet();
                    final ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(buttons.get(i), "Y", 0, (SlidSetting.dpToPx(this.getContext(), spacingDp)) * offset).setDuration(animDuration);
                    final ObjectAnimator alphaFadeIn = ObjectAnimator.ofFloat(buttons.get(i), "alpha", 0.0f, 1.0f).setDuration(animDuration);
                    translateY.play(translateYAnimator).with(alphaFadeIn);
                    translateY.start();
                       //由第一个按钮启动动画结束动作，以便更新按钮显示的可见状态
                       if(i==0){
                        // All sets share one duration, so the end of the first button's set stands
                        // for the whole column.
                        translateY.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                menuShown = true;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }
            }
            //更新按钮显示的可见状态
            settingButton.setVisibility(INVISIBLE);
            // Visibility is set at once while the animations are still running; the light button
            // is then hidden again when not expanded.
            for (int i = 0; i < buttonIds.length; i++) {
                buttons.get(i).setVisibility(VISIBLE);
            }
            if(!expanded){
                lightButton.setVisibility(INVISIBLE);
            }
            //更新静音按钮图标
            updateVolumeIcon();
        }
    }

    /**
     * 收起直播工具
     */
    public void hideMenu() {
        if (menuShown) {
            //旋转扇形设置按钮
            RotateAnimation rotateAnimation = new RotateAnimation(0f, -3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // A negative angle spins the setting button back the other way while it fades in.
            rotateAnimation.setDuration(animDuration);
            settingButton.startAnimation(rotateAnimation);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(settingButton, "alpha", 0.0f, 1.0f);
            alpha.setDuration(animDuration);
            alpha.start();
            //竖排瀑布式收起工具按钮
            for (int i = 0; i < buttonIds.length; i++) {
                AnimatorSet translateY = new AnimatorSet();
                // Each button slides from its current Y to 0, so it also works after
                // toggleLightButton has moved the at button.
                ObjectAnimator translateYRecycle = ObjectAnimator.ofFloat(buttons.get(i), "Y", buttons.get(i).getY(), 0).setDuration(animDuration);
                ObjectAnimator alphaFadeOut = ObjectAnimator.ofFloat(buttons.get(i), "alpha", 1.0f, 0.0f).setDuration(animDuration);
                translateY.play(translateYRecycle).with(alphaFadeOut);
                translateY.start();
                //在第一个按钮动画结束后更新工具按钮显示的可见状态
                if (i == 0) {
                    translateY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Visibility switches only here, after the slide ends, so the buttons
                            // stay visible while they retract.
                            settingButton.setVisibility(VISIBLE);
                            for (int i = 0; i < buttonIds.length; i++) {
                                buttons.get(i).setVisibility(INVISIBLE);
                            }
                            menuShown = false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Must not be null: onClick calls the listener without a check.
     */
    public void setActionListener(SlidSettingListener listener) {
        this.listener = listener;
    }

    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: at density 1.5, 50 dp gives 75.5, cut
        // to 75 px.
        return (int) (dp * scale + 0.5f);
    }
}
