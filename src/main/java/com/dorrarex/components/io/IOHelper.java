package com.dorrarex.components.io;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class IOHelper {

  private IOHelper() {}

  /**
   * Safety close database cursor.
   *
   * @param c
   *            {@link Cursor} to be closed
   * @return true if cursor was closed, false otherwise
   */
  public static boolean close(Cursor c) {
    // A null cursor counts as closed and returns true. Any Exception from close, not only
    // IOException, yields false.
    if (null != c) {
      try {
        c.close();
      } catch (Exception e) {
        return false;
      }
    }
    return true;
  }

  /**
   * Safety close stream.
   *
   * @param c
   *            {@link Closeable} to be closed
   * @return true if {@link Closeable} was closed, false otherwise
   */
  public static boolean close(final Closeable c) {
    // Null returns true. An IOException from close is swallowed and reported as false, so this can
    // be called from finally blocks without throwing it.
    if (null != c) {
      try {
        c.close();
      } catch (IOException ex) {
        return false;
      }
    }
    return true;
  }

  /**
   * Safety close {@link ServerSocket}.
   *
   * @param c
   *            {@link ServerSocket} to be closed
   * @return true if {@link ServerSocket} was closed, false otherwise
   */
  public static boolean close(final ServerSocket c) {
    if (null != c) {
      try {
        c.close();
      } catch (IOException ex) {
        return false;
      }
    }
    return true;
  }

  /**
   * Copy file
   *
   * @param src
   *            source file
   * @param dst
   *            destination file
   * @throws java.io.IOException
   */
  @SuppressWarnings("resource")
  public static void copyFile(final File src, final File dst) throws IOException {
    FileInputStream inStream = null;
    FileOutputStream outStream = null;
    FileChannel inChannel = null;
    FileChannel outChannel = null;

    try {
      inStream = new FileInputStream(src);
      outStream = new FileOutputStream(dst);
      inChannel = inStream.getChannel();
      outChannel = outStream.getChannel();
      // Copies from offset 0 for the source's current size into dst, which the FileOutputStream
      // has created or truncated.
      final long size = inChannel.size();
      long position = 0;
      while (position < size) {
        final long transferred = inChannel.transferTo(position, size - position, outChannel);
        if (transferred <= 0) {
          break;
        }
        position += transferred;
      }
    } finally {
      // Every handle is closed even when opening or the transfer fails. close() ignores nulls and
      // close errors, so an exception from the try block is what reaches the caller.
      close(inChannel);
      close(inStream);
      close(outChannel);
      close(outStream);
    }
  }

  /**
   * Delete files from folder by name
   *
   * @param path
   *            parent folder
   * @param names
   *            files names to be deleted from parent folder
   */
  public static void deleteFiles(final String path, final String[] names) {
    // A null array is a no-op. Names missing on disk are skipped, and failed deletions are
    // ignored.
    if (names != null) {
      for (final String name : names) {
        final File f = new File(path, name);

        if (f.exists()) {
          f.delete();
        }
      }
    }
  }

  public static String formatSize(long size) {
    final String suffix = "KMGTPE";
    final String unit = "B";
    String retStr = "";

    // Below 1024 the raw count is printed, e.g. 512 gives "512 B". Negative values also take this
    // branch.
    if (size < 1024) {
      retStr = size + " " + unit;
    } else {
      // exp is the largest power of 1024 not above size: 1536 gives exp 1 and "1.5 KB", and 5 *
      // 1024^3 gives exp 3 and "5.0 GB". Long.MAX_VALUE gives 6, the last suffix letter.
      final int exp = (int) (Math.log(size) / Math.log(1024));
      final String formatString = "%.1f %s" + unit;
      // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is.
      retStr = String.format(Locale.ENGLISH, formatString, size / Math.pow(1024, exp),
        suffix.charAt(exp - 1));
    }

    return retStr;
  }

  /**
   * Read data from file in assets folder
   *
   * @param context
   *            any context
   * @param fileName
   *            name of file
   * @return data from file as string
   * @throws java.io.IOException
   */
  public static String getAssetsData(final Context context, final String fileName) throws IOException {
    return readString(context.getAssets().open(fileName));
  }

  /**
   * Read data from file
   *
   * @param fileName
   *            name of file
   * @return data from file as string
   * @throws java.io.IOException
   */
  public static String getFileData(final String fileName) throws IOException {
    return readString(new FileInputStream(fileName));
  }

  /**
   * Get file extension from file
   *
   * @param file
   *            {@link File}
   * @return file extension
   */
  public static String getFileExtension(final File file) {
    final String fileName = file.getName();
    // Only the text after the last dot counts: "a.tar.GZ" gives "gz", a name without a dot gives
    // "", and ".nomedia" gives "nomedia".
    final int dotOffset = fileName.lastIndexOf('.');
    return dotOffset == -1 ? "" : fileName.substring(dotOffset + 1).toLowerCase(Locale.getDefault());
  }

  /**
   * Get file extension from file
   *
   * @param path
   *            file path
   * @return file extension
   */
  public static String getFileExtension(final String path) {
    return getFileExtension(new File(path));
  }

  /**
   * Read data from file in raw folder
   *
   * @param context
   *            any context
   * @param resource
   *            file resource id
   * @return data from file as string
   * @throws android.content.res.Resources.NotFoundException
   * @throws java.io.IOException
   */
  public static String getRawData(final Context context, final int resource) throws Resources.NotFoundException,
    IOException {
    final InputStream stream = context.getResources().openRawResource(resource);
    return readString(stream);
  }

  /**
   * Read data from stream
   *
   * @param stream
   *            {@link InputStream} to read
   * @return data from stream as string
   * @throws java.io.IOException
   */
  public static String readString(final InputStream stream) throws IOException {
    // The stream is always closed here, so getAssetsData, getFileData and getRawData hand over
    // ownership of the stream they open.
    try {
      final ByteArrayOutputStream b = new ByteArrayOutputStream();
      final byte[] buf = new byte[8192];
      int len;
      while ((len = stream.read(buf)) != -1) {
        b.write(buf, 0, len);
      }
      stream.close();

      return new String(b.toByteArray(), Charset.defaultCharset());
    } finally {
      close(stream);
    }
  }

  /**
   * Delete files and folder recursively.
   *
   * @param dir
   *            target directory.
   * @return true if dir was deleted, false otherwise
   */
  public static boolean removeDirectory(final File dir) {
    // null yields false, an already missing path yields true, and a path that is a plain file
    // yields false without deleting it.
    if (null == dir) {
      return false;
    } else if (!dir.exists()) {
      return true;
    } else if (dir.isDirectory()) {
      // go down the directory tree and delete all files
      final String[] children = dir.list();

      if (children != null) {
        for (final String element : children) {
          final File tmp = new File(dir, element);

          final boolean success;

          if (tmp.isDirectory()) {
            success = removeDirectory(tmp);
          } else {
            success = tmp.delete();
          }

          // The first child that cannot be removed stops the walk, leaving the remaining entries
          // and dir in place.
          if (!success) {
            return false;
          }
        }
      }

      // dir is deleted only after its children, since delete() fails on a non-empty directory.
      return dir.delete();
    }

    return false;
  }

  /**
   * Streams the asset to file in 8 KB chunks. The method returns true or throws, and both streams
   * are closed either way.
   */
  public static boolean saveAssetsData(final Context context, final String fileName, final File file)
          throws IOException {
    FileOutputStream dst = null;
    InputStream src = null;
    final int bufSize = 8192;
    final byte[] buf = new byte[bufSize];

    int len;
    try {
      src = context.getAssets().open(fileName);
      dst = new FileOutputStream(file);

      while ((len = src.read(buf)) != -1) {
        dst.write(buf, 0, len);
      }

      dst.flush();

      return true;
    } finally {
      close(src);
      close(dst);
    }
  }

  /**
   * Write to file.
   *
   * @param data
   *            data to write as string
   * @param file
   *            target name file to write data to
   * @throws java.io.IOException
   */
  public static void writeToFile(final String data, final File file) throws IOException {
    // An existing file is removed first, then opened for appending. writeToStream closes the
    // stream.
    if (file.exists()) {
      file.delete();
    }

    final FileOutputStream fos = new FileOutputStream(file, true);
    writeToStream(data, fos);
  }

  /**
   * Write to file.
   *
   * @param data
   *            data to write as string
   * @param fileName
   *            target name file to write data to
   * @throws java.io.IOException
   */
  public static void writeToFile(final String data, final String fileName) throws IOException {
    final File f = new File(fileName);
    writeToFile(data, f);
  }

  /**
   * Write to file.
   *
   * @param data
   *            data to write as byte array
   * @param file
   *            target name file to write data to
   * @throws java.io.IOException
   */
  public static void writeToFile(final byte[] data, final File file) throws IOException {
    if (file.exists()) {
      file.delete();
    }

    final FileOutputStream fos = new FileOutputStream(file, true);
    writeToStream(data, fos);
  }

  /**
   * Write data to stream
   *
   * @param data
   *            data to write as string
   * @param stream
   *            target stream to write data to
   * @throws java.io.IOException
   */
  public static void writeToStream(final String data, final OutputStream stream) throws IOException {
    BufferedWriter out = null;

    try {
      out = new BufferedWriter(
              new OutputStreamWriter(stream, Charset.defaultCharset()));

      out.write(data);
      out.flush();
    } finally {
      // A null writer means its construction failed, so the raw stream is closed directly.
      // Otherwise closing the writer also closes stream, so the caller's stream is closed in both
      // cases.
      if (null == out) {
        close(stream);
      } else {
        close(out);
      }
    }
  }

  /**
   * Write data to stream
   *
   * @param data
   *            data to write as byte array
   * @param stream
   *            target stream to write data to
   * @throws java.io.IOException
   */
  public static void writeToStream(final byte[] data, final OutputStream stream) throws IOException {
    // The stream is closed even on failure, so callers must not reuse it.
    try {
      stream.write(data);
      stream.flush();
    } finally {
      close(stream);
    }
  }
}
