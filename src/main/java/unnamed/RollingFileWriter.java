/*
 * Log writer that rolls the file over when the counted output reaches maxSize, keeping up to
 * maxBackups numbered copies. wrapWriter wraps the output in a CountingWriter, so appendMessage
 * can check the running count after each write. setFile in append mode seeds that count from the
 * existing file length. rollover deletes name.maxBackups, shifts the lower-numbered copies up by
 * one, renames the live file to name.1 and opens a fresh file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public class RollingFileWriter extends LogFileWriter {
    private int maxBackups;
    private long maxSize;
    private long nextRolloverSize;

    public RollingFileWriter(String filename) throws IOException {
        super(filename, true);
        this.maxSize = 5242880;
        this.maxBackups = 1;
    }

    private void rollover() {
        if (this.output != null) {
            // Sets the next threshold to the current count plus maxSize, so a failed rollover is
            // not retried until another maxSize of output has been written; for example, a count
            // of 6000000 with maxSize 5242880 gives 11242880.
            this.nextRolloverSize = ((CountingWriter) this.output).getCount() + this.maxSize;
        }
        boolean basicRollover = true;
        // With maxBackups 0, no copies are kept and the live file is simply reopened truncated.
        if (this.maxBackups > 0) {
            File file = new File(super.fileName + '.' + this.maxBackups);
            if (file.exists()) {
                basicRollover = file.delete();
            }
            // Goes from high to low so each rename targets a name already freed; with maxBackups
            // 3, name.3 is deleted, then name.2 becomes name.3 and name.1 becomes name.2. The
            // first failure stops the chain.
            for (int i = this.maxBackups - 1; i >= 1 && basicRollover; i--) {
                file = new File(super.fileName + '.' + i);
                if (file.exists()) {
                    basicRollover = file.renameTo(new File(super.fileName + '.' + (i + 1)));
                }
            }
            if (basicRollover) {
                File target = new File(super.fileName + ".1");
                closeFile();
                basicRollover = new File(super.fileName).renameTo(target);
                if (!basicRollover) {
                    // If the live file cannot be renamed, it is reopened in append mode, so
                    // logging continues into the same file.
                    try {
                        setFile(super.fileName, true, bufferedIo, super.bufferSize);
                    } catch (IOException e) {
                        System.err.println("Could not reopen log file " + super.fileName + ": " + e);
                    }
                }
            }
        }
        if (basicRollover) {
            try {
                // Passing false for append starts the new file empty; resetting nextRolloverSize
                // to 0 leaves maxSize as the only threshold.
                setFile(super.fileName, false, bufferedIo, super.bufferSize);
                this.nextRolloverSize = 0;
            } catch (IOException e2) {
                System.err.println("Could not open log file " + super.fileName + ": " + e2);
            }
        }
    }

    @Override
    protected void appendMessage(String message) {
        super.appendMessage(message);
        if (super.fileName == null) {
            return;
        }
        if (this.output != null) {
            long fileLength = ((CountingWriter) this.output).getCount();
            // Both thresholds must be met, so after a failed rollover the file keeps growing until
            // its count reaches nextRolloverSize.
            if (fileLength >= this.maxSize && fileLength >= this.nextRolloverSize) {
                rollover();
            }
        }
    }

    @Override
    public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws IOException {
        super.setFile(fileName, append, bufferedIo, super.bufferSize);
        if (append) {
            // Seeding the count from the file length makes an appended file's earlier contents
            // count toward maxSize.
            File f = new File(fileName);
            ((CountingWriter) this.output).setCount(f.length());
        }
    }

    @Override
    protected void wrapWriter(Writer writer) {
        this.output = new CountingWriter(writer);
    }

    public void setMaxBackups(int maxBackups) {
        this.maxBackups = maxBackups;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }
}
