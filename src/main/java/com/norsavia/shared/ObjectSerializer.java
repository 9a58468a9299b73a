package com.norsavia.shared;

import android.annotation.SuppressLint;

import com.dorrarex.components.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class ObjectSerializer {

    @SuppressLint("Unchecked")
    public static <T> T deserialize(byte[] buf) throws IOException, ClassNotFoundException {

        ObjectInputStream objectInputStream = null;

        ByteArrayInputStream bos = new ByteArrayInputStream(buf);
        try {

            objectInputStream = new ObjectInputStream(bos);
            return (T) objectInputStream.readObject();
        } finally {
            // Runs even when readObject throws.
            IOUtils.closeQuietly(objectInputStream);
        }
    }

    public static byte[] serialize(Serializable object) throws IOException {

        ObjectOutputStream objectOutputStream = null;

        try {

            ByteArrayOutputStream b = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(b);
            objectOutputStream.writeObject(object);
            // The bytes are taken before the finally block closes the stream.
            return b.toByteArray();
        } finally {
            IOUtils.closeQuietly(objectOutputStream);
        }
    }
}
