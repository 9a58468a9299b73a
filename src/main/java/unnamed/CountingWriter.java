package unnamed;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Counts the characters written through it, so RollingFileWriter knows when to roll over.
 */
public class CountingWriter extends FilterWriter {
    private long count;

    public CountingWriter(Writer writer) {
        super(writer);
    }

    @Override
    public void write(int c) throws IOException {
        super.write(c);
        count++;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        super.write(cbuf, off, len);
        count += len;
    }

    @Override
    public void write(String str, int off, int len) throws IOException {
        super.write(str, off, len);
        count += len;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
