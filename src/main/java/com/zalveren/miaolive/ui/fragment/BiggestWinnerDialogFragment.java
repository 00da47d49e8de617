/*
 * A transparent, titleless dialog that shows a winner's name, coin amount and photo from the
 * "barrage" argument. It closes when the close button is tapped, or by itself 5 seconds after
 * show. show posts dismissRunnable on the handler and onDismiss removes it, so a manual close
 * cancels the pending auto-dismiss.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.GameBarrage;

public class BiggestWinnerDialogFragment extends DialogFragment {

    private GameBarrage barrage;
    private Handler handler = new Handler();
    /**
     * The timed close uses dismissAllowingStateLoss because it can fire after the activity has
     * saved its state, where plain dismiss would throw.
     */
    private Runnable dismissRunnable = this::dismissAllowingStateLoss;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        barrage = bundle.getParcelable("barrage");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.biggest_winner_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without arguments, barrage stays null and the views keep their layout defaults. The
        // close button is not wired then, so the 5-second timer or a back press closes the dialog.
        if (barrage == null) {
            return;
        }

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvCoin = view.findViewById(R.id.tv_win_coin_info);
        SimpleDraweeView sdHead = view.findViewById(R.id.sd_head);

        tvName.setText(barrage.getName());
        tvCoin.setText(getString(R.string.get_coin, barrage.getCoin()));
        sdHead.setImageURI(barrage.getPhoto());

        view.findViewById(R.id.close).setOnClickListener(v -> dismissDialog(v));
    }


    private void dismissDialog(View v) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing the callback before super.onDismiss stops a queued auto-dismiss from running
        // against a dialog that is already gone.
        handler.removeCallbacks(dismissRunnable);
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The delay is 5 * 1000 = 5000 ms, counted from the show call rather than from when the
        // view appears.
        handler.postDelayed(dismissRunnable, 5 * 1000);
    }
}
