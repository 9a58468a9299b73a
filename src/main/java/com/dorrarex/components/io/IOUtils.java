package com.dorrarex.components.io;

import android.content.res.AssetFileDescriptor;
import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Quiet close and copy helpers for streams, sockets and descriptors.
 */
public final class IOUtils {

    private static final int BUFFER_SIZE = 8192;

    private IOUtils() {
    }

    /**
     * Closes the object, ignoring null and any exception from close.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeDescriptor(AssetFileDescriptor descriptor) {
        closeQuietly(descriptor);
    }

    public static void closeSocket(LocalSocket socket) {
        closeQuietly(socket);
    }

    public static void closeServerSocket(LocalServerSocket socket) {
        closeQuietly(socket);
    }

    /**
     * Copies the whole input into the output; neither stream is closed.
     *
     * @return the number of bytes copied
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    /**
     * Reads the first line of the stream, or null for an empty stream.
     */
    public static String readLine(InputStream in) throws IOException {
        return new BufferedReader(new InputStreamReader(in, Charset.defaultCharset())).readLine();
    }
}
