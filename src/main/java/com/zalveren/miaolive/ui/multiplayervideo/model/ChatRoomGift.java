/*
 * Holds one queued room animation as three optional parts and carries it across Parcel boundaries.
 * getType picks the kind from whichever part is non-null, checking the big gift before the
 * join-hands part and falling back to LUCK_BAG. The big gift travels as a Parcelable, while the
 * lucky bag and join-hands parts travel as Serializable values. The Parcel constructor reads them
 * back in the same order that writeToParcel writes them.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.model.SVGAGift;

/**
 * One animation queued in a multi-person room: a big gift, a join-hands gift or a lucky bag.
 * The type follows from the part that is set.
 */
public class ChatRoomGift implements Parcelable {

    public enum TYPE {
        GIFT, JOIN_HANDS, LUCK_BAG
    }

    private final SVGAGift svgaGift;
    private final LuckyBag luckyBag;
    private final MrJoinHands mrJoinHands;

    public ChatRoomGift(SVGAGift svgaGift, LuckyBag luckyBag, MrJoinHands mrJoinHands) {
        this.svgaGift = svgaGift;
        this.luckyBag = luckyBag;
        this.mrJoinHands = mrJoinHands;
    }

    /**
     * Reads in the exact order writeToParcel writes: svgaGift, luckyBag, mrJoinHands. Changing the
     * order on one side only would give one part's bytes to another.
     */
    protected ChatRoomGift(Parcel in) {
        svgaGift = in.readParcelable(SVGAGift.class.getClassLoader());
        luckyBag = (LuckyBag) in.readSerializable();
        mrJoinHands = (MrJoinHands) in.readSerializable();
    }

    /** GIFT when a big gift is set, else JOIN_HANDS or LUCK_BAG. */
    public TYPE getType() {
        if (svgaGift != null) {
            return TYPE.GIFT;
        }
        // With no big gift and no join-hands part, the result is LUCK_BAG even when luckyBag is
        // also null, so the type alone does not promise a non-null getLuckyBag.
        if (mrJoinHands != null) {
            return TYPE.JOIN_HANDS;
        }
        return TYPE.LUCK_BAG;
    }

    public SVGAGift getSvgaGift() {
        return svgaGift;
    }

    public LuckyBag getLuckyBag() {
        return luckyBag;
    }

    public MrJoinHands getMrJoinHands() {
        return mrJoinHands;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor above.
        dest.writeParcelable(svgaGift, flags);
        dest.writeSerializable(luckyBag);
        dest.writeSerializable(mrJoinHands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatRoomGift> CREATOR = new Creator<ChatRoomGift>() {
        @Override
        public ChatRoomGift createFromParcel(Parcel in) {
            return new ChatRoomGift(in);
        }

        @Override
        public ChatRoomGift[] newArray(int size) {
            return new ChatRoomGift[size];
        }
    };
}
