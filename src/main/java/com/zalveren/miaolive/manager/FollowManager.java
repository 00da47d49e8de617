package com.zalveren.miaolive.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.net.LiveApi;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The anchors the signed-in user follows, by idx. refresh() loads them through
 * {@link LiveApi#getFriendList()}; a follow or unfollow is recorded with addFollow/removeFollow.
 * Every change is published on the same LiveData (getFollowLiveData, getFollowSet,
 * getFollowedIds), and as the changed users' states on getFollowStateLiveData.
 */
public class FollowManager {

    /**
     * The follow state of one user after a change.
     */
    public static class FollowState {
        private final int idx;
        private final boolean followed;

        public FollowState(int idx, boolean followed) {
            this.idx = idx;
            this.followed = followed;
        }

        public int getIdx() {
            return idx;
        }

        public boolean isFollowed() {
            return followed;
        }
    }

    private static final FollowManager INSTANCE = new FollowManager();

    private final Set<Integer> followed = new LinkedHashSet<>();
    private final MutableLiveData<Set<Integer>> followLiveData = new MutableLiveData<>();
    private final MutableLiveData<Set<FollowState>> followStateLiveData = new MutableLiveData<>();
    private volatile boolean showFollowPush = true;

    public static FollowManager getInstance() {
        return INSTANCE;
    }

    public static FollowManager get() {
        return INSTANCE;
    }

    private FollowManager() {
    }

    private synchronized Set<Integer> snapshot() {
        return Collections.unmodifiableSet(new HashSet<>(followed));
    }

    private void publish(Set<FollowState> changes) {
        Set<FollowState> states = Collections.unmodifiableSet(changes);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            followLiveData.setValue(snapshot());
            followStateLiveData.setValue(states);
        } else {
            // each change set is handed to the main thread (postValue would keep only the last one);
            // the list is read when it runs, so a later change made on the main thread is not undone
            new Handler(Looper.getMainLooper()).post(() -> {
                followLiveData.setValue(snapshot());
                followStateLiveData.setValue(states);
            });
        }
    }

    /**
     * Reloads the follow list from the server; on failure the current list is kept.
     */
    public void refresh() {
        LiveApi.getFriendList().subscribe(pageList -> setFollowList(pageList.getList()), throwable -> {
        });
    }

    public synchronized boolean isFollowed(int idx) {
        return followed.contains(idx);
    }

    public void setFollowList(List<Fans> list) {
        Set<FollowState> changes = new HashSet<>();
        synchronized (this) {
            Set<Integer> before = new HashSet<>(followed);
            followed.clear();
            if (list != null) {
                for (Fans fans : list) {
                    followed.add(fans.getUserIdx());
                }
            }
            for (Integer idx : before) {
                if (!followed.contains(idx)) {
                    changes.add(new FollowState(idx, false));
                }
            }
            for (Integer idx : followed) {
                if (!before.contains(idx)) {
                    changes.add(new FollowState(idx, true));
                }
            }
        }
        publish(changes);
    }

    public void clearFollowList() {
        setFollowList(null);
    }

    public void addFollow(int idx) {
        synchronized (this) {
            followed.add(idx);
        }
        publish(Collections.singleton(new FollowState(idx, true)));
    }

    public void removeFollow(int idx) {
        synchronized (this) {
            followed.remove(idx);
        }
        publish(Collections.singleton(new FollowState(idx, false)));
    }

    public LiveData<Set<Integer>> getFollowLiveData() {
        return followLiveData;
    }

    public LiveData<Set<Integer>> getFollowSet() {
        return followLiveData;
    }

    public LiveData<Set<Integer>> getFollowedIds() {
        return followLiveData;
    }

    public LiveData<Set<FollowState>> getFollowStateLiveData() {
        return followStateLiveData;
    }

    public synchronized Set<Integer> getFollowedIdSet() {
        return new HashSet<>(followed);
    }

    public boolean isShowFollowPush() {
        return showFollowPush;
    }

    public void setShowFollowPush(boolean showFollowPush) {
        this.showFollowPush = showFollowPush;
    }
}
