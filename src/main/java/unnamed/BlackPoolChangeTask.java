package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.impl.BlackPoolManagerImpl;
import com.dorrarex.whocalls.impl.BlackPoolRangeImpl;

/**
 * Adds, updates or removes one black pool range in the database, then tells the manager's
 * listeners. Range ends are stored as their numeric value.
 */
public class BlackPoolChangeTask extends BaseItem {
    private final Context context;
    private final BlackPoolManagerImpl manager;
    private final ChangeKind kind;
    private final String numberFrom;
    private final String numberTo;
    private final String label;
    private final String comment;

    public BlackPoolChangeTask(Context context, BlackPoolManagerImpl manager, ChangeKind kind,
                               String numberFrom, String numberTo, String label, String comment) {
        this.context = context;
        this.manager = manager;
        this.kind = kind;
        this.numberFrom = numberFrom;
        this.numberTo = numberTo;
        this.label = label;
        this.comment = comment;
    }

    @Override
    public boolean performWork() {
        final BlackPoolTable table = new BlackPoolTable(context, engine);
        final long from = BlackPoolRangeImpl.toLongPhoneNumber(context, numberFrom);
        final long to = BlackPoolRangeImpl.toLongPhoneNumber(context, numberTo);
        final String fromKey = String.valueOf(from);
        final String toKey = String.valueOf(to);
        final ContentValues values = new ContentValues();
        values.put(BlackPoolTable.BlackPoolColumn.Comment.name(), label);
        values.put(BlackPoolTable.BlackPoolColumn.UserData.name(), comment);
        switch (kind) {
            case Add:
                values.put(BlackPoolTable.BlackPoolColumn.PhoneNumberFrom.name(), from);
                values.put(BlackPoolTable.BlackPoolColumn.PhoneNumberTo.name(), to);
                table.insert(values);
                manager.notifyRangeAdded(new BlackPoolRangeImpl(context, from, to, label, comment));
                break;
            case Update:
                table.update(fromKey, toKey, values);
                manager.notifyRangeUpdated(new BlackPoolRangeImpl(context, from, to, label, comment));
                break;
            case Remove:
                final BlackPoolRange range = table.queryExactRange(fromKey, toKey).firstOrNull();
                table.delete(fromKey, toKey);
                if (range != null) {
                    manager.notifyRangeRemoved(range);
                }
                break;
        }
        return true;
    }
}
