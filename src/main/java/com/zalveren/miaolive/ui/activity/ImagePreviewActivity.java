package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tg.base.view.ImageLoader;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.ImageItem;
import com.zalveren.miaolive.picker.ImagePicker;

import java.util.ArrayList;

/**
 * Full-screen preview of the picker's images ("extra_image_items", starting at
 * "selected_image_position") with a select box per image. "Done" returns the picker's selection
 * under "extra_result_items" with result 1004; back returns 1005 with the "isOrigin" flag.
 */
public class ImagePreviewActivity extends BaseActivity {

    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private ArrayList<ImageItem> images;
    private boolean isOrigin;
    private CheckBox selectBox;
    private int current;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object extra = intent.getSerializableExtra("extra_image_items");
        images = extra instanceof ArrayList ? new ArrayList<>((ArrayList<ImageItem>) extra) : new ArrayList<>();
        current = intent.getIntExtra("selected_image_position", 0);
        isOrigin = intent.getBooleanExtra("isOrigin", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout bar = new FrameLayout(this);
        selectBox = new CheckBox(this);
        bar.addView(selectBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        Button done = new Button(this);
        done.setText(R.string.complete);
        bar.addView(done, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar);
        setContentView(root);

        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updateSelectBox();
            }
        });
        if (current >= 0 && current < images.size()) {
            pager.setCurrentItem(current);
        }
        updateSelectBox();

        selectBox.setOnClickListener(v -> {
            if (current < 0 || current >= images.size()) {
                return;
            }
            boolean add = selectBox.isChecked();
            if (add && imagePicker.getSelectedCount() >= imagePicker.getSelectLimit()) {
                selectBox.setChecked(false);
                Toast.makeText(this, getString(R.string.max_select, imagePicker.getSelectLimit()), Toast.LENGTH_SHORT).show();
                return;
            }
            imagePicker.addSelectedImageItem(current, images.get(current), add);
        });
        done.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(1004, data);
            finish();
        });
    }

    private void updateSelectBox() {
        selectBox.setChecked(current >= 0 && current < images.size() && imagePicker.isSelected(images.get(current)));
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("isOrigin", isOrigin);
        setResult(1005, data);
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.load(images.get(position).path, imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
