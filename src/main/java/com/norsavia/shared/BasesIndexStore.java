package com.norsavia.shared;

import com.dorrarex.components.io.SerializationUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class BasesIndexStore {
    private final File indexFile;
    private HashMap<String, Long> index;
    private final File baseDir;
    private boolean dirty;

    public BasesIndexStore(final File baseDir) {
        this.baseDir = baseDir;
        indexFile = new File(this.baseDir, "bases_index_file.dat");

        // A missing, unreadable or wrongly typed index file gives an empty index.
        if ((index = readIndex(indexFile)) == null) {
            index = new HashMap<String, Long>();
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Long> readIndex(File baseDir) {
        HashMap<String, Long> idx = null;
        try {
            idx = (HashMap<String, Long>) SerializationUtils.readObject(baseDir);
        } catch (ClassCastException e) {
        }

        // Keys stored as full paths are reduced to file names
        if (idx != null && !idx.isEmpty()) {
            // Only the first key is checked; if it holds a separator, all keys are assumed to be
            // full paths.
            String key = idx.keySet().iterator().next();
            if (key.contains(File.separator)) {
                HashMap<String, Long> uIdx = new HashMap<String, Long>();
                for (Map.Entry<String, Long> entry : idx.entrySet()) {
                    File file = new File(entry.getKey());
                    // Two paths with the same file name collapse into one entry, and the last one
                    // read wins.
                    uIdx.put(file.getName(), entry.getValue());
                }
                idx = uIdx;
            }
        }
        return idx;
    }

    /**
     * Returns the live map, so changes made through it are written by the next save.
     */
    public HashMap<String, Long> getIndex() {
        return index;
    }

    public void save() {
        boolean res = SerializationUtils.writeObject(indexFile, index);
        // dirty is cleared only after a successful write.
        if (res) {
            dirty = false;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // If the store is still dirty at finalization, one last save is attempted.
            if (dirty) {
                save();
            }
        } finally {
            super.finalize();
        }
    }
}
