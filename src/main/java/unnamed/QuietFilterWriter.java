/*
 * FilterWriter whose flush ignores IOException and whose write(String) must be supplied by
 * subclasses.
 */
package unnamed;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

public abstract class QuietFilterWriter extends FilterWriter {
    public QuietFilterWriter(final Writer writer) {
        super(writer);
    }

    @Override
    public void flush() {
        // Any IOException from the wrapped writer is discarded, so callers never see a flush
        // failure.
        try {
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /**
     * Declared here without a throws clause, so implementations cannot throw a checked
     * IOException.
     */
    @Override
    public abstract void write(final String string);
}
