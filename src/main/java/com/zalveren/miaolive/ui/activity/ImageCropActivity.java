/*
 * Lets the user crop the first selected image and returns a selection list that holds the cropped
 * file instead. onCreate reads focus and output sizes and the selection from the ImagePicker
 * singleton, then loads that first image into the crop view. The finish button saves the cropped
 * bitmap as a JPEG, puts its path into the list and returns it with result code 1004.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.picker.ImagePicker;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.model.ImageItem;
import com.zalveren.miaolive.third.crop.BitmapSaver;
import com.zalveren.miaolive.third.crop.CropView;

import java.io.File;
import java.util.ArrayList;

public class ImageCropActivity extends BaseActivity implements View.OnClickListener {

    private CropView cropView;
    /**
     * Selection list read from ImagePicker in onCreate; its first entry is the image being
     * cropped, and finish replaces that entry with the cropped file.
     */
    private ArrayList<ImageItem> items;

    @Override
    public String getTitleText() {
        return getString(R.string.photo_crop);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_image_crop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImagePicker imagePicker = ImagePicker.getInstance();
        Button finishButton = findViewById(R.id.finish);
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(getString(R.string.complete));
        finishButton.setOnClickListener(this);
        cropView = findViewById(R.id.crop_image);
        // Both size pairs come from the picker's settings, so they must be set on ImagePicker
        // before this screen starts.
        int focusWidth = imagePicker.getFocusWidth();
        int focusHeight = imagePicker.getFocusHeight();
        int outputX = imagePicker.getOutputX();
        int outputY = imagePicker.getOutputY();
        items = imagePicker.getSelectedImages();
        // Only the first selected image is cropped, and an empty selection throws here;
        // ImageGridActivity adds exactly one item before it starts this screen with request 1002.
        String imagePath = items.get(0).path;
        cropView.load(Uri.fromFile(new File(imagePath)))
                .setOutputSize(outputX, outputY)
                .setFocusSize(focusWidth, focusHeight)
                .into(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        // The up/back arrow cancels and returns RESULT_CANCELED.
        if (i == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();

        } else if (i == R.id.finish) {
            //点击完成
            Bitmap bitmap = cropView.getOutput();
            // On failure the screen closes without calling setResult, so the caller gets a
            // canceled result with no data and ImageGridActivity does nothing with it.
            if (bitmap == null) {
                //获取裁剪后的图片失败
                Toast.makeText(this, getResources().getString(R.string.crop_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            //保存到文件
            File cropFile = FileUtil.createFile(FileUtil.getDirectory(this, "crop"), "IMG_", ".jpg");
            Uri uri = Uri.fromFile(cropFile);
            // Written at quality 100 to a new file named IMG_ plus a suffix, ending in .jpg, in
            // the "crop" directory.
            BitmapSaver.save(this, uri, bitmap, 100);
            //替换原始图片路径
            items.remove(0);
            ImageItem item = new ImageItem();
            item.path = uri.getPath();
            items.add(item);

            Intent intent = new Intent();
            intent.putExtra("extra_result_items", items);
            // 1004 is the code ImageGridActivity also uses for a finished selection, with the list
            // under "extra_result_items", so that screen can pass this result on unchanged.
            setResult(1004, intent);
            finish();
        }
    }
}
