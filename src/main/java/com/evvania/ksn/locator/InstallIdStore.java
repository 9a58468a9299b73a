/*
 * Creates and caches an identifier for each install. On the first request it either generates a
 * random upper-case UUID and writes it to a file in the app's files directory, or reads back the
 * value written there earlier, so the same value survives restarts. Double-checked locking on the
 * class stops concurrent first calls from racing, and any I/O failure is rethrown unchecked.
 */
package com.evvania.ksn.locator;

import android.content.Context;

import com.norsavia.shared.SyncFileOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

public final class InstallIdStore {
    private static String cachedId;

    private InstallIdStore() {
    }

    public static String getInstallId(Context context) {
        if (cachedId == null) {
            synchronized(InstallIdStore.class) {
                if (cachedId == null) {
                    File dataFile = new File(context.getFilesDir(), "ksn_uuid.dat");
                    try {
                        if (!dataFile.exists()) {
                            cachedId = writeIdFile(dataFile);
                        } else {
                            cachedId = readIdFile(dataFile);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        return cachedId;
    }

    private static String readIdFile(File dataFile) throws IOException  {
        RandomAccessFile file = new RandomAccessFile(dataFile, "r");
        // The whole file becomes the ID, so its length must fit in an int; an empty file yields an
        // empty ID rather than a new one.
        byte[] bytes = new byte[(int)file.length()];
        file.readFully(bytes);
        file.close();
        return new String(bytes, Charset.defaultCharset());
    }

    private static String writeIdFile(File dataFile) throws IOException {
        SyncFileOutputStream file = new SyncFileOutputStream(dataFile);
        String generatedId = UUID.randomUUID().toString().toUpperCase(Locale.US);
        file.write(generatedId.getBytes(Charset.defaultCharset()));
        file.close();
        return generatedId;
    }
}
