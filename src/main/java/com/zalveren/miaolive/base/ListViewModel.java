package com.zalveren.miaolive.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * ViewModel of a paged list. Subclasses request {@link #page} (1-based) and set
 * {@link #totalPage} from each answer; initData loads the first page, refresh reloads it and
 * loadMore asks for the next one (false when there is none). showLoading/hideLoading drive the
 * loading state the screen observes.
 */
public abstract class ListViewModel extends BaseViewModel {

    protected int page = 1;
    protected int totalPage = 1;

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private io.reactivex.disposables.CompositeDisposable legacyDisposables;

    public ListViewModel(@NonNull Application application) {
        super(application);
    }

    public void initData() {
        refresh();
    }

    public abstract void refresh();

    public abstract boolean loadMore();

    public boolean hasMore() {
        return page <= totalPage;
    }

    protected void showLoading() {
        loading.setValue(true);
    }

    protected void hideLoading() {
        loading.setValue(false);
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    /**
     * For subscriptions of the older RxJava (io.reactivex); null is ignored (false).
     */
    protected boolean addDisposables(io.reactivex.disposables.Disposable disposable) {
        if (disposable == null) {
            return false;
        }
        if (legacyDisposables == null) {
            legacyDisposables = new io.reactivex.disposables.CompositeDisposable();
        }
        return legacyDisposables.add(disposable);
    }

    @Override
    protected void clearDisposable() {
        super.clearDisposable();
        if (legacyDisposables != null) {
            legacyDisposables.clear();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (legacyDisposables != null) {
            legacyDisposables.dispose();
        }
    }
}
