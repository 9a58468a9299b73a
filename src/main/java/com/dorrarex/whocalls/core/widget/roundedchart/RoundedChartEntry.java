/*
 * Immutable value that pairs a chart count with a color; equality, hash and text form are all
 * based on both fields.
 */
package com.dorrarex.whocalls.core.widget.roundedchart;

public final class RoundedChartEntry {
    private final int count;
    private final int color;

    public RoundedChartEntry(int count, int color) {
        this.count = count;
        this.color = color;
    }

    public final int getColor() {
        return color;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; null or any other type returns false.
        if (this != obj) {
            if (obj instanceof RoundedChartEntry) {
                RoundedChartEntry other = (RoundedChartEntry)obj;
                if (this.count == other.count && this.color == other.color) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: count 2 with color 5 hashes to 67; equal entries get equal hashes because both
        // fields feed the hash.
        return this.count * 31 + this.color;
    }

    @Override
    public String toString() {
        return "RoundedChartEntry(count=" + this.count + ", color=" + this.color + ")";
    }
}
