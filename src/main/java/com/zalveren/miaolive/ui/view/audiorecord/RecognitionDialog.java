/*
 * A non-cancelable dialog fragment that shows the recognition status text, status icon, volume
 * level and countdown while AudioRecordButton records. Its view references are filled in
 * onCreateView, and every update method first checks isDialogShowing. Calls made before the dialog
 * is shown or after it is dismissed therefore do nothing. finishRecognition dismisses the dialog
 * and puts the views back to their starting look for the next session.
 */
package com.zalveren.miaolive.ui.view.audiorecord;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.ResourceIcons;

public class RecognitionDialog extends DialogFragment {

    private TextView statusText;
    private TextView countdownText;
    private ImageView statusIcon;
    private ImageView volumeIcon;

    public RecognitionDialog() {
    }

    /**
     * False until the fragment's dialog exists, which also guards the view fields that are only
     * set in onCreateView.
     */
    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public void showSpeakingState() {
        if (isDialogShowing()) {
            statusText.setText(R.string.speaking);
            statusIcon.setImageResource(R.drawable.icon_speaking);
            volumeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void showIn(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, "RecognitionDialog");
        // Committing with state loss lets the dialog be added even after the activity has saved
        // its state, at the cost of that addition not being restored.
        transaction.commitAllowingStateLoss();
    }

    public void updateCountdown(long millisUntilFinished) {
        if (!isDialogShowing()) {
            return;
        }

        countdownText.setVisibility(View.VISIBLE);
        // The long is cast to int before dividing, so 12300 ms shows 12s and 9800 ms shows 9s.
        int second = (int) millisUntilFinished / 1000;
        countdownText.setText(second + "s");
    }

    public void updateVolume(int volume) {
        if (isDialogShowing()) {
            // Turns the level computed by AudioRecordButton into an icon resource.
            int srcId = ResourceIcons.getVolIconRes(volume);
            volumeIcon.setImageResource(srcId);
        }
    }

    public void showListeningState() {
        if (isDialogShowing()) {
            statusText.setText(R.string.recognize_cancel);
            statusIcon.setImageResource(R.drawable.icon_listening);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.loadingDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog; it closes only through
        // finishRecognition or the button's own dismiss call when the countdown ends.
        setCancelable(false);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_recognition, container, false);
        statusText = view.findViewById(R.id.text_status);
        countdownText = view.findViewById(R.id.text_countdown);
        statusIcon = view.findViewById(R.id.img_status);
        volumeIcon = view.findViewById(R.id.volume);
        return view;
    }

    public void finishRecognition() {
        if (!isDialogShowing()) {
            return;
        }
        // The dialog is dismissed first, then the views are reset to the speaking icon, a hidden
        // countdown and the lowest volume icon.
        dismissAllowingStateLoss();

        statusText.setText(R.string.speaking);
        statusIcon.setImageResource(R.drawable.icon_speaking);
        countdownText.setVisibility(View.GONE);
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.drawable.icon_music_level0);
    }
}
