package com.zalveren.miaolive.ui.seat.listener;

import com.zalveren.miaolive.model.RoomUser;

/** A tap on a voice room seat: the seat's user (idx 0 when the seat is empty) and the seat index. */
public interface SeatClickListener {

    void onSeatClick(RoomUser user, int seatIndex);
}
