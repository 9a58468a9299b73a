/*
 * Compares two File objects by delegating to a FileUtils helper, exposed as one shared stateless
 * instance.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileComparator implements Comparator {
    private static final FileComparator instance = new FileComparator();

    private FileComparator() {

    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Arguments that are not File objects fail here with ClassCastException.
        return FileUtils.access$900((File)obj, (File)obj2);
    }
}
