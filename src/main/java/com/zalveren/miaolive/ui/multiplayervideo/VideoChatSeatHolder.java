/*
 * Keeps one shared LiveData list of video chat seats for observers across screens. getInstance
 * creates the instance and its LiveData on first use. release empties the current list and drops
 * the instance, so the next getInstance starts with an empty LiveData.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

import java.util.List;

public class VideoChatSeatHolder {
    private static VideoChatSeatHolder instance;
    private MutableLiveData<List<VideoChatSeatInfo>> seatLiveData = null;

    public static VideoChatSeatHolder getInstance() {
        if (instance == null) {
            instance = new VideoChatSeatHolder();
            instance.seatLiveData = new MutableLiveData<>();
        }
        return instance;
    }

    /**
     * The list is cleared in place, so anyone still holding it sees it empty. This object's
     * LiveData remains, but getInstance no longer returns it.
     */
    public void release() {
        if (seatLiveData.getValue() != null) {
            seatLiveData.getValue().clear();
        }
        if (instance != null) {
            instance = null;
        }
    }

    public MutableLiveData<List<VideoChatSeatInfo>> getSeatLiveData() {
        return seatLiveData;
    }

    public void setSeats(List<VideoChatSeatInfo> seats) {
        // setValue, so this must be called on the main thread.
        seatLiveData.setValue(seats);
    }

    /**
     * seatIndex must be a valid position. Does nothing before setSeats; calls from other threads
     * are run on the main thread, so any thread works.
     */
    public void setSeatUser(int seatIndex, RoomUser user) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> setSeatUser(seatIndex, user));
            return;
        }
        List<VideoChatSeatInfo> seats = seatLiveData.getValue();
        if (seats != null) {
            // Changes the seat in place, then sets the same list again so observers are notified.
            seats.get(seatIndex).setUser(user);
            seatLiveData.setValue(seats);
        }
    }

}
