/*
 * Holds shared zero-length arrays, binary searches over the sorted prefix of int and long arrays,
 * and a helper that rounds requested array lengths up to preset sizes.
 */
package unnamed;

class ArrayUtils {

    static final Object[] emptyObjects = new Object[0];

    static final long[] emptyLongs = new long[0];

    static final int[] emptyInts = new int[0];


    /**
     * Searches a[0..size) in ascending order and returns a matching index or ~insertionPoint; for
     * {10,20,30} and 25, lo ends at 2, so the result is ~2 = -3.
     */
    static int binarySearchInts(int[] a, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = a[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }


    static int binarySearchLongs(long[] a, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = a[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static boolean equal(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }


    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }


    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }


    /**
     * Returns the smallest 2^i - 12, with i starting at 4, that fits need: need 20 gives 20 and
     * need 21 gives 52, so idealIntArraySize(6) asks for 24 bytes and returns 52/4 = 13.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }
}
