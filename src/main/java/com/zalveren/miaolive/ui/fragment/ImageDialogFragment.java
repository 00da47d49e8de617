/*
 * Shows a single image, taken from the "image" argument, in a PhotoView inside a dialog that can
 * draw into the display cutout; tapping anywhere on the root view closes it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.R;

import org.jetbrains.annotations.NotNull;

public class ImageDialogFragment extends BaseDialogFragment {

    private void dismissOnClick(View v) {
        dismiss();
    }

    /**
     * The URL is kept in the arguments bundle, so the dialog can rebuild the image after the
     * fragment is recreated.
     */
    public static ImageDialogFragment newInstance(String imageUrl) {

        Bundle args = new Bundle();
        args.putString("image", imageUrl);
        ImageDialogFragment fragment = new ImageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.Dialog);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Cutout mode exists from API 28 on; older versions keep the default layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_image, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        PhotoView photoView = rootView.findViewById(R.id.photo);
        // With no arguments the PhotoView is left empty.
        if (null != getArguments()) photoView.setImage(getArguments().getString("image"));
        rootView.setOnClickListener(v -> dismissOnClick(v));
    }
}
