/*
 * Holds a database source for subclasses and supplies CursorIterator, which turns an Android
 * Cursor into a CloseableIterator. The iterator fetches one step ahead: it moves to the next row
 * when it is built and again after every next, and caches whether a row remains. Subclasses
 * implement beforeRead and readRow, and next calls them in that order on the current row. The
 * cursor is closed when the rows run out, after firstOrNull or toArray, or on an explicit close.
 */
package unnamed;

import android.database.Cursor;

import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class CursorResults {
    protected final WhoCallsDatabase source;

    public abstract static class CursorIterator<T> implements CloseableIterator<T> {
        private Cursor cursor;
        /**
         * Holds the result of the last moveToNext; it is also false once the iterator is closed or
         * when the cursor was null.
         */
        private volatile boolean hasNextRow;

        protected abstract void beforeRead(Cursor cursor);

        protected abstract T readRow(Cursor cursor);

        protected CursorIterator(Cursor cursor) {
            this.cursor = cursor;
            // A null cursor gives an empty iterator instead of failing.
            this.hasNextRow = cursor != null && cursor.moveToNext();
        }

        @Override
        public void close() {
            Cursor cursor = this.cursor;
            if (cursor != null) {
                cursor.close();
                // Setting the field to null makes a second close do nothing, and it lets next tell
                // that the iterator is closed.
                this.cursor = null;
                this.hasNextRow = false;
            }
        }

        public T firstOrNull() {
            return (T) nextOrDefault(null);
        }

        /**
         * Reads at most one row and then always closes, so any remaining rows are dropped; the
         * finally block runs even if readRow throws.
         */
        private T nextOrDefault(T t) {
            try {
                return hasNext() ? next() : t;
            } finally {
                close();
            }
        }

        /**
         * Drains every remaining row into an array of exactly that size and element type; for
         * example, three rows left give a length-3 array. The iterator is closed afterwards.
         */
        public T[] toArray(Class<T> cls) {
            List listReadAll = readAll();
            return (T[]) listReadAll.toArray((Object[]) Array.newInstance((Class<?>) cls, listReadAll.size()));
        }

        private List<T> readAll() {
            ArrayList arrayList = new ArrayList();
            try {
                while (hasNext()) {
                    arrayList.add(next());
                }
                return Collections.unmodifiableList(arrayList);
            } finally {
                close();
            }
        }

        @Override
        public boolean hasNext() {
            return this.hasNextRow;
        }

        @Override
        public T next() {
            Cursor cursor = this.cursor;
            if (cursor == null) {
                throw new IllegalStateException("The CloseableIterator<> is closed.");
            }
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            beforeRead(cursor);
            T tReadRow = readRow(cursor);
            // Advancing right after the read keeps hasNextRow accurate, and hitting the end closes
            // the cursor without the caller having to.
            boolean zMoveToNext = cursor.moveToNext();
            this.hasNextRow = zMoveToNext;
            if (!zMoveToNext) {
                close();
            }
            return tReadRow;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public CursorResults(WhoCallsDatabase whoCallsDatabase) {
        this.source = whoCallsDatabase;
    }
}
