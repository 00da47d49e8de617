/*
 * Album list dialog for the video picker. It fills the base list from the activity's
 * VideoListViewModel and marks the selected album. A tap tells that same model and closes the
 * dialog.
 */
package com.zalveren.album;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.album.entity.VideoAlbum;

/**
 * Video album picker that shares the activity-scoped VideoListViewModel.
 */
public class VideoAlbumListDF extends AlbumListDF<VideoAlbum> {

    @Override
    public void onItemClick(ViewGroup parent, View itemView, VideoAlbum item, int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The model is scoped to the activity, so this is the instance the video screen also
            // holds, and selectAlbum reaches it.
            VideoListViewModel vm = new ViewModelProvider(activity).get(VideoListViewModel.class);
            vm.selectAlbum(item);
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            VideoListViewModel model = new ViewModelProvider(activity).get(VideoListViewModel.class);
            albums.addAll(model.getAlbums());
            // selectedIndex stays 0 when no album has the selected id.
            int selectedId = model.getSelectedAlbumId();
            // Matching is by id; the first album whose id equals the selected one sets
            // selectedIndex.
            for (VideoAlbum album : albums) {
                if (album.getId() == selectedId) {
                    selectedIndex = albums.indexOf(album);
                    break;
                }
            }
        }
    }

    @Override
    public AlbumListAdapter<VideoAlbum> createAdapter() {
        return new VideoAlbumAdapter(getActivity(), albums);
    }

}
