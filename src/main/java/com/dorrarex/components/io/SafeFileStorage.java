package com.dorrarex.components.io;

import com.dorrarex.components.utils.ComponentDbg;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Class implements object save algorithm that never corrupts the “old” data in case of power off, OutOfMemoryException
 * or another “fatal” exception.
 */
public final class SafeFileStorage {

  /**
   * Callback interface for methods
   *
   * @see SafeFileStorage#store(File, FileOperationCallback)
   * @see SafeFileStorage#restore(File, FileOperationCallback)
   */
  public interface FileOperationCallback {

    /**
     * Do operation on load.
     *
     * @param inputStream
     *            {@link FileInputStream} with loaded object
     * @throws IOException
     */
    void doLoad(FileInputStream inputStream) throws IOException;

    /**
     * Do operation on save.
     *
     * @param outputStream
     *            {@link FileOutputStream} to save object
     * @throws IOException
     */
    void doSave(FileOutputStream outputStream) throws IOException;

  }

  /**
   * Callback that saves and loads a {@link Serializable} object.
   *
   * @see SafeFileStorage#store(File, FileOperationCallback)
   * @see SafeFileStorage#restore(File, FileOperationCallback)
   *
   * @param <T>
   *            type of the stored object
   */
  private static class SerializableOperationCallback<T extends Serializable> implements FileOperationCallback {

    /**
     * Holds the object to save, or the one read by doLoad. It stays null if the stored class
     * cannot be found.
     */
    private T mObject;

    SerializableOperationCallback() {
    }

    SerializableOperationCallback(final T object) {
      this.mObject = object;
    }

    @Override
    public void doLoad(final FileInputStream inputStream) throws IOException {
      final ObjectInputStream in = new ObjectInputStream(inputStream);

      try {
        // Unchecked cast: a stored object of another type surfaces as ClassCastException where the
        // caller uses the result. ClassNotFoundException is only logged, so doLoad returns
        // normally and restore reports success with a null object.
        mObject = (T) in.readObject();
      } catch (ClassNotFoundException e) {
        logException(e);
      }

      in.close();
    }

    @Override
    public void doSave(final FileOutputStream outputStream) throws IOException {
      final ObjectOutputStream out = new ObjectOutputStream(outputStream);
      out.writeObject(mObject);

      // sync pushes data already written through the descriptor to the device before store()
      // replaces the target with the reserve file.
      final FileDescriptor fd = outputStream.getFD();
      fd.sync();

      out.close();
    }

    T getObject() {
      return mObject;
    }
  }

  /**
   * Reserve file suffix.
   */
  private static final String REVERV_FILE_SUFFIX = ".tmp";

  /*
   * Private constructor.
   */
  private SafeFileStorage() {
  }

  /**
   * Log exception message.
   *
   * @param e
   *            {@link Exception} to be logged
   */
  private static void logException(final Exception e) {
    ComponentDbg.printStackTrace(e);
  }

  /**
   * Remove file and it's reserve object.
   *
   * @param file
   *            {@link File} file to remove
   * @return true if {@code file} was removed, otherwise false
   */
  public static synchronized boolean remove(final File file) {
    // The reserve is deleted first. If that fails, the main file is left untouched and false is
    // returned. A missing main file counts as removed.
    final File reserveFile = new File(file.getAbsolutePath() + REVERV_FILE_SUFFIX);

    if (reserveFile.exists() && !reserveFile.delete()) {
      return false;
    }

    return !file.exists() || file.delete();
  }

  /**
   * Load a {@link Serializable} object from file.
   *
   * @param file
   *            {@link File} source file to load object from
   * @return {@link Object} loaded object if success, otherwise null
   */
  public static synchronized <T extends Serializable> T restore(final File file) {
    final SerializableOperationCallback<T> callback = new SerializableOperationCallback<T>();

    if (restore(file, callback)) {
      return callback.getObject();
    }

    return null;
  }

  /**
   * Get the object through {@link FileOperationCallback} interface.
   *
   * @param file
   *            {@link File} source file to load object from
   * @param callback
   *            {@link FileOperationCallback} callback to operate while loading object
   * @return true if the object was loaded successfully, otherwise false
   */
  public static synchronized boolean restore(File file, final FileOperationCallback callback) {
    boolean isOK = false;

    final File reserve = new File(file.getAbsolutePath() + REVERV_FILE_SUFFIX);

    // Falls back to the reserve only when the main file is empty or missing (length() is 0 for
    // both) and the reserve has data. This covers the window in store() after the old file is
    // deleted and before the reserve is renamed.
    if (file.length() == 0 && reserve.exists() && reserve.length() > 0) {
      file = reserve;
    }

    // Returns false when neither file exists or the load throws IOException. Runtime exceptions
    // from the callback propagate.
    if (file.exists()) {
      isOK = false;
      FileInputStream stream = null;

      try {
        stream = new FileInputStream(file);
        callback.doLoad(stream);
        isOK = true;
      } catch (IOException e) {
        logException(e);
      } finally {
        IOUtils.closeQuietly(stream);
      }
    }

    return isOK;
  }

  /**
   * Load a {@link Serializable} object from file.
   *
   * @param file
   *            {@link File} source file to load object from
   * @return {@link Object} loaded object if success, otherwise null
   * @throws IOException
   */
  public static synchronized <T extends Serializable> T restoreThrowable(final File file) throws IOException {
    final SerializableOperationCallback<T> callback = new SerializableOperationCallback<T>();

    if (restoreThrowable(file, callback)) {
      return callback.getObject();
    }

    return null;
  }

  /**
   * Get the object through {@link FileOperationCallback} interface.
   *
   * @param file
   *            {@link File} source file to load object from
   * @param callback
   *            {@link FileOperationCallback} callback to operate while loading object
   * @return true if the object was loaded, false if the file does not exist
   * @throws IOException
   */
  public static synchronized boolean restoreThrowable(File file, final FileOperationCallback callback) throws IOException {
    boolean isOK = false;

    final File reserve = new File(file.getAbsolutePath() + REVERV_FILE_SUFFIX);

    // Same fallback as restore, but here an IOException from opening or loading reaches the caller
    // instead of being logged.
    if (file.length() == 0 && reserve.exists() && reserve.length() > 0) {
      file = reserve;
    }

    if (file.exists()) {
      FileInputStream stream = null;

      try {
        stream = new FileInputStream(file);
        callback.doLoad(stream);
        isOK = true;
      } finally {
        IOUtils.closeQuietly(stream);
      }
    }

    return isOK;
  }

  /**
   * Save the object through {@link FileOperationCallback} interface.
   *
   * @param file
   *            {@link File} target file to save object to
   * @param callback
   *            {@link FileOperationCallback} callback to use while object saving
   * @return true if the object was saved successfully
   */
  public static synchronized boolean store(final File file, final FileOperationCallback callback) {
    boolean isOK = false;
    FileOutputStream stream = null;

    // Data goes to the reserve file first, so the existing target stays intact until the new copy
    // is complete.
    final File reserve = new File(file.getAbsolutePath() + REVERV_FILE_SUFFIX);

    try {
      stream = new FileOutputStream(reserve);
      callback.doSave(stream);
      isOK = true;
    } catch (IOException ex) {
      logException(ex);
    } finally {
      // A failed flush or close turns success into failure, so a partly written reserve is never
      // moved over the target.
      if (null != stream) {
        try {
          stream.flush();
          stream.close();
        } catch (IOException ex) {
          isOK = false;
        }
      }
    }

    // An empty reserve leaves the target as it was, though the result is still true if doSave
    // finished. If the old target cannot be deleted, the result is false and the reserve stays
    // beside it.
    if (isOK && reserve.length() > 0) {
      if (file.exists() && !file.delete()) {
        isOK = false;
      } else {
        reserve.renameTo(file);
      }
    }

    return isOK;
  }

  /**
   * Save the object through {@link SerializableOperationCallback} interface.
   *
   * @param object
   *            {@link Serializable} object to be saved
   * @param file
   *            {@link File} target file to save object to
   * @return true if the object was saved successfully
   */
  public static synchronized <T extends Serializable> boolean store(final File file, final T object) {
    return store(file, new SerializableOperationCallback<T>(object));

  }
}
