package unnamed;

import com.dorrarex.components.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SettingsStore's data in one file. A save is written to a temporary file first and then moved
 * over the old one, so a failed save leaves the previous settings in place.
 */
public final class FileSettingsStorage implements SettingsStorage2 {
    private final File file;

    public FileSettingsStorage(File file) {
        this.file = file;
    }

    @Override
    public void load(StreamSerializer serializer) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            serializer.read(in);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    @Override
    public void save(StreamSerializer serializer) throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        FileOutputStream out = new FileOutputStream(temp);
        try {
            serializer.write(out);
            out.getFD().sync();
        } finally {
            IOUtils.closeQuietly(out);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("Failed to save " + file);
        }
    }
}
