/*
 * Closes a cursor and swallows any exception, including the NullPointerException from a null
 * cursor.
 */
package com.dorrarex.components.io;

import android.database.Cursor;

public final class CursorUtils {
    public static void closeQuietly(Cursor cursor) {
        try {
            cursor.close();
        } catch (Exception ignored) {
        }
    }
}
