package com.zalveren.miaolive.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * AndroidViewModel that holds the model's subscriptions and disposes them when it is cleared.
 */
public class BaseViewModel extends AndroidViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Null is ignored (false); otherwise true when the subscription is now held. After onCleared
     * the subscription is disposed at once.
     */
    protected boolean addDisposable(@Nullable Disposable disposable) {
        return disposable != null && disposables.add(disposable);
    }

    /**
     * Disposes the held subscriptions; new ones can still be added.
     */
    protected void clearDisposable() {
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
