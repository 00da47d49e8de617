/*
 * Shows the device's images in a grid, grouped by folder, and returns the user's selection to the
 * caller with result code 1004. onCreate resets the ImagePicker singleton, registers for selection
 * changes and starts a FolderLoader, whose onFoldersLoaded callback fills the grid with the first
 * folder. In multi mode a tap opens the preview screen; in single mode it selects the image and
 * goes to cropping or straight back to the caller. Results from preview, crop and the camera
 * arrive in onActivityResult. Result code 1005 only brings back the original-image flag, while
 * other results that carry data are passed on to the caller.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.OnFolderLoadListener;
import com.zalveren.miaolive.listener.OnImageItemClickListener;
import com.zalveren.miaolive.listener.OnSelectionChangeListener;
import com.zalveren.miaolive.picker.FolderLoader;
import com.zalveren.miaolive.picker.ImagePicker;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.model.ImageFolder;
import com.zalveren.miaolive.model.ImageItem;
import com.zalveren.miaolive.ui.adapter.FolderAdapter;
import com.zalveren.miaolive.ui.adapter.ImageAdapter;

import java.util.List;

public class ImageGridActivity extends BaseActivity implements View.OnClickListener,
    OnImageItemClickListener, OnSelectionChangeListener, OnFolderLoadListener {

    /**
     * Holds the screen width; together with columnHeight it is used only to size the folder popup.
     */
    private int columnWidth;
    private int columnHeight;
    /**
     * Original-image flag, updated from a 1005 result and passed to each preview launch so the
     * preview screen keeps the user's last choice.
     */
    private boolean isOrigin = false;

    private GridView gridView;
    private Button showDirButton;
    private Button previewButton;
    private Button finishButton;
    private View footerBar;

    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private ListPopupWindow folderPopup;

    /**
     * Null until onFoldersLoaded runs.
     */
    private List<ImageFolder> folders;
    private ImagePicker imagePicker;

    @Override
    public String getTitleText() {
        return getString(R.string.select_image);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_image_grid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imagePicker = ImagePicker.getInstance();
        imagePicker.reset();
        // Added here and removed in onDestroy, so the singleton does not keep calling back into a
        // destroyed activity.
        imagePicker.addOnImageSelectedListener(this);

        columnWidth = DensityUtil.getScreenWidth(this);
        columnHeight = DensityUtil.getScreenHeight(this);

        finishButton = findViewById(R.id.finish);
        showDirButton = findViewById(R.id.show_dir);
        previewButton = findViewById(R.id.preview);
        gridView = findViewById(R.id.image_grid);
        footerBar = findViewById(R.id.footer_bar);

        finishButton.setOnClickListener(this);
        showDirButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        // Single mode returns on the first tap, so the finish and preview buttons are hidden.
        if (imagePicker.isMultiMode()) {
            finishButton.setVisibility(View.VISIBLE);
            previewButton.setVisibility(View.VISIBLE);
        } else {
            finishButton.setVisibility(View.GONE);
            previewButton.setVisibility(View.GONE);
        }

        // Both adapters start with no data; the grid gets its adapter only when onFoldersLoaded
        // runs.
        imageAdapter = new ImageAdapter(this, null);
        folderAdapter = new FolderAdapter(this, null);
        // Called once by hand to set the button labels and disabled state for an empty selection
        // before any selection event arrives.
        onSelectionChanged(0, null, false);

        // The loader is not kept; it reports back through onFoldersLoaded on this activity.
        new FolderLoader(this, null, this);
    }

    @Override
    protected void onDestroy() {
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent data;

        if (id == R.id.finish) {
            //点击完成按钮
            data = new Intent();
            data.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(1004, data);
            finish();

        } else if (id == R.id.show_dir) {
            // The popup is built on the first tap of the folder button and reused after that.
            if (folderPopup == null) {
                setupFolderPopup(columnWidth, columnHeight);
            }
            //设置背景透明度
            setBackgroundAlpha(0.3f);
            folderAdapter.setFolders(folders);
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            } else {
                folderPopup.show();
                // Scrolls the popup list so the chosen folder sits one row below the top: for
                // index 3 the list is set to 2, while index 0 stays at 0.
                int futureIndex = folderAdapter.getSelectIndex();
                int changeIndex = futureIndex;
                if (futureIndex != 0) {
                    changeIndex = futureIndex - 1;
                }
                folderPopup.getListView().setSelection(changeIndex);
            }

        } else if (id == R.id.preview) {
            //点击预览按钮
            data = new Intent(ImageGridActivity.this, ImagePreviewActivity.class);
            // Preview starts at position 0 and shows only the selected images, not the whole
            // folder.
            data.putExtra("selected_image_position", 0);
            data.putExtra("extra_image_items", imagePicker.getSelectedImages());
            data.putExtra("isOrigin", isOrigin);
            startActivityForResult(data, 1003);

        }
    }

    /**
     * Builds the folder popup anchored to the footer bar, as wide as anchorWidth and 5/8 of
     * anchorHeight tall; a height of 1920 gives 1200.
     */
    private void setupFolderPopup(int anchorWidth, int anchorHeight) {
        folderPopup = new ListPopupWindow(this);
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setContentWidth(anchorWidth);
        folderPopup.setWidth(anchorWidth);
        folderPopup.setHeight(anchorHeight * 5 / 8);
        folderPopup.setAnchorView(footerBar);
        // Modal, so the popup takes focus and a touch outside dismisses it, which also runs the
        // alpha reset below.
        folderPopup.setModal(true);
        folderPopup.setAnimationStyle(R.style.PopupWindowAnimStyle);
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The folder position is stored in the adapter for its highlight and in the
                // picker, whose getCurrentFolderImages serves later image taps.
                folderAdapter.setSelectIndex(position);
                imagePicker.setCurrentFolderPosition(position);

                folderPopup.dismiss();

                // The grid and the folder button label change only when the adapter returns a
                // folder for the tapped position.
                ImageFolder imageFolder = (ImageFolder) parent.getAdapter().getItem(position);
                if (null != imageFolder) {
                    imageAdapter.setImages(imageFolder.images);
                    showDirButton.setText(imageFolder.name);
                }
                //设置回到顶部
                gridView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Only the grid is dimmed; the footer bar is always kept at full opacity.
     */
    public void setBackgroundAlpha(float alpha) {
        gridView.setAlpha(alpha);
        footerBar.setAlpha(1.0f);
    }

    @Override
    public void onFoldersLoaded(List<ImageFolder> folders) {
        this.folders = folders;
        imagePicker.setImageFolders(folders);
        // The grid opens on the first folder, so an empty folder list throws here.
        imageAdapter.setImages(folders.get(0).images);
        imageAdapter.setOnImageItemClickListener(this);
        gridView.setAdapter(imageAdapter);
        folderAdapter.setFolders(folders);
    }

    @Override
    public void onImageItemClick(View view, ImageItem item, int position) {
        // With the camera cell shown, adapter positions are one ahead of the folder's image list:
        // a tap at position 1 becomes image 0.
        if (imagePicker.isShowCamera()) {
            //位置计算更正
            position -= 1;
        }

        // Multi mode only opens a preview of the whole current folder at the tapped image;
        // selecting happens in the preview and comes back through onActivityResult.
        if (imagePicker.isMultiMode()) {
            Intent data = new Intent(ImageGridActivity.this, ImagePreviewActivity.class);
            data.putExtra("selected_image_position", position);
            data.putExtra("extra_image_items", imagePicker.getCurrentFolderImages());
            data.putExtra("isOrigin", isOrigin);
            startActivityForResult(data, 1003);
        } else {
            //清空以前数据
            imagePicker.clearSelectedImages();
            //添加最新选中图片
            imagePicker.addSelectedImageItem(position, (ImageItem) imagePicker.getCurrentFolderImages().get(position), true);
            // Cropping uses request 1002, and the crop screen's 1004 result is passed to the
            // caller by onActivityResult.
            if (imagePicker.isCrop()) {
                //进入裁剪
                startActivityForResult(new Intent(ImageGridActivity.this, ImageCropActivity.class), 1002);
            } else {
                //返回选择结果
                Intent data = new Intent();
                data.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(1004, data);
                finish();
            }
        }
    }

    @Override
    public void onSelectionChanged(int count, ImageItem item, boolean isAdd) {
        // The label reads count and limit from the picker rather than from the count parameter, so
        // the manual call in onCreate with 0 shows the current state.
        if (imagePicker.getSelectedCount() > 0) {
            finishButton.setText(getString(R.string.select_complete, imagePicker.getSelectedCount(), imagePicker.getSelectLimit()));
            finishButton.setEnabled(true);
            previewButton.setEnabled(true);
        } else {
            finishButton.setText(getString(R.string.complete));
            finishButton.setEnabled(false);
            previewButton.setEnabled(false);
        }
        previewButton.setText(getResources().getString(R.string.preview_count, imagePicker.getSelectedCount()));
        // Redraws the grid so the selection marks match the picker.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data except 1005 is treated as a finished selection from preview or
        // crop; it goes straight to the caller and this screen closes.
        if (data != null) {
            if (resultCode != 1005) {
                setResult(1004, data);
                finish();
            } else {
                //是否选中原图
                isOrigin = data.getBooleanExtra("isOrigin", false);
            }
        } else {
            // A result without data is used only for a successful camera capture on request 1001;
            // the photo is added to the gallery and then handled like a single-mode tap on that
            // file.
            if (resultCode == RESULT_OK && requestCode == 1001) {
                //发送拍照成功的广播
                ImagePicker.notifyGallery(this, imagePicker.getTakeImageFile());
                ImageItem item = new ImageItem();
                item.path = imagePicker.getTakeImageFile().getAbsolutePath();
                //清空以前选择的图片数据
                imagePicker.clearSelectedImages();
                //添加拍照的图片
                imagePicker.addSelectedImageItem(0, item, true);
                if (imagePicker.isCrop()) {
                    //进入裁剪
                    startActivityForResult(new Intent(ImageGridActivity.this, ImageCropActivity.class), 1002);
                } else {
                    //返回选择结果
                    Intent intent = new Intent();
                    intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                    setResult(1004, intent);
                    finish();
                }

            }
        }

    }
}
