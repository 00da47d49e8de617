/*
 * Converts between byte arrays and model objects for StructParser. fromBytes looks up, once per
 * class, a static parse method named after the class in the parser classes, caches it (or the NONE
 * marker), then invokes it reflectively. toBytes writes the two outgoing types field by field into
 * fixed-size arrays.
 */
package com.zalveren.miaolive;

import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.MultiGift;
import com.zalveren.miaolive.util.ByteUtils;
import com.zalveren.struct.StructParser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's struct layouts for {@link StructParser}. Reading: the static parse&lt;SimpleName&gt;(byte[])
 * of the ModelParseUtil classes (model, voiceroom.model, multiplayervideo.model; they are @Keep
 * for this look-up). Writing: the outgoing structs below, with the field order of their parse.
 */
public class StructParserCallback implements StructParser.Callback {

    private static final String[] PARSERS = {
            "com.zalveren.miaolive.model.ModelParseUtil",
            "com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil",
            "com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil",
    };

    /**
     * Marker for "no reader found": ConcurrentHashMap rejects null values, so a real Method marks
     * the miss and keeps the search from repeating for that class.
     */
    private static final Method NONE;

    static {
        try {
            NONE = Object.class.getMethod("toString");
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private final Map<Class<?>, Method> readers = new ConcurrentHashMap<>();

    @Override
    public <T> T fromBytes(byte[] bytes, Class<T> type) {
        // Two threads may both miss for the same type; each finds the same method, and the second
        // put simply overwrites the first.
        Method reader = readers.get(type);
        if (reader == null) {
            reader = findReader(type);
            readers.put(type, reader);
        }
        if (reader == NONE) {
            return null;
        }
        try {
            // The byte array is cast to Object so that invoke passes it as the single argument
            // rather than spreading it as varargs.
            return type.cast(reader.invoke(null, (Object) bytes));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot read " + type.getName(), e);
        }
    }

    private static Method findReader(Class<?> type) {
        String name = "parse" + type.getSimpleName();
        for (String parser : PARSERS) {
            try {
                Method method = Class.forName(parser).getMethod(name, byte[].class);
                // For LockRoom this means a static parseLockRoom(byte[]) returning LockRoom or a
                // subtype, and the first parser class in PARSERS that has one wins.
                if (Modifier.isStatic(method.getModifiers()) && type.isAssignableFrom(method.getReturnType())) {
                    return method;
                }
            } catch (ClassNotFoundException | NoSuchMethodException ignored) {
                // try the next parser class
            }
        }
        return NONE;
    }

    @Override
    public byte[] toBytes(Object struct) {
        if (struct instanceof MultiGift) {
            MultiGift gift = (MultiGift) struct;
            // Three ints fill 12 bytes: the gift id at offset 0, the count at 4 and the gift type
            // at 8, in ByteUtils.writeInt's byte order.
            byte[] b = new byte[12];
            ByteUtils.writeInt(b, 0, gift.getGiftId());
            ByteUtils.writeInt(b, 4, gift.getNum());
            ByteUtils.writeInt(b, 8, gift.getGiftType());
            return b;
        }
        if (struct instanceof LockRoom) {
            // the layout ModelParseUtil.parse(LockRoom) reads: idx, gift id, gift number, duration, count
            LockRoom lock = (LockRoom) struct;
            byte[] b = new byte[20];
            ByteUtils.writeInt(b, 0, lock.getUserIdx());
            ByteUtils.writeInt(b, 4, lock.getGiftId());
            ByteUtils.writeInt(b, 8, lock.getGiftNumber());
            ByteUtils.writeInt(b, 12, lock.getDuration());
            ByteUtils.writeInt(b, 16, lock.getCount());
            return b;
        }
        // Any other type produces null rather than bytes.
        return null;
    }
}
