/*
 * A full-screen pager that browses a list of photos, with a toggle to select the current one.
 * newInstance packs the photos, selection, start page, limit and view-only flag into arguments,
 * and onCreate unpacks them into fields. A fixed pool of six ZoomImageView pages is reused by the
 * pager adapter, and the page change listener keeps position, the select icon colour and the page
 * counter in step. Tapping a photo dismisses the dialog, a long press reports the photo to
 * longPressListener, and dismissal is forwarded to dismissListener.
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
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.album.view.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseDF extends DialogFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * With two pages kept on each side, at most five pages are attached at once, which fits within
     * the six pooled views.
     */
    public static final int PAGE_LIMIT = 2;
    private boolean onlyView;//是否只是浏览、不能选择图片
    private int position;//当前页码
    private int maxSelectCount;//最多选择的图片数量
    /**
     * A pool of page views indexed by position modulo its length, created in onCreate.
     */
    private ImageView[] pageViews;//所有页面
    private List<PhotoItem> photos;//全部图片集合
    /**
     * The selection list from the arguments. onClick adds and removes items in it directly.
     */
    private List<PhotoItem> selectedPhotos;//选中图片集合
    private OnPhotoLongPressListener longPressListener;
    private DialogInterface.OnDismissListener dismissListener;
    private ImageView selectIcon;
    private TextView pageIndicator;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            PhotoBrowseDF.this.position = position;
            boolean selected = photos.get(position).isSelected();
            int color = getResources().getColor(selected ? R.color.colorAccent : R.color.unselected_color);
            selectIcon.setColorFilter(color);
            updateIndicator(position);
        }
    };

    /**
     * The bundle keys here must match the ones that onCreate reads back.
     */
    public static PhotoBrowseDF newInstance(ArrayList<PhotoItem> photoList, ArrayList<PhotoItem> selectedPhotoList,
                                            int position, int maxSelectCount, boolean onlyView) {
        PhotoBrowseDF photoBrowseDF = new PhotoBrowseDF();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("maxCount", maxSelectCount);
        bundle.putBoolean("onlyView", onlyView);
        bundle.putParcelableArrayList("totalPhotoList", photoList);
        bundle.putParcelableArrayList("selectPhotoList", selectedPhotoList);
        photoBrowseDF.setArguments(bundle);
        return photoBrowseDF;
    }

    /**
     * Shows a one-based count, for example position 0 of 12 photos gives "1/12".
     */
    private void updateIndicator(int position) {
        String indicator = new StringBuilder()
                .append(position + 1)
                .append("/")
                .append(photos.size())
                .toString();
        pageIndicator.setText(indicator);
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imv_select) {
            PhotoItem item = photos.get(position);
            List<PhotoItem> selected = selectedPhotos;
            // The limit only blocks new selections, so deselecting is always allowed. With the
            // default maxSelectCount of 0, no photo can be selected.
            if (selected.size() >= maxSelectCount && !item.isSelected()) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.max_select, maxSelectCount));
                return;
            }
            item.setSelected(!item.isSelected());
            boolean itemSelected = item.isSelected();
            if (selected.contains(item) && !itemSelected) {
                selected.remove(item);
            } else if (itemSelected) {
                selected.add(item);
            }

            int color = getResources().getColor(itemSelected ? R.color.colorAccent : R.color.unselected_color);
            selectIcon.setColorFilter(color);
        } else if (view instanceof ZoomImageView) {
            dismiss();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViews = new ImageView[6];
        Bundle bundle = getArguments();
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Without arguments, the mode, limits and lists keep their field defaults.
        if (bundle == null) return;
        onlyView = bundle.getBoolean("onlyView", false);
        position = bundle.getInt("position", 0);
        maxSelectCount = bundle.getInt("maxCount", 0);
        photos = bundle.getParcelableArrayList("totalPhotoList");
        selectedPhotos = bundle.getParcelableArrayList("selectPhotoList");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_browse_activity, container, false);

        ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(PAGE_LIMIT);//缓存页数

        pageIndicator = view.findViewById(R.id.tv_indicate);
        selectIcon = view.findViewById(R.id.imv_select);
        selectIcon.setVisibility(onlyView ? View.GONE : View.VISIBLE);
        selectIcon.setOnClickListener(this);

        boolean isSelected = photos.get(0).isSelected();
        int color = getResources().getColor(isSelected ? R.color.colorAccent : R.color.unselected_color);
        selectIcon.setColorFilter(color);//初始化图标颜色

        // The listener is added before setCurrentItem, so a non-zero start page also updates the
        // icon through onPageSelected, while this call covers the counter for every start page,
        // including 0.
        updateIndicator(position);//更新显示位置

        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(position);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener runs after the fragment's own dismiss handling.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @Override
    public boolean onLongClick(View view) {
        if (view instanceof ZoomImageView) {
            if (longPressListener != null) {
                longPressListener.onPhotoLongPress(photos.get(position));
            }
        }
        // Returning true consumes the long press, so the click handler, which would dismiss the
        // dialog, does not also fire.
        return true;
    }

    /**
     * Pages come from pageViews rather than new views, and each page reloads its image for the
     * position it is bound to.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached; it stays in pageViews for reuse.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //循环复用固定数量的页面视图
            int length = pageViews.length;
            ImageView imageView;
            // For example, position 7 with six slots uses index 1, the same view as position 1.
            // Positions that share a slot differ by 6, so they are never attached at the same time
            // within the five-page window.
            int index = position % length;
            if (pageViews[index] == null) {
                imageView = pageViews[index] = new ZoomImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setOnClickListener(PhotoBrowseDF.this);
                imageView.setOnLongClickListener(PhotoBrowseDF.this);
            } else {
                imageView = pageViews[index];
            }

            container.addView(imageView);

            // Loading on every instantiation replaces whatever image a reused view showed for an
            // earlier position.
            ImageLoadHelper.loadImage(photos.get(position).getPath(), imageView);
            return imageView;
        }
    }


    /**
     * Receives the photo on the current page when its view is long-pressed.
     */
    public interface OnPhotoLongPressListener {
        void onPhotoLongPress(PhotoItem item);
    }
}
