/*
 * Binary search over a sorted range of an int array, used to find which segment of a
 * SegmentedBytes holds a given byte position.
 */
package unnamed;

public final class SegmentArrays {
    // Returns the index of value in [fromIndex, toIndex), or -(insertionPoint) - 1 if it is absent.
    public static final int binarySearch(int[] array, int value, int fromIndex, int toIndex) {
        int mid;
        int midValue;
        int high = toIndex - 1;
        int low = fromIndex;
        while (true) {
            if (low <= high) {
                // The unsigned shift keeps the midpoint correct even when low + high overflows
                // int.
                mid = (low + high) >>> 1;
                midValue = array[mid];
                if (midValue >= value) {
                    if (midValue <= value) {
                        return mid;
                    }
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            } else {
                return (-low) - 1;
            }
        }
    }

    public static final int segmentIndex(SegmentedBytes bytes, int pos) {
        // Searches only the first segments.length directory entries for pos + 1; a miss is turned
        // back into its insertion point by ^ -1. For example, with a directory of [4, 9], pos 3
        // finds 4 at index 0 and gives segment 0. Pos 4 searches 5, misses with a result of -2,
        // and gives segment 1.
        int iBinarySearch = binarySearch(bytes.directory(), pos + 1, 0, bytes.segments().length);
        return iBinarySearch < 0 ? iBinarySearch ^ (-1) : iBinarySearch;
    }
}
