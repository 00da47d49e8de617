/*
 * Single-screen photo picker built in code with no layout. MediaStore images are queried once in
 * onCreate and shown four to a row. A tap on one ends the activity with RESULT_OK.
 */
package com.zalveren.album;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;

import java.util.ArrayList;

/**
 * Photo picker: the device's photos, newest first, in a grid. Tapping one returns it as a
 * one-element list under "selectPhotoList". The requested crop (extra "crop") travels with the
 * intent; the picked photo is returned as it is.
 */
public class PhotoListActivity extends AppCompatActivity {

    public static final String SELECT_PHOTO_LIST = "selectPhotoList";
    public static final String CROP = "crop";

    /**
     * Builds the launch intent with the crop request under CROP; Crop is Serializable, so it goes
     * in as a serializable extra.
     */
    public static Intent getIntent(Context context, Crop crop) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra(CROP, crop);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        PhotoAdapter adapter = new PhotoAdapter(this, loadPhotos(), 1);
        // A tap returns at once; the row's position and views are not used.
        adapter.setOnItemClickListener((parent, view, photo, position) -> select(photo));
        grid.setAdapter(adapter);
        setContentView(grid);
    }

    private ArrayList<PhotoItem> loadPhotos() {
        ArrayList<PhotoItem> photos = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED};
        // try-with-resources closes the cursor, also when reading throws; rows come newest added
        // first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty. Columns are read by index 0 to 2 in projection
            // order, with DATE_ADDED taken as text.
            while (cursor != null && cursor.moveToNext()) {
                photos.add(new PhotoItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return photos;
    }

    private void select(PhotoItem photo) {
        // The result extra is a list, so the single photo is wrapped in one.
        ArrayList<PhotoItem> selected = new ArrayList<>();
        selected.add(photo);
        Intent data = new Intent();
        data.putParcelableArrayListExtra(SELECT_PHOTO_LIST, selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
