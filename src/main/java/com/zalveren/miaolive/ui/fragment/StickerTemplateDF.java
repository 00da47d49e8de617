/*
 * Offers five sticker backgrounds in a three-column grid inside a bottom panel, and saves and
 * broadcasts the user's pick. onCreateView sets binding first; initStickers then runs from
 * onViewCreated and wires the adapter, the spacing decoration and the click handler. onStart
 * positions and sizes the dialog window.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.OnItemClickAdapter;
import com.zalveren.album.ItemClickListener;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentStickerTemplateBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.ui.adapter.StickerTemplateAdapter;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StickerTemplateDF extends BaseDialogFragment {

    private FragmentStickerTemplateBinding binding;

    private void initStickers() {
        // Order matters: the saved index is the list position plus one, so bg_sticker_1 maps to 1
        // and bg_sticker_5 maps to 5.
        List<Integer> stickerRes = new ArrayList<>();
        stickerRes.add(R.drawable.bg_sticker_1);
        stickerRes.add(R.drawable.bg_sticker_2);
        stickerRes.add(R.drawable.bg_sticker_3);
        stickerRes.add(R.drawable.bg_sticker_4);
        stickerRes.add(R.drawable.bg_sticker_5);

        StickerTemplateAdapter adapter = new StickerTemplateAdapter(stickerRes);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration());
        binding.recyclerView.setAdapter(adapter);
        // Stores the 1-based index under a key prefixed with the current user's idx, so each
        // account keeps its own choice, then posts a StickerEvent with that index and 1 as its
        // second argument.
        adapter.setOnItemClickListener((ItemClickListener<Integer>) (parent, itemView, data, position) -> {
            int index = position + 1;
            SpUtil.putInt(User.get().getIdx() + "sticker_id_bg", index);
            EventBus.getDefault().post(new StickerEvent(index, 1));
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker_template, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the dialog or its window is missing, which leaves the default layout
        // in place.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // A full-width panel 165 dp tall.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(165.0F);
        layoutParams.windowAnimations = R.style.dialog_anim_bottom;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStickers();
    }

    // Leaves no right spacing after the last column of each row
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Positions 2, 5 and 8 are the third column of a three-wide grid. With five stickers
            // only position 2 is among them, so positions 0, 1, 3 and 4 get 17 dp on the right.
            int index = parent.getChildAdapterPosition(view);
            if (index == 2 || index == 5 || index == 8) {
                outRect.right = 0;
            } else {
                outRect.right = DensityUtil.dp2px(17.0F);
            }
        }
    }
}
