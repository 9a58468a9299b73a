/*
 * Saves and loads a ticket file through caller-supplied TicketStreams, which do the actual
 * serialization. storeTicket always writes to a sibling ".tmp" file first. It replaces the target
 * with that file only after a write, flush and close that raised no IOException and left it
 * non-empty. restoreTicket reads the ".tmp" file when the main file is empty or missing, so a
 * write that finished but was never renamed can still be loaded. Both methods are static
 * synchronized, so only one store or restore runs at a time in the process. Both report the
 * outcome as a boolean instead of throwing IOException.
 */
package com.dorrarex.whocalls.feature.license.data;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public final class TicketFiles
{

    /**
     * Ignores null and swallows close failures, so cleanup in finally cannot replace the read
     * result.
     */
    private static void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (IOException ex)
        {
            // ignore
        }
    }

    public static synchronized boolean restoreTicket(File currentFile, TicketStreams streams)
    {
        File tmpFile = new File(currentFile.getAbsolutePath() + ".tmp");
        // File.length() is 0 both for an empty file and for a missing one, so a non-empty ".tmp"
        // is used in either case. For example, with a 0-byte current file and a 512-byte tmp file,
        // the tmp file is read.
        boolean tmpFileRepaired = currentFile.length() == 0 && tmpFile.exists() && tmpFile.length() > 0;
        if (tmpFileRepaired)
        {
            currentFile = tmpFile;
        }

        boolean result = false;
        if (currentFile.exists())
        {
            FileInputStream fileInputStream = null;
            try
            {
                fileInputStream = new FileInputStream(currentFile);
                // result becomes true only if read returns without IOException. Runtime exceptions
                // from the callback propagate after the stream is closed.
                streams.read(fileInputStream);
                result = true;
            }
            catch (IOException ex)
            {
                Timber.tag("License").e(ex, "failed to restore ticket");
            }
            finally
            {
                closeQuietly(fileInputStream);
            }
        }

        return result;
    }

    public static synchronized boolean storeTicket(File currentFile, TicketStreams streams)
    {
        boolean success = true;
        File tmpFile = new File(currentFile.getAbsolutePath() + ".tmp");

        FileOutputStream tempfos = null;
        try
        {
            tempfos = new FileOutputStream(tmpFile);
            // Writing goes only to the tmp file, so a failed write leaves the current file
            // untouched.
            streams.write(tempfos);
        }
        catch (IOException ex)
        {
            success = false;
            Timber.tag("License").e(ex, "failed to store ticket");
        }
        finally
        {
            if (tempfos != null)
            {
                try
                {
                    tempfos.flush();
                    tempfos.close();
                }
                catch (IOException ignore)
                {
                    // a failed flush or close means the ticket was not stored
                    success = false;
                }
            }
        }
        if (success)
        {
            // An empty tmp file is not renamed. success stays true, but the current file keeps its
            // old contents.
            if (tmpFile.length() > 0)
            {
                // only when there is no current file, or it was removed successfully
                // we want to rename tmp file into current
                if (!currentFile.exists() || currentFile.delete())
                {
                    tmpFile.renameTo(currentFile);
                }
                else
                {
                    success = false;
                }
            }
        }

        return success;
    }

    /**
     * TicketFiles opens and closes both streams itself; implementations only read or write their
     * contents.
     */
    public interface TicketStreams
    {
        void write(FileOutputStream fos) throws IOException;
        void read(FileInputStream fin) throws IOException;
    }
}
