/*
 * Shows a bottom-sheet dialog for tuning camera beauty effects (filter mode, blur level,
 * whitening, ruddiness, face shape, cheek thinning and big eyes) and forwards each change to the
 * video call fragment's beauty controller. onCreate loads the eight saved values from preferences,
 * onViewCreated wires the tabs, blur buttons and seek bars and then replays those values through
 * the same click and progress paths, and onDismiss writes the current values back. The tab handler
 * in onClick swaps which of five panels is visible. Seek-bar changes arrive in onProgressChanged,
 * which stores user-made levels and applies every change.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalveren.agora.faceunity.AgoraFragmentContract;
import com.zalveren.agora.faceunity.view.BeautyEffectAdapter;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.SpUtil;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SkinBeautyDFNew extends BaseDialogFragment implements
        DiscreteSeekBar.OnProgressChangeListener{
    RecyclerView mEffectRecyclerView;
    View mLlBlur;
    View mClWhite;
    View mClRuddy;
    View mLlFaceShapeSelect;

    TextView mTvFilter;
    TextView mTvBlur;
    TextView mTvSkinWhite;
    TextView mTvRuddy;
    TextView mTvFaceShape;

    DiscreteSeekBar mWhiteSeekBar;
    DiscreteSeekBar mRuddySeekBar;
    DiscreteSeekBar mCheekThinSeekBar;
    DiscreteSeekBar mBigEyeSeekBar;
    DiscreteSeekBar mFaceShapeSeekBar;

    /**
     * Filled by the view binding in layout order, so an array position is the value sent on: blur
     * views 0 to 6 are blur levels, and face shape texts 0 to 3 are face shape indexes.
     */
    TextView[] mTvFaceShapeArray;
    View[] mBlurLevelViews;

    /**
     * Every setter and apply method below forwards to this controller, so they all depend on the
     * lookup in onCreate having found the fragment.
     */
    private AgoraFragmentContract beautyController;

    /**
     * These eight fields mirror, in order, the eight comma-separated entries stored under
     * "beauty_params": mode, blur, white, ruddy, face shape index, face shape level, big eye and
     * cheek thin.
     */
    private String beautyMode;
    private int blurLevel;
    private int whiteLevel;
    private int ruddyLevel;
    //美型选项下标0,1,2,3
    private int faceShapeIndex;
    //美型程度
    private int faceShapeLevel;
    //大眼
    private int bigEyeLevel;
    //瘦脸
    private int cheekThinLevel;

    
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller comes from the host activity's fragment tagged "VideoCallFragment"; it
        // stays null if that fragment is missing or does not implement the contract.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("VideoCallFragment");
        if (fragment instanceof AgoraFragmentContract) {
            beautyController = (AgoraFragmentContract) fragment;
        }

        // With nothing saved, the default gives mode "origin", blur level 6 (the last of seven
        // blur views), white and ruddy 50, face shape index 3 (the fourth shape), and 50 for the
        // other three levels.
        String sp = SpUtil.getString("beauty_params", "origin,6,50,50,3,50,50,50");
        String[] paramsArray = sp.split(",");
        this.beautyMode = paramsArray[0];
        // A non-numeric entry makes Integer.valueOf throw NumberFormatException, and a string with
        // fewer than eight entries fails at the missing index.
        this.blurLevel = Integer.valueOf(paramsArray[1]);
        this.whiteLevel = Integer.valueOf(paramsArray[2]);
        this.ruddyLevel = Integer.valueOf(paramsArray[3]);
        this.faceShapeIndex = Integer.valueOf(paramsArray[4]);
        this.faceShapeLevel = Integer.valueOf(paramsArray[5]);
        this.bigEyeLevel = Integer.valueOf(paramsArray[6]);
        this.cheekThinLevel = Integer.valueOf(paramsArray[7]);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.skin_beauty_df_new, container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BeautyEffectAdapter beautyEffectAdapter = new BeautyEffectAdapter();
        beautyEffectAdapter.setEffect(this.beautyMode);
        // Picking an effect in the list goes through setMode, which stores it and forwards it to
        // the controller.
        beautyEffectAdapter.setOnEffectSelectedListener(this::setMode);
        mEffectRecyclerView.setAdapter(beautyEffectAdapter);

        highlightTab(mTvFilter);
        // Each blur view's listener captures its own array position as the blur level it applies.
        for (int i = 0; i < mBlurLevelViews.length; i++) {
            final int level = i;
            mBlurLevelViews[i].setOnClickListener(v -> onBlurLevelClick(level, v));
        }

        // Listeners are registered before the saved values are restored below, so the programmatic
        // setProgress calls also reach onProgressChanged and apply their effects.
        mWhiteSeekBar.setOnProgressChangeListener(this);
        mRuddySeekBar.setOnProgressChangeListener(this);
        mFaceShapeSeekBar.setOnProgressChangeListener(this);
        mCheekThinSeekBar.setOnProgressChangeListener(this);
        mBigEyeSeekBar.setOnProgressChangeListener(this);

        // Restores the saved state through the normal paths. blurLevel must be 0 to 6 and
        // faceShapeIndex 0 to 3, or the array lookups throw.
        setMode(this.beautyMode);
        mBlurLevelViews[this.blurLevel].performClick();
        mWhiteSeekBar.setProgress(this.whiteLevel);
        mRuddySeekBar.setProgress(this.ruddyLevel);
        // performClick runs the bound click listener, which reaches onClick, marks the shape
        // selected and calls setFaceShape.
        mTvFaceShapeArray[this.faceShapeIndex].performClick();
        mFaceShapeSeekBar.setProgress(this.faceShapeLevel);
        mCheekThinSeekBar.setProgress(this.cheekThinLevel);
        mBigEyeSeekBar.setProgress(this.bigEyeLevel);
    }

    private void onBlurLevelClick(int level, View v) {
        selectBlurView(v);
        setBlurLevel(level);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Places the dialog as a transparent, full-width strip at the bottom with no dimming
        // behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Converts 215 dp to pixels; for example, a density of 3.0 gives 645 pixels.
        attributes.height = (int) (215 * getResources().getDisplayMetrics().density);
        window.setAttributes(attributes);
    }

    /**
     * Tab ids highlight their tab and show its panel, and the four face shape ids select a shape
     * whose index matches its position in mTvFaceShapeArray.
     */
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_filter:
                highlightTab(mTvFilter);
                showPanel(mEffectRecyclerView);
                break;
            case R.id.tv_blur:
                highlightTab(mTvBlur);
                showPanel(mLlBlur);
                break;
            case R.id.tv_skin_white:
                highlightTab(mTvSkinWhite);
                showPanel(mClWhite);
                break;
            case R.id.tv_ruddy:
                highlightTab(mTvRuddy);
                showPanel(mClRuddy);
                break;
            case R.id.tv_beauty_face_shape:
                highlightTab(mTvFaceShape);
                showPanel(mLlFaceShapeSelect);
                break;
            case R.id.tv_face_goddess:
                selectFaceShapeView(mTvFaceShapeArray[0]);
                setFaceShape(0);
                break;
            case R.id.tv_face_online_hot:
                selectFaceShapeView(mTvFaceShapeArray[1]);
                setFaceShape(1);
                break;
            case R.id.tv_face_natura:
                selectFaceShapeView(mTvFaceShapeArray[2]);
                setFaceShape(2);
                break;
            case R.id.tv_face_default:
                selectFaceShapeView(mTvFaceShapeArray[3]);
                setFaceShape(3);
                break;
        }
    }
    
    /**
     * Clears every blur view before selecting one, so only one blur level appears selected.
     */
    private void selectBlurView(View view) {
        for (View v : mBlurLevelViews) {
            v.setSelected(false);
        }
        view.setSelected(true);
    }

    private void selectFaceShapeView(TextView view) {
        for (TextView v : mTvFaceShapeArray) {
            v.setSelected(false);
        }
        view.setSelected(true);
    }
    
    /**
     * Hides all five panels and then shows v, which must be one of them for a panel to appear.
     */
    private void showPanel(View v) {
        mEffectRecyclerView.setVisibility(View.GONE);
        mLlBlur.setVisibility(View.GONE);
        mClWhite.setVisibility(View.GONE);
        mClRuddy.setVisibility(View.GONE);
        mLlFaceShapeSelect.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all five tabs to white and then colours only tv with the accent colour.
     */
    private void highlightTab(TextView tv) {
        mTvFilter.setTextColor(Color.WHITE);
        mTvBlur.setTextColor(Color.WHITE);
        mTvSkinWhite.setTextColor(Color.WHITE);
        mTvRuddy.setTextColor(Color.WHITE);
        mTvFaceShape.setTextColor(Color.WHITE);
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
    }
    
    /**
     * The setters store their value for saving on dismiss as well as forwarding it, while the
     * apply methods only forward, because their levels are stored in onProgressChanged.
     */
    protected void setMode(String mode) {
        this.beautyMode = mode;
        beautyController.setBeautyMode(mode);
    }

    protected void setBlurLevel(int blurLevel) {
        this.blurLevel = blurLevel;
        beautyController.setBlurLevel(blurLevel);
    }

    protected void applyWhite(int lower, int upper) {
        beautyController.applyWhite(lower, upper);
    }

    protected void applyRuddy(int lower, int upper) {
        beautyController.applyRuddy(lower, upper);
    }

    protected void setFaceShape(int faceShape) {
        this.faceShapeIndex = faceShape;
        beautyController.setFaceShape(faceShape);
    }

    protected void applyCheekThin(int lower, int upper) {
        beautyController.applyCheekThin(lower, upper);
    }

    protected void applyBigEye(int lower, int upper) {
        beautyController.applyBigEye(lower, upper);
    }

    protected void applyFaceShape(int lower, int upper) {
        beautyController.applyFaceShape(lower, upper);
    }


    /**
     * Saves the eight values in the same order onCreate parses them, so the next opening restores
     * this state.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        SpUtil.putString("beauty_params",
                beautyMode + "," + blurLevel + "," + whiteLevel + "," + ruddyLevel + "," + faceShapeIndex + "," + faceShapeLevel + "," + bigEyeLevel + "," + cheekThinLevel);
    }
    
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar_white:
                // Only user-made changes update the stored level. A change that does not come from
                // the user leaves the stored value alone but still applies the effect.
                if (fromUser) {
                    this.whiteLevel = value;
                }
                applyWhite(value, 100);
                break;
            case R.id.seek_bar_red:
                if (fromUser) {
                    this.ruddyLevel = value;
                }
                applyRuddy(value, 100);
                break;
            case R.id.seek_bar_cheek_thin:
                if (fromUser) {
                    this.cheekThinLevel = value;
                }
                applyCheekThin(value, 100);
                break;
            case R.id.seek_bar_big_eye:
                if (fromUser) {
                    this.bigEyeLevel = value;
                }
                applyBigEye(value, 100);
                break;
            case R.id.seek_bar_face_shape:
                if (fromUser) {
                    this.faceShapeLevel = value;
                }
                applyFaceShape(value, 100);
                break;
        }
    }
    
    /**
     * Touch tracking is not used; these are empty only to satisfy the listener interface.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        
    }
}
