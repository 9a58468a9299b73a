/*
 * Immutable value holding four integer edge offsets, convertible to and from the platform Insets
 * class. of returns the shared EMPTY instance for all zeros, so zero insets can be compared by
 * reference as well as by equals.
 */
package unnamed;

import android.graphics.Insets;

public final class ScreenInsets {

    public static final ScreenInsets EMPTY = new ScreenInsets(0,0,0,0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private ScreenInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static ScreenInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        } else {
            return new ScreenInsets(left, top, right, bottom);
        }
    }

    public static ScreenInsets fromPlatform(Insets insets) {
        // Goes through of, so a zero platform Insets also maps to EMPTY.
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Exact class comparison means only ScreenInsets objects can be equal, and all four fields
        // must match.
        if (other == null || ScreenInsets.class != other.getClass()) return false;
        ScreenInsets otherInsets = (ScreenInsets) other;
        if (this.bottom != otherInsets.bottom) return false;
        if (this.left != otherInsets.left) return false;
        if (this.right != otherInsets.right) return false;
        if (this.top != otherInsets.top) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31; for example, (1,2,3,4) gives 1, 33, 1026, then
        // 31810, and EMPTY hashes to 0.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        result = 31 * result + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{"
                + "left=" + this.left
                + ", top=" + this.top
                + ", right=" + this.right
                + ", bottom=" + this.bottom
                + '}';
    }
}
