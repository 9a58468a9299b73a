/*
 * Turns character writes into debug log lines under a fixed tag, making one Log.d call per
 * newline; flush and close emit any unfinished text.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

@Deprecated
public class LogWriter extends Writer {

    private final String tag;
    private StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String name) {
        tag = name;
    }

    private void flushBuffer() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    public void close() {
        flushBuffer();
    }

    public void flush() {
        flushBuffer();
    }

    public void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            final char ch = cbuf[off + i];
            // The newline itself is never logged, and consecutive newlines log nothing because
            // flushBuffer skips an empty buffer; for example, "ab\n\ncd" logs "ab" and keeps "cd".
            if (ch == '\n') {
                flushBuffer();
            } else {
                buffer.append(ch);
            }
        }
    }
}
