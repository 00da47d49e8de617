package com.zalveren.miaolive.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Framing of the room socket. A packet is an 8-byte header, then the payload:
 * <pre>
 *   int length   whole packet, header included
 *   int cmd      command id (the action code the screens switch on)
 *   byte[]       payload, fixed-layout struct (length - 8 bytes)
 * </pre>
 * Numbers use the byte order and strings the charset that the struct readers use
 * (util.ByteUtils), so a payload built here reads back with them.
 */
public final class PacketCodec {

    public static final int HEADER_LENGTH = 8;
    /** Longest packet accepted; a longer length means a broken stream. */
    public static final int MAX_PACKET_LENGTH = 1 << 20;
    public static final ByteOrder ORDER = ByteOrder.LITTLE_ENDIAN;
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private PacketCodec() {
    }

    /** One decoded packet. */
    public static final class Packet {
        public final int cmd;
        public final byte[] payload;

        public Packet(int cmd, byte[] payload) {
            this.cmd = cmd;
            this.payload = payload == null ? new byte[0] : payload;
        }

        @Override
        public String toString() {
            return "Packet{cmd=" + cmd + ", len=" + payload.length + "}";
        }
    }

    public static byte[] frame(int cmd, byte[] payload) {
        int payloadLength = payload == null ? 0 : payload.length;
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + payloadLength).order(ORDER);
        buffer.putInt(HEADER_LENGTH + payloadLength);
        buffer.putInt(cmd);
        if (payloadLength > 0) {
            buffer.put(payload);
        }
        return buffer.array();
    }

    /**
     * Reads one whole packet, blocking until it is there. Returns null at a clean end of stream
     * before a header; throws on a cut packet or an impossible length.
     */
    public static Packet read(InputStream in) throws IOException {
        DataInputStream data = in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
        byte[] header = new byte[HEADER_LENGTH];
        int first = data.read(header, 0, HEADER_LENGTH);
        if (first < 0) {
            return null;
        }
        if (first < HEADER_LENGTH) {
            data.readFully(header, first, HEADER_LENGTH - first);
        }
        ByteBuffer headerBuffer = ByteBuffer.wrap(header).order(ORDER);
        int length = headerBuffer.getInt();
        int cmd = headerBuffer.getInt();
        if (length < HEADER_LENGTH || length > MAX_PACKET_LENGTH) {
            throw new IOException("bad packet length " + length + " for cmd " + cmd);
        }
        byte[] payload = new byte[length - HEADER_LENGTH];
        data.readFully(payload);
        return new Packet(cmd, payload);
    }

    // ---- payload building ----

    /** Builds a payload field by field in the socket's byte order. */
    public static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Writer putInt(int value) {
            out.write(ByteBuffer.allocate(4).order(ORDER).putInt(value).array(), 0, 4);
            return this;
        }

        public Writer putLong(long value) {
            out.write(ByteBuffer.allocate(8).order(ORDER).putLong(value).array(), 0, 8);
            return this;
        }

        public Writer putShort(short value) {
            out.write(ByteBuffer.allocate(2).order(ORDER).putShort(value).array(), 0, 2);
            return this;
        }

        public Writer putDouble(double value) {
            out.write(ByteBuffer.allocate(8).order(ORDER).putDouble(value).array(), 0, 8);
            return this;
        }

        public Writer putFloat(float value) {
            out.write(ByteBuffer.allocate(4).order(ORDER).putFloat(value).array(), 0, 4);
            return this;
        }

        /** A string in a fixed-width slot: cut to width, zero-padded. */
        public Writer putString(String value, int width) {
            return putFixed(value == null ? null : value.getBytes(CHARSET), width);
        }

        /** Bytes in a fixed-width slot: cut to width, zero-padded. */
        public Writer putFixed(byte[] value, int width) {
            byte[] slot = new byte[Math.max(0, width)];
            if (value != null) {
                System.arraycopy(value, 0, slot, 0, Math.min(value.length, slot.length));
            }
            out.write(slot, 0, slot.length);
            return this;
        }

        /** Bytes as they are (a last "rest of buffer" field). */
        public Writer putBytes(byte[] value) {
            if (value != null) {
                out.write(value, 0, value.length);
            }
            return this;
        }

        public int size() {
            return out.size();
        }

        public byte[] toBytes() {
            return out.toByteArray();
        }
    }

    public static Writer writer() {
        return new Writer();
    }

    // ---- payload reading (for the stand-in server and tests) ----

    public static int readInt(byte[] b, int offset) {
        if (b == null || offset < 0 || offset + 4 > b.length) {
            return 0;
        }
        return ByteBuffer.wrap(b, offset, 4).order(ORDER).getInt();
    }

    public static long readLong(byte[] b, int offset) {
        if (b == null || offset < 0 || offset + 8 > b.length) {
            return 0;
        }
        return ByteBuffer.wrap(b, offset, 8).order(ORDER).getLong();
    }

    public static double readDouble(byte[] b, int offset) {
        if (b == null || offset < 0 || offset + 8 > b.length) {
            return 0;
        }
        return ByteBuffer.wrap(b, offset, 8).order(ORDER).getDouble();
    }

    /** A string from a fixed-width slot, ending at the first zero byte. */
    public static String readString(byte[] b, int offset, int width) {
        if (b == null || offset < 0 || offset >= b.length || width <= 0) {
            return "";
        }
        int end = Math.min(b.length, offset + width);
        int stop = offset;
        while (stop < end && b[stop] != 0) {
            stop++;
        }
        return new String(b, offset, stop - offset, CHARSET);
    }

    /** The bytes from offset to the end. */
    public static byte[] rest(byte[] b, int offset) {
        if (b == null || offset >= b.length) {
            return new byte[0];
        }
        return Arrays.copyOfRange(b, Math.max(0, offset), b.length);
    }
}
