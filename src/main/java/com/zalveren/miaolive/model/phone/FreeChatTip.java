/*
 * Wraps a single free-chat prompt text that arrives as a raw byte buffer and can then travel as a
 * Parcelable.
 */
package com.zalveren.miaolive.model.phone;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.util.ByteArrayReader;

/**
 * 免费聊天提示语
 */
public class FreeChatTip implements Parcelable {
    private String message_tip;

    public String getMessage_tip() {
        return message_tip;
    }

    public void setMessage_tip(String message_tip) {
        this.message_tip = message_tip;
    }

    /**
     * Decodes the text through ByteArrayReader starting at offset 0 with a length of 512, so the
     * buffer carries only this one field.
     */
    public FreeChatTip(byte[] buffer) {
        this.message_tip = ByteArrayReader.readString(buffer, 0, 512);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the message is parceled, and the Parcel constructor reads it back as the sole value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message_tip);
    }

    protected FreeChatTip(Parcel in) {
        this.message_tip = in.readString();
    }

    public static final Parcelable.Creator<FreeChatTip> CREATOR = new Parcelable.Creator<FreeChatTip>() {
        @Override
        public FreeChatTip createFromParcel(Parcel source) {
            return new FreeChatTip(source);
        }

        @Override
        public FreeChatTip[] newArray(int size) {
            return new FreeChatTip[size];
        }
    };
}
