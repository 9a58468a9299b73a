package unnamed;

import com.norsavia.shared.VersionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Header of the settings file: a magic number and the format version the data after it was
 * written in. Files without the magic number have no header; they are read as the oldest format.
 */
public final class SettingsHeader {
    private static final int MAGIC = 0x4B534554;
    /** The format write() emits: every block SettingsStore knows. */
    private static final String CURRENT_VERSION = "5.10.0.0";
    private static final String OLDEST_VERSION = "4.3.0.0";

    private int headerSize;
    private VersionInfo version = new VersionInfo(OLDEST_VERSION);

    /**
     * Consumes the header if the stream starts with one; otherwise headerSize stays 0 and the
     * caller rewinds.
     */
    public void read(InputStream inputStream) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        headerSize = 0;
        version = new VersionInfo(OLDEST_VERSION);
        if (in.readInt() != MAGIC) {
            return;
        }
        String text = in.readUTF();
        version = new VersionInfo(text);
        headerSize = 4 + 2 + text.length();
    }

    public void write(OutputStream outputStream) throws IOException {
        DataOutputStream out = new DataOutputStream(outputStream);
        out.writeInt(MAGIC);
        out.writeUTF(CURRENT_VERSION);
        out.flush();
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public VersionInfo getVersion() {
        return version;
    }
}
