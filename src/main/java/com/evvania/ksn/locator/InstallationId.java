/*
 * Returns an identifier for this installation. The first call in a process looks for a file in the
 * app's files directory: if the file is absent, it writes a fresh random UUID there; otherwise it
 * reads the stored text back. The result is cached in a static field, so later calls return it
 * without touching the file.
 */
package com.evvania.ksn.locator;

import android.content.Context;

import com.norsavia.shared.SyncFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

public final class InstallationId {
    private static final String INSTALLATION_ID_FILE_NAME = "ksn_uuid.dat";

    private static String sId;


    private InstallationId() { }

    /**
     * Checks the cache once without the lock and again inside it, so concurrent first calls do not
     * each create a file.
     */
    public static String id(Context context) {
        if (sId == null) {
            synchronized (InstallationId.class) {
                if (sId == null) {
                    final File installation = new File(context.getFilesDir(), INSTALLATION_ID_FILE_NAME);
                    try {
                        if (!installation.exists()) {
                            sId = writeInstallationFile(installation);
                        } else {
                            sId = readInstallationFile(installation);
                        }
                    } catch (Exception e) {
                        // Any I/O failure is rethrown unchecked, and the cache stays null, so the
                        // next call tries the file again.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return sId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        final RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file, so the id is whatever bytes were written, such as a 36-character
        // UUID.
        final byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Both read and write use the default charset, so a value written on this device decodes
        // to the same text.
        return new String(bytes, Charset.defaultCharset());
    }

    private static String writeInstallationFile(File installation) throws IOException {
        final FileOutputStream out = new SyncFileOutputStream(installation);
        // Locale.US keeps the upper-casing of the hex letters a–f to A–F regardless of the device
        // locale.
        final String id = UUID.randomUUID().toString().toUpperCase(Locale.US);
        out.write(id.getBytes(Charset.defaultCharset()));
        out.close();
        return id;
    }
}
