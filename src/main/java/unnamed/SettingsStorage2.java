package unnamed;

import java.io.IOException;

/**
 * Where SettingsStore keeps its data: load hands the stored bytes to the serializer, save
 * replaces them with what it writes.
 */
public interface SettingsStorage2 {
    void load(StreamSerializer serializer) throws IOException;

    void save(StreamSerializer serializer) throws IOException;
}
