/*
 * Confirms a jump into a game announced by a Barrage passed in the arguments. The dialog text
 * names the game when it has a name. The go button opens the barrage URL, or the game by id when
 * the URL is empty, and the close button only dismisses the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.ActivityEntryManager;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.UrlHandler;

/**
 * 进入游戏
 */
public class EnterGameDialogFragment extends BaseDialogFragment {

    /**
     * Read from the arguments in onCreate; onCreateDialog and the confirm handler assume it has
     * been set.
     */
    private Barrage barrage;

    private void onGameDialogConfirm(DialogInterface dialog, int which) {
        // An empty or null URL falls back to opening the game by its id.
        if (TextUtils.isEmpty(barrage.getUrl())) {
            ActivityEntryManager.openGame(getActivity(), barrage.getGameId());
        } else {
            UrlHandler.openUrl(getActivity(), barrage.getUrl());
        }
    }

    public static EnterGameDialogFragment newInstance(Barrage barrage) {
        EnterGameDialogFragment fragment = new EnterGameDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("barrage", barrage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            barrage = (Barrage) arguments.getSerializable("barrage");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String gamename = barrage.getGameName();
        // A missing or empty game name selects the generic message; otherwise the name fills
        // play_game_content_format.
        String content = TextUtils.isEmpty(gamename) ?
                getString(R.string.play_game_content) :
                getString(R.string.play_game_content_format, gamename);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.go_to_play_game))
                .setMessage(content)
                .setNegativeButton(R.string.play_game_btn_closed, null)
                .setPositiveButton(R.string.play_game_btn_go, (dialog, which) -> onGameDialogConfirm(dialog, which))
                .create();

    }
}
