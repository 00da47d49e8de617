package com.zalveren.album;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.album.entity.Album;
import com.zalveren.album.entity.PhotoAlbum;
import com.zalveren.album.media.ImageAlbumLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-scoped state of the photo picker: the device's photo albums (loaded on an io thread
 * when the model is created) and the album on show, which PhotoAlbumListDF changes.
 */
public class PhotoListViewModel extends AndroidViewModel {

    private final ArrayList<PhotoAlbum> albums = new ArrayList<>();
    private final MutableLiveData<PhotoAlbum> currentAlbumLiveData = new MutableLiveData<>();
    private final Disposable disposable;

    public PhotoListViewModel(@NonNull Application application) {
        super(application);
        disposable = Observable.fromCallable(this::loadAlbums)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAlbumsLoaded, Throwable::printStackTrace);
    }

    private List<PhotoAlbum> loadAlbums() {
        return ImageAlbumLoader.loadImageAlbums(getApplication(), null);
    }

    /** The first album (all photos) is shown until another one is picked. */
    private void onAlbumsLoaded(List<PhotoAlbum> photoAlbums) {
        albums.clear();
        albums.addAll(photoAlbums);
        if (currentAlbumLiveData.getValue() == null && !albums.isEmpty()) {
            currentAlbumLiveData.setValue(albums.get(0));
        }
    }

    public ArrayList<PhotoAlbum> getAlbums() {
        return albums;
    }

    public MutableLiveData<PhotoAlbum> getCurrentAlbumLiveData() {
        return currentAlbumLiveData;
    }

    /** The id of the album on show; Album.ALL_ID before any album is loaded. */
    public int getCurrentAlbumId() {
        PhotoAlbum album = currentAlbumLiveData.getValue();
        return album == null ? Album.ALL_ID : album.getId();
    }

    public void setCurrentAlbum(PhotoAlbum album) {
        currentAlbumLiveData.setValue(album);
    }

    @Override
    protected void onCleared() {
        ToastUtils.disposeAll(disposable);
    }
}
