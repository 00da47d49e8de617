package com.zalveren.struct;

/**
 * Converts between fixed-layout packet bytes and struct classes. The app registers one
 * {@link Callback} (AppHolder: StructParserCallback) that knows the layouts; fixed-width strings
 * (StructString, ChatMessage) are handled here.
 */
public final class StructParser {

    /** Knows the layouts of the app's struct classes. */
    public interface Callback {
        /** Returns the struct read from bytes, or null when type has no known layout. */
        <T> T fromBytes(byte[] bytes, Class<T> type);

        /** Returns the bytes of struct, or null when its class has no known layout. */
        byte[] toBytes(Object struct);
    }

    private static volatile Callback callback;

    private StructParser() {
    }

    public static void register(Callback cb) {
        callback = cb;
    }

    public static Callback getCallback() {
        return callback;
    }

    /**
     * @throws IllegalArgumentException when no layout is known for type
     */
    public static <T> T fromBytes(byte[] bytes, Class<T> type) {
        Callback cb = callback;
        T result = cb == null ? null : cb.fromBytes(bytes == null ? new byte[0] : bytes, type);
        if (result == null) {
            throw new IllegalArgumentException("no struct layout for " + type.getName());
        }
        return result;
    }

    /**
     * @throws IllegalArgumentException when no layout is known for the struct's class
     */
    public static byte[] toBytes(Object struct) {
        if (struct instanceof StructString) {
            return ((StructString) struct).getBytes();
        }
        if (struct instanceof byte[]) {
            return (byte[]) struct;
        }
        Callback cb = callback;
        byte[] result = cb == null || struct == null ? null : cb.toBytes(struct);
        if (result == null) {
            throw new IllegalArgumentException("no struct layout for "
                    + (struct == null ? "null" : struct.getClass().getName()));
        }
        return result;
    }
}
