package com.zalveren.miaolive.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalveren.miaolive.listener.OnSelectionChangeListener;
import com.zalveren.miaolive.model.ImageFolder;
import com.zalveren.miaolive.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the local image picker (ImageGridActivity, ImagePreviewActivity,
 * ImageCropActivity): the picking options, the scanned folders, the current folder and the
 * selection, with listeners told of every selection change. reset() clears the folders and the
 * selection when a new pick starts.
 */
public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = false;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outputX = 800;
    private int outputY = 800;
    private File takeImageFile;

    private List<ImageFolder> imageFolders = new ArrayList<>();
    private int currentFolderPosition;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private final List<OnSelectionChangeListener> listeners = new ArrayList<>();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Asks the media scanner to index a new picture so that galleries show it. */
    public static void notifyGallery(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public void reset() {
        listeners.clear();
        selectedImages.clear();
        imageFolders = new ArrayList<>();
        currentFolderPosition = 0;
    }

    public void addOnImageSelectedListener(OnSelectionChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnSelectionChangeListener listener) {
        listeners.remove(listener);
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    /** The file a camera shot is written to; null when no shot was asked for. */
    public File getTakeImageFile() {
        return takeImageFile;
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        this.imageFolders = imageFolders;
    }

    public void setCurrentFolderPosition(int currentFolderPosition) {
        this.currentFolderPosition = currentFolderPosition;
    }

    /** The images of the folder on show; empty before the scan has finished. */
    public ArrayList<ImageItem> getCurrentFolderImages() {
        if (imageFolders == null || currentFolderPosition >= imageFolders.size()) {
            return new ArrayList<>();
        }
        ArrayList<ImageItem> images = imageFolders.get(currentFolderPosition).images;
        return images == null ? new ArrayList<>() : images;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectedCount() {
        return selectedImages.size();
    }

    public boolean isSelected(ImageItem item) {
        return selectedImages.contains(item);
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /** Adds (isAdd) or removes item and tells every listener. */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
        for (OnSelectionChangeListener listener : new ArrayList<>(listeners)) {
            listener.onSelectionChanged(selectedImages.size(), item, isAdd);
        }
    }
}
