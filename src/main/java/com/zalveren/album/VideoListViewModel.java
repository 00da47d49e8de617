/*
 * Holds the video picker's state across configuration changes: the loaded albums, the album being
 * shown and the list of selected videos. Loading starts in the constructor on an IO thread and is
 * delivered on the main thread. There, the album whose id matches selectedAlbumId is copied into
 * the current album object, and its videos are marked against the selection. The current album is
 * one object changed in place and posted again, so observers keep receiving the same instance.
 */
package com.zalveren.album;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.R;
import com.zalveren.album.entity.Video;
import com.zalveren.album.entity.VideoAlbum;
import com.zalveren.album.media.VideoAlbumLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoListViewModel extends AndroidViewModel {

    private ArrayList<VideoAlbum> albums = new ArrayList<>();
    private MutableLiveData<VideoAlbum> currentAlbumLiveData;
    private MutableLiveData<ArrayList<Video>> selectedVideosLiveData;
    /**
     * Stays -1 until it is restored or an album is chosen; onAlbumsLoaded copies the album with
     * this id.
     */
    private int selectedAlbumId = -1;
    private Disposable disposable;

    public VideoListViewModel(@NonNull Application application) {
        super(application);
        currentAlbumLiveData = new MutableLiveData<>();
        // Seeding with an empty album and an empty list keeps getCurrentAlbum and
        // getSelectedVideos from returning null before loading ends.
        currentAlbumLiveData.setValue(new VideoAlbum());

        selectedVideosLiveData = new MutableLiveData<>();
        selectedVideosLiveData.setValue(new ArrayList<>());
        disposable = Observable.fromCallable(this::loadAlbums)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAlbumsLoaded,
                        throwable -> Log.e("VideoListViewModel", "Failed to load albums", throwable));
    }

    private void onAlbumsLoaded(List<VideoAlbum> videoAlbums) {
        // With no albums, only a toast is shown; the album list and the current album stay
        // unchanged.
        if (videoAlbums.isEmpty()) {
            ToastUtils.showShortToast(getApplication(), getApplication().getString(R.string.no_video_info));
            return;
        }
        VideoAlbum currentAlbum = getCurrentAlbum();
        albums.addAll(videoAlbums);
        for (VideoAlbum videoAlbum : videoAlbums) {
            // If no album matches, for example while the id is still -1, the current album keeps
            // its earlier contents.
            if (videoAlbum.getId() == selectedAlbumId) {
                currentAlbum.copyFrom(videoAlbum);
                break;
            }
        }
        markSelectedVideos(currentAlbum);
        currentAlbumLiveData.postValue(currentAlbum);
    }

    private List loadAlbums() throws Exception {
        return VideoAlbumLoader.loadVideoAlbums(getApplication());
    }

    private void markSelectedVideos(VideoAlbum album) {
        ArrayList<Video> videos = album.getVideos();
        ArrayList<Video> selectedVideos = getSelectedVideos();
        // Matching goes through contains and so uses Video.equals; flags are only set here, never
        // cleared.
        if (selectedVideos.size() == 0) return;
        for (Video v : videos) {
            if (selectedVideos.contains(v)) {
                v.setSelected(true);
            }
        }
    }

    public ArrayList<VideoAlbum> getAlbums() {
        return albums;
    }

    public MutableLiveData<VideoAlbum> getCurrentAlbumLiveData() {
        return currentAlbumLiveData;
    }

    public int getSelectedAlbumId() {
        return selectedAlbumId;
    }

    @NonNull
    public VideoAlbum getCurrentAlbum() {
        return currentAlbumLiveData.getValue();
    }

    public MutableLiveData<ArrayList<Video>> getSelectedVideosLiveData() {
        return selectedVideosLiveData;
    }

    public ArrayList<Video> getSelectedVideos() {
        return selectedVideosLiveData.getValue();
    }

    public Video getVideo(int position) {
        return getCurrentVideos().get(position);
    }

    public ArrayList<Video> getCurrentVideos() {
        return getCurrentAlbum().getVideos();
    }

    /**
     * Flips the flag, then keeps the list in step: an item that is now unselected is removed if
     * present, and a newly selected one is appended. Posting the list lets the activity refresh
     * the menu count.
     */
    public void toggleVideoSelection(int position) {
        Video mVideo = getVideo(position);
        ArrayList<Video> selectedVideos = getSelectedVideos();
        mVideo.setSelected(!mVideo.isSelected());
        boolean mSelected = mVideo.isSelected();
        if (selectedVideos.contains(mVideo) && !mSelected) {
            selectedVideos.remove(mVideo);
        } else if (mSelected) {
            selectedVideos.add(mVideo);
        }
        getSelectedVideosLiveData().postValue(selectedVideos);
    }

    public void selectAlbum(VideoAlbum album) {
        VideoAlbum currentAlbum = getCurrentAlbum();
        // The album is copied into the existing current object rather than swapped in, and its id
        // is kept so onSaveInstanceState can store it.
        currentAlbum.copyFrom(album);
        selectedAlbumId = album.getId();
        currentAlbumLiveData.postValue(currentAlbum);
    }

    public void setSelectedAlbumId(int selectedAlbumId) {
        this.selectedAlbumId = selectedAlbumId;
    }

    @Override
    protected void onCleared() {
        // Stops the album load if it is still running, so onAlbumsLoaded is not called after the
        // view model is cleared.
        ToastUtils.disposeAll(disposable);
    }
}
