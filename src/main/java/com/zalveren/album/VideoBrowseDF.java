/*
 * Dialog pager showing one cover image per video, full screen, with a toggle that selects or
 * deselects the video on show. onCreate reads the arguments set in newInstance, and onCreateView
 * builds the pager. The page listener keeps position, the select icon's tint and the "n/total"
 * indicator in step. Toggles change the Video objects and the selected list in place. A tap on an
 * image closes the dialog, and then the dismiss listener is told.
 */
package com.zalveren.album;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.R;
import com.zalveren.album.entity.Video;
import com.zalveren.album.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the videos' covers with a per-video select toggle, the video
 * counterpart of PhotoBrowseDF. Selection changes write straight into the Video objects and into
 * the selected list taken from the arguments.
 */
public class VideoBrowseDF extends DialogFragment implements View.OnClickListener {

    /** Pages kept alive on each side of the current one. */
    public static final int PAGE_LIMIT = 2;
    /**
     * When true, the select toggle is hidden so the dialog only shows covers.
     */
    private boolean onlyView;
    /**
     * Index into videos of the page on show, set first from the arguments and then by
     * onPageSelected.
     */
    private int position;
    /**
     * Cap on the selected list; it is 0 when the argument is absent, which refuses every add.
     */
    private int maxSelectCount;
    private ImageView[] pageViews;
    private List<Video> videos;
    private List<Video> selectedVideos;
    private DialogInterface.OnDismissListener dismissListener;
    private ImageView selectIcon;
    private TextView pageIndicator;

    /**
     * Keeps position current, because onClick toggles the video at position.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            VideoBrowseDF.this.position = position;
            updateSelectIcon(videos.get(position).isSelected());
            updateIndicator(position);
        }
    };

    /**
     * Both lists go in as parcelable list extras under the keys onCreate reads back.
     */
    public static VideoBrowseDF newInstance(ArrayList<Video> videoList, ArrayList<Video> selectedVideoList,
                                            int position, int maxSelectCount, boolean onlyView) {
        VideoBrowseDF videoBrowseDF = new VideoBrowseDF();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("maxCount", maxSelectCount);
        bundle.putBoolean("onlyView", onlyView);
        bundle.putParcelableArrayList("totalVideoList", videoList);
        bundle.putParcelableArrayList("selectVideoList", selectedVideoList);
        videoBrowseDF.setArguments(bundle);
        return videoBrowseDF;
    }

    private void updateIndicator(int position) {
        // Shows the page one-based: position 0 of 12 reads 1/12.
        pageIndicator.setText((position + 1) + "/" + videos.size());
    }

    private void updateSelectIcon(boolean selected) {
        // Accent tint when selected, otherwise the unselected color.
        int color = getResources().getColor(selected ? R.color.colorAccent : R.color.unselected_color);
        selectIcon.setColorFilter(color);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imv_select) {
            Video item = videos.get(position);
            // Only adding is capped; deselecting is always allowed.
            if (selectedVideos.size() >= maxSelectCount && !item.isSelected()) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.max_select_video, maxSelectCount));
                return;
            }
            // The flag is flipped first, then the list is brought in line: the item is removed
            // when now off and present, and added when now on.
            item.setSelected(!item.isSelected());
            boolean itemSelected = item.isSelected();
            if (selectedVideos.contains(item) && !itemSelected) {
                selectedVideos.remove(item);
            } else if (itemSelected) {
                selectedVideos.add(item);
            }
            updateSelectIcon(itemSelected);
        } else if (view instanceof ZoomImageView) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // More slots than the pages the pager keeps attached, reused by position modulo length.
        pageViews = new ImageView[6];
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        onlyView = bundle.getBoolean("onlyView", false);
        position = bundle.getInt("position", 0);
        maxSelectCount = bundle.getInt("maxCount", 0);
        videos = bundle.getParcelableArrayList("totalVideoList");
        selectedVideos = bundle.getParcelableArrayList("selectVideoList");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reuses the photo browser's layout, which holds the pager, indicator and select icon.
        View view = inflater.inflate(R.layout.photo_browse_activity, container, false);

        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // PAGE_LIMIT on each side means up to five pages are attached at once, one fewer than the
        // six view slots.
        viewPager.setOffscreenPageLimit(PAGE_LIMIT);

        pageIndicator = view.findViewById(R.id.tv_indicate);
        selectIcon = view.findViewById(R.id.imv_select);
        selectIcon.setVisibility(onlyView ? View.GONE : View.VISIBLE);
        selectIcon.setOnClickListener(this);
        // Sets the icon and indicator for the starting page before any page change is reported.
        updateSelectIcon(videos.get(position).isSelected());
        updateIndicator(position);

        viewPager.setAdapter(new VideoPagerAdapter());
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(position);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The outer listener hears of the dismiss after the base class has handled it.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    class VideoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; its slot in pageViews keeps it for reuse.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Slot is position modulo 6, so page 7 uses slot 1. A slot's view is made once and
            // reused after that.
            int index = position % pageViews.length;
            ImageView imageView = pageViews[index];
            if (imageView == null) {
                imageView = pageViews[index] = new ZoomImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setOnClickListener(VideoBrowseDF.this);
            }
            container.addView(imageView);
            Video video = videos.get(position);
            String cover = video.getCoverPath();
            // The cover is loaded when the video has one; otherwise the video path is passed to
            // the loader.
            ImageLoadHelper.loadImage(cover != null ? cover : video.getPath(), imageView);
            return imageView;
        }
    }
}
