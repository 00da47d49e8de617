package com.zalveren.miaolive.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.tg.base.view.ImageLoader;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.OnImageItemClickListener;
import com.zalveren.miaolive.model.ImageItem;
import com.zalveren.miaolive.picker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Image cells of the picker grid (three a row). In multi mode each cell has a check box that adds
 * or removes the image from the picker's selection, up to its limit; a tap on the image goes to
 * the item-click listener.
 */
public class ImageAdapter extends BaseAdapter {

    private static final int COLUMNS = 3;

    private final Activity activity;
    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private List<ImageItem> images;
    private OnImageItemClickListener listener;

    public ImageAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images == null ? new ArrayList<>() : images;
        notifyDataSetChanged();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            int size = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            cell = new FrameLayout(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            CheckBox checkBox = new CheckBox(activity);
            cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        ImageItem item = getItem(position);
        ImageView imageView = (ImageView) cell.getChildAt(0);
        CheckBox checkBox = (CheckBox) cell.getChildAt(1);
        ImageLoader.load(item.path, imageView);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageItemClick(v, item, position);
            }
        });
        checkBox.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        checkBox.setOnClickListener(null);
        checkBox.setChecked(imagePicker.isSelected(item));
        checkBox.setOnClickListener(v -> {
            boolean add = checkBox.isChecked();
            if (add && imagePicker.getSelectedCount() >= imagePicker.getSelectLimit()) {
                checkBox.setChecked(false);
                Toast.makeText(activity, activity.getString(R.string.max_select, imagePicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
                return;
            }
            imagePicker.addSelectedImageItem(position, item, add);
        });
        return cell;
    }
}
