/*
 * Decodes a fixed binary message: the user id at offset 0, the state at offset 4, then up to 256
 * bytes of UTF-8 text from offset 8.
 */
package com.zalveren.miaolive.model.phone;

import com.zalveren.miaolive.util.ByteArrayReader;

public class OneByOnePassMessage {
    public int userId;
    public int state;
    public String context;


    public OneByOnePassMessage(byte[] data) {
        userId = ByteArrayReader.readInt(data, 0);
        state = ByteArrayReader.readInt(data, 4);
        context = ByteArrayReader.readString(data, 8, 256, "UTF-8");
    }


}
