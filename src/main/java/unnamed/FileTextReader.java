/*
 * Loads a file's whole text for FileContents by opening a buffered stream on the file's path and
 * passing it to IoUtils.readString. The stream is closed quietly in the finally block, including
 * when reading throws.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class FileTextReader implements FileContents.Loader {
    private static String readFileText(String path) throws IOException {
        BufferedInputStream inputStream = null;
        try {
            String sb;
            inputStream = new BufferedInputStream(new FileInputStream(path));
            sb = IoUtils.readString(inputStream);
            return sb;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    @Override
    public String load(File file) throws IOException {
        return readFileText(file.getPath());
    }
}
