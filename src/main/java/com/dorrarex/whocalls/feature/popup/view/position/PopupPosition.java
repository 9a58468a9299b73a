/*
 * Immutable x/y pair for the popup's screen position, with value equality, so two positions with
 * the same coordinates compare equal.
 */
package com.dorrarex.whocalls.feature.popup.view.position;

public final class PopupPosition {
    private final int x;
    private final int y;

    public PopupPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    /**
     * component1 and component2 return x and y for destructuring, and PopupPositionManagerImpl
     * uses them when saving.
     */
    public final int component1() {
        return this.x;
    }

    public final int component2() {
        return this.y;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PopupPosition) {
                PopupPosition popupPosition = (PopupPosition) other;
                if (this.x == popupPosition.x && this.y == popupPosition.y) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: (3, 4) hashes to 3 * 31 + 4 = 97, and equal positions always hash equal.
        return this.x * 31 + this.y;
    }

    public String toString() {
        return "PopupPosition(x=" + this.x + ", y=" + this.y + ")";
    }
}
