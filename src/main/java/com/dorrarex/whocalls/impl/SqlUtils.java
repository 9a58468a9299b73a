/*
 * Helpers for SQL with many bound parameters. bindArgs fills a compiled statement and placeholders
 * builds a "?, ?" list. chunkedQuery splits a large argument array into pieces of at most 999,
 * runs the caller's query on each piece and joins the resulting iterators into one
 * CompositeCloseableIterator.
 */
package com.dorrarex.whocalls.impl;

import com.norsavia.securestorage.database.SQLiteStatement;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CompositeCloseableIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SqlUtils {
    public static final int LIMIT_PARAMETER_MAX = 999;

    public interface ChunkQuery<T> {
         CloseableIterator<T> run(String[] chunk);
    }

    static void bindArgs(SQLiteStatement statement, String[] bindArgs) {
        if (bindArgs != null) {
            // Walks from the last argument down; SQLite indices are 1-based, so bindArgs[i - 1]
            // goes to index i, and a null element binds NULL.
            for (int i = bindArgs.length; i != 0; i--) {
                Object arg = bindArgs[i - 1];
                if (arg == null) {
                    statement.bindNull(i);
                } else {
                    statement.bindString(i, arg.toString());
                }
            }
        }
    }

    public static String placeholders(int len) {
        if (len > LIMIT_PARAMETER_MAX) {
            throw new IllegalArgumentException(String.format("%d is greater than %d (SQLITE_MAX_VARIABLE_NUMBER)", new Object[]{Integer.valueOf(len), Integer.valueOf(LIMIT_PARAMETER_MAX)}));
        } else if (len == 0) {
            return "";
        } else {
            if (len == 1) {
                return "?";
            }
            StringBuilder sb = new StringBuilder(len * 2);
            sb.append("?");
            // For len 3 this yields "?, ?, ?".
            for (int i = 1; i < len; i++) {
                sb.append(", ?");
            }
            return sb.toString();
        }
    }

    public static <T> CloseableIterator<T> chunkedQuery(String[] phone, ChunkQuery<T> query) {
        // Arrays of up to 998 items take the single-query path; exactly 999 goes through splitting
        // and yields one chunk of 999 inside a composite.
        if (phone.length < LIMIT_PARAMETER_MAX) {
            return query.run(phone);
        }
        String[][] in = splitIntoChunks(phone, LIMIT_PARAMETER_MAX);
        List<CloseableIterator<T>> list = new ArrayList<>(in.length);
        for (String[] aIn : in) {
            list.add(query.run(aIn));
        }
        return new CompositeCloseableIterator<>(list);
    }

    private static String[][] splitIntoChunks(String[] items, int maxChunkSize) {
        if (maxChunkSize < 0) {
            throw new IllegalArgumentException(maxChunkSize + " < 0");
        }
        // For 2000 items, rest is 2 and chunks is 3, so there are two chunks of 999 and a last
        // chunk of 2 copied from index 1998.
        int rest = items.length % maxChunkSize;
        int chunks = (items.length / maxChunkSize) + (rest > 0 ? 1 : 0);
        String[][] arr = new String[chunks][];
        for (int i = 0; i < (rest > 0 ? chunks - 1 : chunks); i++) {
            arr[i] = Arrays.copyOfRange(items, i * maxChunkSize, (i * maxChunkSize) + maxChunkSize);
        }
        if (rest > 0) {
            arr[chunks - 1] = Arrays.copyOfRange(items, maxChunkSize * (chunks - 1), (maxChunkSize * (chunks - 1)) + rest);
        }
        return arr;
    }
}
