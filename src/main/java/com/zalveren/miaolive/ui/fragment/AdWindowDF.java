/*
 * Shows an ad image popup built from an AdInfo passed in the arguments, and can record the current
 * day for the ad type through AdManager. A missing AdInfo dismisses the dialog at once. Tapping
 * the image follows the ad link unless the user is a tourist, and the close icon or a touch
 * outside closes the popup.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.model.AdInfo;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.UrlHandler;

import java.util.Calendar;

public class AdWindowDF extends BaseDialogFragment {

    private AdInfo adInfo = null;

    public static AdWindowDF newInstance(int type, boolean record, AdInfo adInfo) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // Stored under the key "time"; onViewCreated reads it back with false as the default.
        args.putBoolean("time", record);
        args.putParcelable("ad_info", adInfo);
        AdWindowDF adDialog = new AdWindowDF();
        adDialog.setCancelable(true);
        adDialog.setArguments(args);
        return adDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pop, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.CENTER, width, height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int type = arguments.getInt("type");
            boolean record = arguments.getBoolean("time", false);
            adInfo = arguments.getParcelable("ad_info");
            if (record) {
                // Only the day of the month (1 to 31) is saved for this type, not the month or
                // year.
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                AdManager.getInstance().savePosterTime(type, day);
            }
        }

        // Also reached when there are no arguments, because adInfo then keeps its null default.
        if (adInfo == null) {
            dismiss();
            return;
        }
        PhotoView photoView = view.findViewById(R.id.iv_image);
        ImageView closeView = view.findViewById(R.id.iv_close);

        photoView.setImage(adInfo.getImageUrl());
        photoView.setOnClickListener(v -> onImageClick(v));
        closeView.setOnClickListener(v -> onCloseClick(v));
    }

    private void onImageClick(View view) {
        // Tourists get the bind dialog, and the ad stays open.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(getActivity());
            return;
        }
        // An empty link makes the tap do nothing. Otherwise UrlHandler gets the link with the
        // fixed arguments 0 and 2, and the popup closes.
        if (!TextUtils.isEmpty(adInfo.getLink())) {
            UrlHandler.handleUrl(getActivity(), adInfo.getLink(),0,2);
            dismiss();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
