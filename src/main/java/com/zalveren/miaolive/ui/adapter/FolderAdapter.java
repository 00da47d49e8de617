package com.zalveren.miaolive.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.base.view.ImageLoader;
import com.zalveren.miaolive.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder rows of the image picker's folder pop-up: cover, name and image count; the selected
 * folder's row is highlighted.
 */
public class FolderAdapter extends BaseAdapter {

    private final Activity activity;
    private List<ImageFolder> folders;
    private int selectIndex;

    public FolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.folders = folders == null ? new ArrayList<>() : folders;
    }

    public void setFolders(List<ImageFolder> folders) {
        this.folders = folders == null ? new ArrayList<>() : folders;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        if (this.selectIndex == selectIndex) {
            return;
        }
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (8 * density);
            row.setPadding(padding, padding, padding, padding);
            int size = (int) (56 * density);
            ImageView cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(activity);
            name.setPadding(padding, 0, padding, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        ImageFolder folder = getItem(position);
        ImageView cover = (ImageView) row.getChildAt(0);
        TextView name = (TextView) row.getChildAt(1);
        if (folder.cover != null) {
            ImageLoader.load(folder.cover.path, cover);
        } else {
            cover.setImageDrawable(null);
        }
        int count = folder.images == null ? 0 : folder.images.size();
        name.setText(folder.name + " (" + count + ")");
        row.setBackgroundColor(position == selectIndex ? 0xFFEEEEEE : Color.WHITE);
        return row;
    }
}
