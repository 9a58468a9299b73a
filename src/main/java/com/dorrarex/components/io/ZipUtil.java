/*
 * Extracts a zip archive, read from a file or a stream, into a destination directory and rejects
 * any entry whose resolved path lies outside it. unzip walks the entries in order: directory
 * entries go to createDir and file entries are copied to a file, and both pass through
 * resolveEntry for the containment check.
 */
package com.dorrarex.components.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {

  private ZipUtil() {}

  /**
   * Both paths are canonicalized first, so ".." segments are resolved before comparing. The
   * trailing separator keeps "/out" from matching "/outside/a".
   */
  private static File resolveEntry(final String path, final String name) throws IOException {
    final File base = new File(path, ".").getCanonicalFile();
    final File target = new File(path, name).getCanonicalFile();
    String basePath = base.getPath();

    if (!basePath.endsWith(File.separator)) {
      basePath += File.separator;
    }

    if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
      throw new IOException("Zip entry is outside of the target dir: " + name);
    }

    return target;
  }

  private static void createDir(final String path, final String dir) throws IOException {
    final File newDir = resolveEntry(path, dir);

    if (!newDir.isDirectory()) {
      newDir.mkdirs();
    }
  }

  public static void unzip(final File src, final String dst) throws IOException {
    unzip(new FileInputStream(src), dst);
  }

  public static void unzip(final InputStream zipped, final String dst) throws IOException {
    if (zipped != null) {
      ZipInputStream unzipper = null;
      FileOutputStream fout = null;

      try {
        unzipper = new ZipInputStream(zipped);
        ZipEntry ze;

        while ((ze = unzipper.getNextEntry()) != null) {
          if (ze.isDirectory()) {
            createDir(dst, ze.getName());
          } else {
            // The parent directory must already exist, for example from an earlier directory
            // entry, or the FileOutputStream constructor throws.
            final File dstfile = resolveEntry(dst, ze.getName());
            fout = new FileOutputStream(dstfile);
            IOUtils.copy(unzipper, fout);
            unzipper.closeEntry();
            fout.close();
          }
        }
      } finally {
        IOUtils.closeQuietly(unzipper);
        IOUtils.closeQuietly(fout);
      }
    }
  }
}
