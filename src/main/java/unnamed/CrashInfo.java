/*
 * Keeps a record of an enabled flag, a level, a process name and a map of named entries, and
 * persists it through a SessionWriter as bytes from ObjectSerializer. read turns missing,
 * unreadable or wrong-version data into a fresh default record, so callers always get a non-null
 * object. writeExternal writes a version byte of 1 and then the fields in a fixed order that
 * readExternal must mirror exactly.
 */
package unnamed;

import com.norsavia.shared.ObjectSerializer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

public final class CrashInfo implements Externalizable {
    private static class Entry implements Externalizable {
        int level;

        public Entry() {}

        @Override
        public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
            // Both entry and record levels travel as one byte through read and write, so only 0 to
            // 255 survive a round trip; for example, 300 is written and read back as 44.
            level = oi.read();
        }

        @Override
        public void writeExternal(ObjectOutput oo) throws IOException {
            oo.write(level);
        }
    }

    private int level;
    private boolean enabled;
    private HashMap<String, Entry> entries = new HashMap<>();
    private String processName;

    public static CrashInfo read(SessionWriter writer) {

        CrashInfo crashInfo = null;

        byte[] savedSerializedState = writer.readData();
        if (savedSerializedState != null) {
            try {
                crashInfo = (CrashInfo)ObjectSerializer.deserialize(savedSerializedState);
            } catch (Exception e) {
                // Any deserialization failure, including the version check in readExternal, falls
                // through to a new default instance.
                crashInfo = null;
            }
        }

        if (crashInfo == null)
            crashInfo = new CrashInfo();

        return crashInfo;
    }

    public static void write(SessionWriter writer, CrashInfo crashInfo) {
        try {
            // An IOException is swallowed and save is skipped, so a failed save goes unnoticed.
            byte[] savedSerializedState =  ObjectSerializer.serialize(crashInfo);
            writer.writeData(savedSerializedState);
            writer.save();
        } catch (IOException e) {}
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void reset() {
        entries.clear();
        processName = null;
        level = 0;
        enabled = false;
    }

    public int getMaxLevel() {
        // Starting at 0 means an empty map returns 0 and a negative level never becomes the
        // maximum.
        int maxLevel = 0;
        for (Map.Entry<String, Entry> entyElement : entries.entrySet()) {
            if (entyElement.getValue().level > maxLevel) {
                maxLevel = entyElement.getValue().level;
            }
        }
        return maxLevel;
    }

    public void setLevel(int level) {
        // Sets only the record's own level; entry levels, which getMaxLevel reads, are untouched.
        this.level = level;
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        byte readVersion = oi.readByte();
        if (readVersion != 1) {
            throw new IOException("Failed to deserialize CrashInfo: wrong version: " + readVersion);
        }

        enabled = oi.readBoolean();
        level = oi.read();
        processName = (String)oi.readObject();
        entries = (HashMap<String, Entry>)oi.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        oo.writeByte(1);

        oo.writeBoolean(enabled);
        oo.write(level);
        oo.writeObject(processName);
        oo.writeObject(entries);
    }
}
