package unnamed;

import java.io.File;
import java.util.List;

/**
 * The total size is a long in bytes, so sums past 2 GB fit.
 */
public interface FileStore {
    /** Folder all items will get stored in */
    void setFolder(String folder);

    /**
     * Get all the currently available files
     *
     * @return List of files
     */
    List<File> listFiles2();

    /**
     * Returns the total size of the files combined
     *
     * @return Size in Bytes
     */
    long getTotalSize();
}
