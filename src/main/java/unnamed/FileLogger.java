/*
 * Writes messages to a rolling log file on a single background thread and reports the files that
 * belong to it. The file path is the config identifier, used as a folder, joined with the config
 * name. configure closes any previous writer and opens a new one, taking the backup count, size
 * limit and enabled flag from the config. setFolder queues each message so that writes happen in
 * the order they were submitted, recreating the file first if it has gone missing. getTotalSize
 * and listFiles2 scan the folder for names that start with the config name.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FileLogger implements FileStore {
    private volatile RollingFileWriter logFile;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private CacheConfig config = null;

    public FileLogger(CacheConfig cacheConfig) {
        this.config = cacheConfig;
        configure();
    }

    private synchronized RollingFileWriter getLogFile() {
        return this.logFile;
    }

    private synchronized void configure() {
        RollingFileWriter rollingFileWriter = this.logFile;
        if (rollingFileWriter != null) {
            rollingFileWriter.close();
            this.logFile = null;
        }
        String str = this.config.getIdentifier() + File.separator + this.config.getName();
        try {
            this.logFile = new RollingFileWriter(str);
        } catch (IOException e) {
            // The IOException is rethrown as unchecked, so the constructor itself throws if the
            // file cannot be opened.
            throw new RuntimeException("Exception configuring log system", e);
        }
        // The maximum backup count is the retry count minus one; for example, a count of 5 gives
        // setMaxBackups(4).
        this.logFile.setMaxBackups(this.config.getRetryCount() - 1);
        this.logFile.setMaxSize(this.config.getMaxSize());
        this.logFile.setEnabled(true);
    }

    // Recreates the log file if it was deleted.
    private void ensureFileExists() {
        if (new File(this.config.getIdentifier() + File.separator + this.config.getName()).exists()) {
            return;
        }
        configure();
    }

    @Override
    public void setFolder(final String message) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The existence check runs on the executor thread just before each write, so a
                // file removed between messages is reopened.
                FileLogger.this.ensureFileExists();
                FileLogger.this.getLogFile().write(message);
            }
        });
    }

    @Override
    public long getTotalSize() {
        long length = 0;
        for (File file : listFiles2()) {
            length += file.length();
        }
        return length;
    }

    @Override
    public List<File> listFiles2() {
        File[] fileArrListFiles = new File(this.config.getIdentifier()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String fileName) {
                return fileName.startsWith(FileLogger.this.config.getName());
            }
        });
        // listFiles returns null when the folder is missing or cannot be read; that case becomes
        // an empty list, so getTotalSize then returns 0.
        return fileArrListFiles == null ? Collections.emptyList() : Arrays.asList(fileArrListFiles);
    }
}
