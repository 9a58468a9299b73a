package com.dorrarex.components.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Build;

import com.dorrarex.components.io.FileUtils;
import com.dorrarex.components.utils.ExceptionLogger;

import java.io.File;
import java.io.IOException;

/**
 * Broadcast receiver and runnable that starts the native libwd.so helper, then restarts it each
 * time a broadcast with intentAction arrives.
 */
public final class WatchDog extends BroadcastReceiver implements Runnable
{
    private String baseDir;
    private String socketPath;
    private String intentAction;
    private String tag;
    /**
     * Read from the launching thread and the socket-waiting threads, hence volatile; when true, no
     * registration, launch or socket wait begins.
     */
    private volatile boolean stopped;
    private volatile LocalSocket socket;
    private Context context;

    /**
     * Builds "<path> <socketPath> <intentAction> <tag> <sdk>", e.g. "/x/libwd.so /x/sock act t
     * 30". exec splits this on whitespace, so no value may contain a space.
     */
    private String buildCommand(String str)
    {
        return new StringBuilder(str)
            .append(' ')
            .append(socketPath)
            .append(' ')
            .append(intentAction)
            .append(' ')
            .append(tag)
            .append(' ')
            .append(Build.VERSION.SDK_INT)
            .toString();
    }

    /**
     * Connects to the filesystem socket at socketPath and waits until the peer closes it or an
     * error occurs. The socket field is null again on return.
     */
    private void checkSocket()
    {
        if (stopped)
        {
            return;
        }
        try
        {
            socket = new LocalSocket();
            socket.connect(new LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM));
            socket.getInputStream().read(); // blocked until disconnected
        }
        catch (IOException e)
        {
            ExceptionLogger.reportException(e);
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException ignored)
            {
            }
            socket = null;
        }
    }

    /**
     * Throws if libwd.so is missing from baseDir. Also creates the files directory, but the path
     * returned still points into baseDir.
     */
    private String getExecutablePath()
    {
        File file = new File(baseDir, "libwd.so");
        if (!file.exists())
        {
            throw new RuntimeException("Can't find watchdog executable");
        }
        final File filesDir = context.getFilesDir();
        if (!filesDir.exists())
        {
            filesDir.mkdir();
        }

        return file.getAbsolutePath();
    }

    private void launchProcess()
    {
        try
        {
            String commandPath = getExecutablePath();
            // waitFor keeps the launch from racing the permission change.
            Runtime.getRuntime().exec("chmod 775 " + commandPath).waitFor();
            Runtime.getRuntime().exec(buildCommand(commandPath));
        }
        catch (Exception e)
        {
            ExceptionLogger.reportException(e);
            // fall back to a copy of the executable in the app's private directory
            File src = new File(baseDir, "libwd.so");
            File dst = context.getDir("", Context.MODE_PRIVATE);
            File cmd = new File(dst, "libwd.so");
            try
            {
                if (cmd.exists() || cmd.createNewFile())
                {
                    FileUtils.copyFile(src, cmd);
                    String commandPath = cmd.getAbsolutePath();
                    Runtime.getRuntime().exec("chmod 775 " + commandPath).waitFor();
                    Runtime.getRuntime().exec(buildCommand(commandPath));
                }
            }
            catch (Exception ex)
            {
                ExceptionLogger.reportException(ex);
            }
        }
    }

    /**
     * Registration comes before the launch, so a broadcast sent while the process starts is still
     * received.
     */
    private void startWatching()
    {
        if (stopped)
        {
            return;
        }
        context.registerReceiver(this, new IntentFilter(intentAction));
        launchProcess();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Each registration serves one broadcast; startWatching registers again for the next one.
        this.context.unregisterReceiver(this); // only once
        if (stopped)
        {
            return;
        }
        // checkSocket blocks on the socket, so run it off the receiver thread
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Returns only once the socket drops; startWatching then relaunches the helper.
                checkSocket();
                startWatching();
            }
        }).start();
    }

    @Override
    public void run()
    {
        startWatching();
    }
}
