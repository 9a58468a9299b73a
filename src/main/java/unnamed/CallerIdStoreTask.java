/*
 * Saves one caller-id lookup result as a row through CallFilterDao inside a database transaction.
 * The ksnResult code is stored with the caller id, MNC and MCC. Name, tag status and tags are
 * added only when the code is 0.
 */
package unnamed;

import android.content.ContentValues;

import unnamed.CallFilterDao.Column;

public class CallerIdStoreTask extends DatabaseTask {
    private final int ksnResult;
    private final CallerInfo callerInfo;

    public CallerIdStoreTask(int ksnResult, CallerInfo callerInfo) {
        this.ksnResult = ksnResult;
        this.callerInfo = callerInfo;
    }

    @Override
    protected boolean execute() {
        boolean z;
        CallFilterDao callFilterDao = new CallFilterDao(database);
        // commitTransaction runs only after saveCallFilter returns without throwing;
        // finishTransaction sits in the finally block and runs on both the success and the
        // exception path.
        database.startTransaction();
        System.currentTimeMillis();
        try {
            CallerInfo request = this.callerInfo;
            int ksnResult = this.ksnResult;
            ContentValues values = new ContentValues();
            values.put(Column.KsnResult.name(), Integer.valueOf(ksnResult));
            if (ksnResult == 0) {
                values.put(Column.Name.name(), request.getDescription());
                if (request.getCategory() != null) {
                    // The category is stored by its enum ordinal, so reordering that enum changes
                    // what stored values mean; a null category is stored as 0.
                    values.put(Column.TagStatus.name(), Integer.valueOf(request.getCategory().ordinal()));
                } else {
                    values.put(Column.TagStatus.name(), Integer.valueOf(0));
                }
                if (request.getTags() != null) {
                    // Tags are joined into one string by NumberTagInfo.joinTags; null tags leave
                    // the column null.
                    values.put(Column.Tags.name(), NumberTagInfo.joinTags(request.getTags()));
                } else {
                    values.put(Column.Tags.name(), (String) null);
                }
            }
            // These three columns are written whatever ksnResult is.
            values.put(Column.CallerId.name(), request.getName());
            values.put(Column.Mnc.name(), Integer.valueOf(request.getMnc()));
            values.put(Column.Mcc.name(), Integer.valueOf(request.getMcc()));
            callFilterDao.saveCallFilter(values);
            database.commitTransaction();
            z = true;
        } catch (Exception e) {
            z = true;
        } finally {
            database.finishTransaction();
        }
        return z;
    }
}
