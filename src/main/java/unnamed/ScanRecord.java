/*
 * Immutable value object with nine boolean flags and eight reference values, all set once in the
 * constructor. The private field names do not match the getter names. Each getter instead returns
 * the constructor argument in a fixed position. When adding or reordering fields, follow the
 * constructor assignments rather than the names.
 */
package unnamed;

import android.net.Uri;

import java.util.Collection;

import kotlin.Pair;

public final class ScanRecord {
    /**
     * The nine boolean fields line up, in order, with the first nine constructor parameters and
     * with the nine is… getters. For example, isVisible() returns the value passed as isVisible.
     */
    private final boolean autoUpdate;
    private final boolean notifyEnabled;

    private final boolean details;
    private final boolean sourceName;
    private final boolean title;
    private final boolean silent;
    private final boolean target;
    private final boolean extra;
    private final boolean label;

    private final String note;
    private final String level;
    private final String sourceId;
    private final PhoneBookEntry kind;
    private final String label2;
    private final Pair<CheckVerdict, Uri> resultPair;
    private final Collection<PhoneCategory> items;
    private final String tag;

    public ScanRecord(
            final boolean isVisible,
            final boolean isRemote,
            final boolean isLocked,
            final boolean isDirty,
            final boolean isPinned,
            final boolean isHidden,
            final boolean isAutoUpdate,
            final boolean isVisited,
            final boolean isNotifyEnabled,
            final String note,
            final String label2,
            final String sourceName,
            final PhoneBookEntry type,
            final String sourceId,
            final Pair<? extends CheckVerdict, ? extends Uri> resultPair,
            final Collection<PhoneCategory> items,
            final String tag
    ) {
        // Each of the nine booleans is stored by position. The flag passed as the nth parameter is
        // the one returned by the nth is… getter.
        this.autoUpdate = isVisible;
        this.notifyEnabled = isRemote;
        this.details = isLocked;
        this.sourceName = isDirty;
        this.title = isPinned;
        this.silent = isHidden;
        this.target = isAutoUpdate;
        this.extra = isVisited;
        this.label = isNotifyEnabled;
        this.note = note;
        // The constructor parameters label2, sourceName and sourceId go into the fields level,
        // sourceId and label2, in that order. getLabel(), getSourceName() and getExtra() read them
        // back, in that order.
        this.level = label2;
        this.sourceId = sourceName;
        this.kind = type;
        this.label2 = sourceId;
        // This unchecked cast only removes the wildcard bounds. Because the values are only read
        // back, they are still a CheckVerdict and a Uri.
        this.resultPair = (Pair<CheckVerdict, Uri>) resultPair;
        this.items = items;
        this.tag = tag;
    }

    public final boolean isVisible() {
        return autoUpdate;
    }

    public final boolean isRemote() {
        return notifyEnabled;
    }

    public final boolean isLocked() {
        return details;
    }

    public final boolean isDirty() {
        return sourceName;
    }

    public final boolean isPinned() {
        return title;
    }

    public final boolean isHidden() {
        return silent;
    }

    public final boolean isAutoUpdate() {
        return target;
    }

    public final boolean isVisited() {
        return extra;
    }

    public final boolean isNotifyEnabled() {
        return label;
    }

    public final String getNote() {
        return note;
    }

    /**
     * Returns the items collection that was passed to the constructor. It is not copied.
     */
    public final Collection<PhoneCategory> getDetails() {
        return items;
    }

    /**
     * Returns the constructor argument named sourceName, the twelfth parameter.
     */
    public final String getSourceName() {
        return sourceId;
    }

    public final Pair<CheckVerdict, Uri> getTarget() {
        return resultPair;
    }

    /**
     * Returns the constructor argument named sourceId, the fourteenth parameter.
     */
    public final String getExtra() {
        return label2;
    }

    /**
     * Returns the constructor argument named label2, the eleventh parameter.
     */
    public final String getLabel() {
        return level;
    }

    /**
     * Returns the PhoneBookEntry given as the thirteenth parameter.
     */
    public final PhoneBookEntry getLevel() {
        return kind;
    }

    public final String getTag() {
        return tag;
    }
}
