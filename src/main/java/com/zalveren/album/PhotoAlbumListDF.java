/*
 * An album picker sheet that reads its albums and the current album id from the activity-scoped
 * PhotoListViewModel. A tapped album is written back to the same view model before the sheet
 * closes.
 */
package com.zalveren.album;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.album.entity.PhotoAlbum;

public class PhotoAlbumListDF extends AlbumListDF<PhotoAlbum> {

    @Override
    public void onItemClick(ViewGroup parent, View itemView, PhotoAlbum item, int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so any other screen that reads PhotoListViewModel from the
            // same activity observes the new album.
            PhotoListViewModel vm = new ViewModelProvider(activity).get(PhotoListViewModel.class);
            vm.setCurrentAlbum(item);
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            PhotoListViewModel model = new ViewModelProvider(activity).get(PhotoListViewModel.class);
            albums.addAll(model.getAlbums());
            // The first album whose id matches wins. If none matches, selectedIndex keeps its
            // default of 0 and the first row is marked.
            int currentId = model.getCurrentAlbumId();
            for (PhotoAlbum album : albums) {
                if (album.getId() == currentId) {
                    selectedIndex = albums.indexOf(album);
                    break;
                }
            }
        }
    }

    @Override
    public AlbumListAdapter<PhotoAlbum> createAdapter() {
        return new AlbumListAdapter<>(getActivity(), albums);
    }

}
