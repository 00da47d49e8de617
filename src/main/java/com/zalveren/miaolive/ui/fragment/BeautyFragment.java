/*
 * A bottom panel that edits beauty and filter settings for a camera picture. When the view is
 * created it reads the stored "beauty_params" JSON, falls back to defaults, and pushes the result
 * to the target. As a BeautyParamController it receives each edit, writes it into beautyType and
 * pushes the whole object again. The target has to be set before the panel is shown, because
 * onViewCreated hands its camera capture to BeautySettingView. Linked screens that implement
 * DismissListener are told when the panel closes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.BeautyParamController;
import com.zalveren.miaolive.callback.BeautyView2;
import com.zalveren.miaolive.databinding.BeautyLayoutBinding;
import com.zalveren.miaolive.ui.view.BeautySettingView;
import com.zalveren.miaolive.listener.BeautyTarget;
import com.zalveren.miaolive.base.DismissListener;
import androidx.fragment.app.Fragment;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.util.GsonUtil;
import com.zalveren.miaolive.util.SpUtil;

public class BeautyFragment extends BaseDialogFragment implements BeautyParamController {

    /**
     * Assigned in onCreateView; the controller callbacks write into it, so they rely on the view
     * having been created.
     */
    private AnchorBeautyType beautyType;
    private BeautyLayoutBinding binding;
    /**
     * Both setters write this one field, so the last call wins.
     */
    private BeautyTarget streamer;

    /**
     * Does nothing until a target is set, and sends the whole settings object rather than the
     * changed value.
     */
    private void applyBeautyParams() {
        if (streamer != null) {
            streamer.setBeautyType(beautyType);
        }
    }

    public void setStreamer(@Nullable BeautyView2 streamer) {
        this.streamer = streamer;
    }

    /** The camera picture the panel works on (the live push or the PK picture). */
    public void setBeautyTarget(@Nullable BeautyTarget target) {
        this.streamer = target;
    }

    /**
     * The screen shown under the panel (the room overlay or the pre-live dialog): it hears when
     * the panel closes, to put its own views back.
     */
    public void setLinkedFragment(@Nullable Fragment fragment) {
        // A null fragment, or one that is not a DismissListener, is silently ignored.
        if (fragment instanceof DismissListener) {
            addDismissListener((DismissListener) fragment);
        }
    }

    /** Forgets the screens linked before. */
    public void clearLinkedFragment() {
        // Clears every dismiss listener, including any added directly through addDismissListener.
        clearDismissListeners();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.beauty_layout, container, false);
        String json = SpUtil.getString("beauty_params", "");
        beautyType = GsonUtil.fromJson2(json, AnchorBeautyType.class);
        // A null parse result, such as when nothing usable is stored, falls back to default
        // settings.
        if (beautyType == null) {
            beautyType = new AnchorBeautyType();
        }
        // Pushes the stored values as soon as the panel opens, before any edit.
        applyBeautyParams();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = getDialog().getWindow();
        // A dim amount of 0 keeps the camera picture behind the panel at full brightness; this
        // expects the dialog to exist by onStart.
        window.setDimAmount(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The target must be non-null here, because its camera capture is passed to the settings
        // view.
        super.onViewCreated(view, savedInstanceState);
        ((BeautySettingView) binding.beautyView).setmCameraDisplay(streamer.getCameraCapture());
        ((BeautySettingView) binding.beautyView).loadLocalParam();
    }

    @Override
    public void setBeautyParam(int key, float value) {
        // Overwrites any earlier value for the same key, then pushes the full settings.
        beautyType.getBeautyArray().put(key, value);
        applyBeautyParams();
    }

    @Override
    public void setFilterStrength(float value) {
        beautyType.setFilterValue(value);
        applyBeautyParams();
    }

    @Override
    public void setFilterStyle(String filterName, String filterMode) {
        // Mode and name are stored together so that the push happens once.
        beautyType.setFilterMode(filterMode);
        beautyType.setFilterName(filterName);
        applyBeautyParams();
    }
}
