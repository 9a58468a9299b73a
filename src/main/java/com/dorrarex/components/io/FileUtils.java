/*
 * Small file helpers: truncating an existing file to zero length, copying one file's bytes into
 * another, and deleting the entries in a directory whose names start with a given prefix.
 */
package com.dorrarex.components.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.Charset;

public final class FileUtils {

    private static final class PrefixFilter implements FilenameFilter {
        private final String prefix;

        PrefixFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File dir, String filename) {
            return filename.startsWith(this.prefix);
        }
    }

    /**
     * Opening a PrintWriter on the file truncates it, and closing it writes nothing. A missing
     * file is left alone, while an existing file that cannot be opened raises IOException.
     */
    public static void clear(File file) throws IOException {
        if (file.exists()) {
            try {
                new PrintWriter(file, Charset.defaultCharset().displayName()).close();
            } catch (FileNotFoundException e) {
                throw new IOException("clear(): failed to clear, file not found");
            }
        }
    }

    /**
     * dstFile is created or overwritten. Both streams are closed in finally whichever step fails,
     * and the failure still reaches the caller.
     */
    public static void copyFile(File srcFile, File dstFile) throws IOException {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(srcFile);
            fileOutputStream = new FileOutputStream(dstFile);
            IOUtils.copy(fileInputStream, fileOutputStream);
        } finally {
            IOUtils.closeQuietly(fileInputStream);
            IOUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Only direct children are matched, and an empty prefix matches every entry. Delete results
     * are ignored, so non-empty subdirectories and undeletable files stay without any signal.
     */
    public static void deleteFilesWithPrefix(File dir, String prefix) {
        if (dir.exists()) {
            File[] suitableFiles = dir.listFiles(new PrefixFilter(prefix));
            if (suitableFiles == null) {
                return;
            }
            for (File suitableFile : suitableFiles) {
                suitableFile.delete();
            }
        }
    }
}
