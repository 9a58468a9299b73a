/*
 * Immutable value holding the outcome of one database download: a flag saying whether it finished,
 * plus two integer codes for the event type and the result. Equality, hashing and the string form
 * all use the three fields, so two results with the same flag and codes are equal and collapse
 * together in sets or as map keys.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.updater;

public final class OfflineBasesDownloadingResult {
    private final boolean isDownloaded;
    private final int eventTypeId;
    private final int resultId;

    public OfflineBasesDownloadingResult(boolean isDownloaded, int eventTypeId, int resultId) {
        this.isDownloaded = isDownloaded;
        this.eventTypeId = eventTypeId;
        this.resultId = resultId;
    }

    public final int getEventTypeId() {
        return this.eventTypeId;
    }

    public final int getResultId() {
        return this.resultId;
    }

    public final boolean isDownloaded() {
        return this.isDownloaded;
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true at once. Otherwise the other object must be this final class with
        // all three fields equal, and null fails the instanceof check, giving false.
        if (this != other) {
            if (other instanceof OfflineBasesDownloadingResult) {
                OfflineBasesDownloadingResult result = (OfflineBasesDownloadingResult)other;
                if (this.isDownloaded == result.isDownloaded && this.eventTypeId == result.eventTypeId && this.resultId == result.resultId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The flag becomes 1 or 0 and is folded with the two ints using the usual 31 multiplier.
        // For example, true, 2, 5 gives (1*31+2)*31+5 = 1028, and overflow simply wraps.
        int result = this.isDownloaded ? 1 : 0;
        return (result * 31 + this.eventTypeId) * 31 + this.resultId;
    }

    @Override
    public String toString() {
        return "OfflineBasesDownloadingResult(isDownloaded=" + this.isDownloaded + ", eventTypeId=" + this.eventTypeId + ", resultId=" + this.resultId + ")";
    }
}
