package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The support-log path: FileLogs formats an entry and the FileLogger writes it through RollingFileWriter. */
@RunWith(RobolectricTestRunner.class)
public class FileLogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CacheConfig config(int maxSize, int retryCount) {
        return new CacheConfig.Builder("log", "logs.zip", tmp.getRoot().getAbsolutePath())
                .setMaxSize(maxSize).setRetryCount(retryCount).build();
    }

    private static String readWhenContains(File file, String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (file.exists()) {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (content.contains(text)) {
                    return content;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(file + " never got " + text);
    }

    @Test
    public void entryIsWrittenWithLevelTagAndStackTrace() throws Exception {
        CacheConfig config = config(5242880, 3);
        FileLogs.init(config, new FileLogger(config));

        FileLogs.warn("#whocalls:Net", "request failed", new IllegalStateException("boom"));

        String content = readWhenContains(new File(tmp.getRoot(), "log"), "boom");
        assertTrue(content, content.contains("W/#whocalls:Net: request failed\n"));
        assertTrue(content, content.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void entryStartsWithItsTime() throws Exception {
        CacheConfig config = config(5242880, 3);
        FileLogs.init(config, new FileLogger(config));

        FileLogs.info("t", "timed entry", null);

        String content = readWhenContains(new File(tmp.getRoot(), "log"), "timed entry");
        assertTrue(content, content.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3} I/t: timed entry\n"));
    }

    @Test
    public void fullFileRollsOverIntoOneBackup() throws Exception {
        CacheConfig config = config(1024, 2);
        FileLogger logger = new FileLogger(config);
        FileLogs.init(config, logger);
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 600; i++) {
            line.append('x');
        }
        FileLogs.info("t", line.toString(), null);
        FileLogs.info("t", line.toString(), null);
        FileLogs.info("t", "after rollover", null);

        File live = new File(tmp.getRoot(), "log");
        readWhenContains(live, "after rollover");
        File backup = new File(tmp.getRoot(), "log.1");
        assertTrue(backup.exists());
        assertFalse(new File(tmp.getRoot(), "log.2").exists());
        assertEquals(2, logger.listFiles2().size());
        assertEquals(live.length() + backup.length(), logger.getTotalSize());
    }

    @Test
    public void sharedArchiveHoldsTheLogsAndClearingEmptiesTheFolder() throws Exception {
        CacheConfig config = config(5242880, 3);
        FileLogs.init(config, new FileLogger(config));
        FileLogs.info("t", "first entry", null);
        readWhenContains(new File(tmp.getRoot(), "log"), "first entry");

        File archive = FileLogs.getLogFile();
        File again = FileLogs.getLogFile();

        assertEquals(new File(tmp.getRoot(), "logs.zip"), archive);
        java.util.List<String> names = new java.util.ArrayList<>();
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(again)) {
            zip.stream().forEach(e -> names.add(e.getName()));
        }
        assertEquals(java.util.Collections.singletonList("log"), names);
        assertTrue(FileLogs.getLogSize() > 0);

        FileLogs.clearLogs();

        assertEquals(0, FileLogs.getLogSize());
        assertFalse(archive.exists());
    }
}
