package com.dorrarex.components.io;

import com.dorrarex.components.utils.ComponentDbg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Reads and writes one serialized object per file.
 */
public final class SerializationUtils {

    private SerializationUtils() {
    }

    /**
     * @return the object stored in the file, or null when the file is missing or unreadable
     */
    public static Object readObject(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            ComponentDbg.printStackTrace(e);
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * @return true when the object was written completely
     */
    public static boolean writeObject(File file, Serializable object) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            out.flush();
            return true;
        } catch (Exception e) {
            ComponentDbg.printStackTrace(e);
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
