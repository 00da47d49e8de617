/*
 * Holds one sample's encryption entry: an IV byte array and an array of Pairs, each carrying a
 * clear count and a second value. createPair stores each pair in the narrowest of twelve inner
 * classes: byte, short or int for the clear count, and byte, short, int or long for the value.
 * getSize reports a serialized length, and equality and hashing cover both the IV and the pairs.
 */
package mp4.cenc;

import java.util.Arrays;

public class SampleEncryption {

    /**
     * The IV starts empty rather than null, so getSize can read its length directly.
     */
    public byte[] iv = new byte[0];
    /**
     * When this is null or empty, getSize adds nothing for pairs.
     */
    public Pair[] pairs = null;

    /**
     * Only upper bounds are tested, so the width choice is meaningful for non-negative inputs. For
     * example, createPair(100, 40000) gives a ByteIntPair, because 100 fits in a byte and 40000
     * exceeds 32767 but fits in an int. The pair classes are inner classes, so they can be created
     * only through a SampleEncryption instance, as done here.
     */
    public Pair createPair(int clear, long encrypted) {
        if (clear <= 127) {
            if (encrypted <= 127) {
                return new BytePair(clear, encrypted);
            } else if (encrypted <= 32767) {
                return new ByteShortPair(clear, encrypted);
            } else if (encrypted <= 2147483647) {
                return new ByteIntPair(clear, encrypted);
            } else {
                return new ByteLongPair(clear, encrypted);
            }
        } else if (clear <= 32767) {
            if (encrypted <= 127) {
                return new ShortBytePair(clear, encrypted);
            } else if (encrypted <= 32767) {
                return new ShortPair(clear, encrypted);
            } else if (encrypted <= 2147483647) {
                return new ShortIntPair(clear, encrypted);
            } else {
                return new ShortLongPair(clear, encrypted);
            }
        } else {
            if (encrypted <= 127) {
                return new IntBytePair(clear, encrypted);
            } else if (encrypted <= 32767) {
                return new IntShortPair(clear, encrypted);
            } else if (encrypted <= 2147483647) {
                return new IntPair(clear, encrypted);
            } else {
                return new IntLongPair(clear, encrypted);
            }
        }
    }

    public interface Pair {
        long getValue();

        int clear();
    }

    /**
     * Equality requires the same runtime class as well as equal clear and getValue results, so a
     * BytePair and a ShortPair holding the same numbers are not equal. createPair, however, always
     * picks the same class for the same inputs.
     */
    private abstract class AbstractPair implements Pair {
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Pair pair = (Pair) o;

            if (clear() != pair.clear()) {
                return false;
            }
            return (getValue() == pair.getValue());
        }

        @Override
        public String toString() {
            // For example, a pair with clear 5 and value 1000 prints as P(5|1000).
            return "P(" + clear() + "|" + getValue() + ")";
        }
    }

    /**
     * Both numbers are kept in bytes; getValue and clear widen them back with sign extension.
     */
    private class BytePair extends AbstractPair {
        private byte clearValue;
        private byte value;

        public BytePair(int clearValue, long value) {
            this.clearValue = (byte) clearValue;
            this.value = (byte) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    private class ByteShortPair extends AbstractPair {
        private byte clearValue;
        private short value;

        public ByteShortPair(int clearValue, long value) {
            this.clearValue = (byte) clearValue;
            this.value = (short) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    private class ByteIntPair extends AbstractPair {
        private byte clearValue;
        private int value;

        public ByteIntPair(int clearValue, long value) {
            this.clearValue = (byte) clearValue;
            this.value = (int) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    /**
     * The value is kept as a full long, which covers any value above the int range.
     */
    private class ByteLongPair extends AbstractPair {
        private byte clearValue;
        private long value;

        public ByteLongPair(int clearValue, long value) {
            this.clearValue = (byte) clearValue;
            this.value = value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    private class ShortBytePair extends AbstractPair {
        private short clearValue;
        private byte value;

        public ShortBytePair(int clearValue, long value) {
            this.clearValue = (short) clearValue;
            this.value = (byte) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }


    private class ShortPair extends AbstractPair {
        private short clearValue;
        private short value;

        public ShortPair(int clearValue, long value) {
            this.clearValue = (short) clearValue;
            this.value = (short) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    private class ShortIntPair extends AbstractPair {
        private short clearValue;
        private int value;

        public ShortIntPair(int clearValue, long value) {
            this.clearValue = (short) clearValue;
            this.value = (int) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }

    }


    private class ShortLongPair extends AbstractPair {
        private short clearValue;
        private long value;

        public ShortLongPair(int clearValue, long value) {
            this.clearValue = (short) clearValue;
            this.value = value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    /**
     * The clear count keeps its full int width here, while the value is narrowed to a byte.
     */
    private class IntBytePair extends AbstractPair {
        private int clearValue;
        private byte value;

        public IntBytePair(int clearValue, long value) {
            this.clearValue = clearValue;
            this.value = (byte) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    private class IntShortPair extends AbstractPair {
        private int clearValue;
        private short value;

        public IntShortPair(int clearValue, long value) {
            this.clearValue = clearValue;
            this.value = (short) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    private class IntPair extends AbstractPair {
        private int clearValue;
        private int value;

        public IntPair(int clearValue, long value) {
            this.clearValue = clearValue;
            this.value = (int) value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }


    private class IntLongPair extends AbstractPair {
        private int clearValue;
        private long value;

        public IntLongPair(int clearValue, long value) {
            this.clearValue = clearValue;
            this.value = value;
        }

        @Override
        public long getValue() {
            return value;
        }

        @Override
        public int clear() {
            return clearValue;
        }
    }

    public int getSize() {
        int size = iv.length;
        if (pairs != null && pairs.length > 0) {
            // Each pair counts as 6 bytes whatever class stores it, plus 2 bytes for the count.
            // For example, an 8-byte IV with 3 pairs gives 8 + 2 + 18 = 28.
            size += 2 + (6 * pairs.length);
        }
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class is compared, so no subclass instance equals a SampleEncryption.
        if (o == null || SampleEncryption.class != o.getClass()) {
            return false;
        }

        SampleEncryption entry = (SampleEncryption) o;

        // IVs are compared byte for byte with Arrays.equals.
        if (!Arrays.equals(iv, entry.iv)) {
            return false;
        }
        // Arrays.equals compares the arrays element by element, using the pair equals method, so
        // order and pair class both matter.
        if (!Arrays.equals(pairs, entry.pairs)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null IV hashes as 0 instead of throwing.
        int result = iv != null ? Arrays.hashCode(iv) : 0;
        result = 31 * result + (pairs != null ? Arrays.hashCode(pairs) : 0);
        return result;
    }

    @Override
    public String toString() {
        // The IV is shown as hex through the mp4parser Hex helper.
        return "Entry{" +
                "iv=" + org.mp4parser.tools.Hex.encodeHex(iv) +
                ", pairs=" + Arrays.toString(pairs) +
                '}';
    }
}
