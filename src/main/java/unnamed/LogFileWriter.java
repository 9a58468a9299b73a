package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Writes log messages to one file. Messages are dropped until setEnabled(true), and after close.
 */
public class LogFileWriter {
    protected String fileName;
    protected boolean bufferedIo;
    protected int bufferSize = 8 * 1024;
    protected Writer output;
    private boolean enabled;

    public LogFileWriter(String fileName, boolean append) throws IOException {
        setFile(fileName, append, bufferedIo, bufferSize);
    }

    /**
     * Closes the current file and opens fileName, creating its folder when missing.
     */
    public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws IOException {
        closeFile();
        File parent = new File(fileName).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(fileName, append), Charset.forName("UTF-8"));
        if (bufferedIO) {
            writer = new BufferedWriter(writer, bufferSize);
        }
        wrapWriter(writer);
        this.fileName = fileName;
        this.bufferedIo = bufferedIO;
        this.bufferSize = bufferSize;
    }

    protected void wrapWriter(Writer writer) {
        this.output = writer;
    }

    protected void closeFile() {
        if (output != null) {
            try {
                output.close();
            } catch (IOException ignored) {
            }
            output = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void write(String message) {
        if (enabled && output != null) {
            appendMessage(message);
        }
    }

    protected void appendMessage(String message) {
        try {
            output.write(message);
            output.flush();
        } catch (IOException ignored) {
        }
    }

    public synchronized void close() {
        closeFile();
    }
}
