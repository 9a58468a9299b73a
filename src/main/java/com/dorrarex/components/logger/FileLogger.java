package com.dorrarex.components.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Log tree that appends each message to a file (Timber adds the stack trace of a throwable to it).
 */
public final class FileLogger extends Timber.Tree {

    private static final String LEVELS = "??VDIWEA";

    private final File file;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLogger(File file) {
        this.file = file;
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        StringBuilder line = new StringBuilder()
                .append(dateFormat.format(new Date())).append(' ')
                .append(level).append('/').append(tag).append(": ").append(message).append('\n');
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, true), Charset.defaultCharset());
            writer.write(line.toString());
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped.
        } finally {
            com.dorrarex.components.io.IOUtils.closeQuietly(writer);
        }
    }
}
