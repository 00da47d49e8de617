/*
 * Dialog fragment that shows the first ad poster for a placement and opens its link when tapped.
 * newInstance stores the placement type and a time as arguments. onViewCreated records that time
 * with AdManager, picks the home or room ad list by type, and dismisses at once when the list is
 * empty. onStart sizes the window, and a tap on the image opens the link in WebActivity and closes
 * the dialog.
 */
package com.zalveren.miaolive.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.model.AdInfo;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

public class PosterDF extends BaseDialogFragment {

    /**
     * Stays null until onViewCreated picks an ad. The click listener is set only after that, so
     * openPosterLink always finds it set.
     */
    private AdInfo adInfo = null;

    private void openPosterLink(View view) {
        WebActivity.startIntent(getActivity(), adInfo.getLink());
        dismiss();
    }

    public static PosterDF newInstance(int type, int time) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("time", time);
        PosterDF posterDF = new PosterDF();
        posterDF.setCancelable(true);
        posterDF.setArguments(bundle);
        return posterDF;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogFragment = super.onCreateDialog(savedInstanceState);
        dialogFragment.setCanceledOnTouchOutside(true);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_poster, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centred at 75% of screen width and 60% of screen height; for example, 1080 by 1920 gives
        // 810 by 1152.
        applyWindow(Gravity.CENTER, (int) (DensityUtil.getScreenWidth(getActivity()) * 0.75), (int) (DensityUtil.getScreenHeight(getActivity()) * 0.6));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        int type = bundle.getInt("type");
        int time = bundle.getInt("time");
        // The time is saved before the list is checked, so it is recorded even when the dialog
        // dismisses itself.
        AdManager.getInstance().savePosterTime(type, time);
        PhotoView photoView = view.findViewById(R.id.ad_poster);
        List<AdInfo> list = null;
        // Type 1 reads the home ad windows and type 2 the room ad windows. Any other type leaves
        // list null, and the dialog dismisses.
        switch (type) {
            case 1:
                list = AdManager.getInstance().getHomeAdWindows();
                break;
            case 2:
                list = AdManager.getInstance().getRoomAdWindows();
                break;
        }
        if (list == null || list.isEmpty()) {
            dismiss();
            return;
        }
        adInfo = list.get(0);
        photoView.setImage(adInfo.getImageUrl());
        photoView.setOnClickListener(this::openPosterLink);
    }

}
