/*
 * Android Filter that hands querying, string conversion and cursor replacement to a callbacks
 * object. performFiltering runs the query on Filter's worker thread and packs the cursor and its
 * row count into FilterResults. publishResults then swaps the new cursor in on the UI thread.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

class FilterAdapter extends Filter {

    CursorFilterCallbacks callbacks;

    interface CursorFilterCallbacks {
        CharSequence convertCursorToString(Cursor cursor);

        Cursor runQuery(CharSequence charSequence);

        void swapCursor(Cursor cursor);

        Cursor getCursor();
    }

    FilterAdapter(CursorFilterCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public CharSequence convertResultToString(Object obj) {
        return this.callbacks.convertCursorToString((Cursor) obj);
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor = this.callbacks.runQuery(charSequence);
        FilterResults filterResults = new FilterResults();
        // A null cursor gives count 0 and null values. publishResults ignores that result and
        // keeps the current cursor.
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Cursor cursor = this.callbacks.getCursor();
        Object obj = filterResults.values;
        // Swapping is skipped for null results and for the cursor already in place, so a cursor is
        // never swapped for itself.
        if (obj != null && obj != cursor) {
            this.callbacks.swapCursor((Cursor) obj);
        }
    }
}
