/*
 * A bottom sheet that lists albums in a RecyclerView, leaving it to subclasses to fill albums, set
 * selectedIndex and build the adapter in onCreate. onCreateDialog inflates the list, marks and
 * scrolls to the selected row, and routes clicks to onItemClick. onStart compares the list's
 * estimated height with 90% of the screen, caps the sheet at that height when the list is taller,
 * and expands it when the selection is not the first row.
 */
package com.zalveren.album;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalveren.miaolive.R;
import com.zalveren.album.decoration.RecycleViewDivider;
import com.zalveren.album.entity.Album;

import java.util.ArrayList;

public abstract class AlbumListDF<T extends Album> extends BottomSheetDialogFragment {

    /**
     * Estimated row height in pixels, used only to decide whether the sheet needs capping.
     */
    private int itemHeight;
    /**
     * Index into albums of the row shown as selected. It stays 0 unless a subclass sets it before
     * the dialog is created.
     */
    protected int selectedIndex;
    protected ArrayList<T> albums = new ArrayList<>();

    public abstract void onItemClick(ViewGroup parent, View itemView, T album, int position);

    public abstract AlbumListAdapter<T> createAdapter();

    /**
     * On API 18 and later the real display size is used, so system bars are counted. It returns 0
     * when the fragment has no activity.
     */
    private int getScreenHeight() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Activity activity = getActivity();
            if (activity == null) return 0;
            Point point = new Point();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getRealSize(point);
            return point.y;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not created again after a configuration change, so subclasses
        // that add to albums in onCreate do not fill it twice.
        setRetainInstance(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 80 dp converted to pixels, for example a density of 2.75 gives 220.
        itemHeight = (int) (dm.density * 80);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View RootView = LayoutInflater.from(getContext()).inflate(R.layout.album_list_df, null);
        RecyclerView recyclerView = RootView.findViewById(R.id.recycler_view);

        // Runs after onCreate, so the subclass adapter sees the albums list and selectedIndex that
        // were already filled in.
        AlbumListAdapter<T> adapter = createAdapter();
        adapter.setSelectedPosition(selectedIndex);
        adapter.setOnItemClickListener(this::onItemClick);

        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);

        dialog.setContentView(RootView);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The integer division happens first, for example 2345 / 10 = 234, and 234 * 9 = 2106.
        int maxSheetHeight = getScreenHeight() / 10 * 9;
        // For example, 30 albums at 220 px come to 6600, which is more than 2106, so the sheet is
        // capped. A shorter list keeps the default sheet sizing.
        if (albums.size() * itemHeight > maxSheetHeight) {

            //获得dialog
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

            //获得根部局
            FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = maxSheetHeight;
                bottomSheet.setLayoutParams(layoutParams);
                // With the first row selected, the default collapsed sheet already shows it. Any
                // later selection expands the sheet so that the scrolled-to row can be seen.
                if (selectedIndex > 0) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }
    }
}
