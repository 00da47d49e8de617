/*
 * Builds the sheet in code as one horizontal row of three text entries. Each entry calls its
 * listener method and then dismisses the sheet, and onStart pins the window to the bottom at full
 * width.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

/**
 * "More" sheet of the voice room: the room game, the second function (share) and the blind box.
 * A pick tells the listener and closes the sheet.
 */
public class VoiceMoreDialogFragment extends BaseDialogFragment {

    public interface FunctionListener {
        void onGameSelected();

        void onSecondFunctionSelected();

        void onBlindBoxSelected();
    }

    /**
     * A plain field, not kept in the arguments: a sheet recreated by the system has no listener
     * until setListener is called again, and until then a pick only closes it.
     */
    private FunctionListener listener;

    public static VoiceMoreDialogFragment newInstance() {
        return new VoiceMoreDialogFragment();
    }

    public void setListener(FunctionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(0xFF222429);
        // 16 dp of padding on every side, converted to pixels for this device.
        int padding = DensityUtil.dip2px(inflater.getContext(), 16);
        root.setPadding(padding, padding, padding, padding);
        root.addView(entry(root, R.string.voice_more_game, v -> {
            if (listener != null) listener.onGameSelected();
        }));
        root.addView(entry(root, R.string.voice_more_share, v -> {
            if (listener != null) listener.onSecondFunctionSelected();
        }));
        root.addView(entry(root, R.string.voice_more_blind_box, v -> {
            if (listener != null) listener.onBlindBoxSelected();
        }));
        return root;
    }

    private TextView entry(LinearLayout root, int text, View.OnClickListener action) {
        TextView view = new TextView(root.getContext());
        // Width 0 with weight 1 gives each entry an equal share of the row, so the three entries
        // take a third each.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setText(text);
        // The action runs before the dismiss, so the listener is called before the sheet starts
        // closing; dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
        // host's state is saved.
        view.setOnClickListener(v -> {
            action.onClick(v);
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
