/*
 * Value holder pairing a start time with a duration in milliseconds. Gson serializes it under
 * fixed JSON names, and it compares equal only when both fields match.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.google.gson.annotations.SerializedName;

public final class EventDurationTimeHolder {
    /**
     * The SerializedName keys, not the field names, set the JSON layout, so renaming a field
     * leaves stored data readable.
     */
    @SerializedName("duration")
    private final long duration;
    @SerializedName("time")
    private final long time;

    /**
     * The constructor takes time first and duration second, the reverse of the field declaration
     * order, so callers must pass them in this order.
     */
    public EventDurationTimeHolder(long time, long durationMs) {
        this.time = time;
        this.duration = durationMs;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getTime() {
        return this.time;
    }

    public boolean equals(Object other) {
        if ((this != other)) {
            if ((other instanceof EventDurationTimeHolder)) {
                EventDurationTimeHolder eventDurationTimeHolder = (EventDurationTimeHolder) other;

                if (this.time == eventDurationTimeHolder.time && this.duration == eventDurationTimeHolder.duration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines both hashes so that holders with equal time and duration hash alike.
        return Long.hashCode(this.time) * 31 + Long.hashCode(this.duration);
    }

    public String toString() {
        return "EventDurationTimeHolder(time=" + this.time + ", durationMs=" + this.duration + ")";
    }
}
