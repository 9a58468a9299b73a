/*
 * Runs a remote update while serving update sources to clients over an Android local socket named
 * after the request's version string. startUpdate opens the server socket, runs an acceptor on a
 * cached pool of daemon threads that hands each connection to its own handler, and then delegates
 * to the base update. Afterwards it stops the acceptor, wakes its blocked accept, closes the
 * socket and shuts the pool down, so each instance serves one startUpdate call. Each handler reads
 * a path and a timeout, opens that source and streams it back.
 */
package com.norsavia.updater.impl;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.dorrarex.components.io.IOUtils;
import com.norsavia.updater.UpdateEventListener;
import com.norsavia.updater.UpdateSourceProvider;

import unnamed.ThreadFactoryBuilder;

public class LocalSocketUpdateTask extends RemoteUpdateTask {

    private class ConnectionAcceptor implements Callable<Void> {
        private final LocalServerSocket serverSocket;

        /**
         * Checked only between accepts; stop() alone cannot unblock a waiting accept(), which is
         * why startUpdate also calls wakeServer.
         */
        private boolean running = true;

        public ConnectionAcceptor(LocalServerSocket serverSocket) {
            this.serverSocket = serverSocket;
        }

        @Override
        public Void call() {
            while (running) {
                try {
                    LocalSocket socket = serverSocket.accept();
                    if (socket != null) {
                        ClientRequestHandler clientRequestHandler = new ClientRequestHandler(socket);
                        executor.submit(clientRequestHandler);
                    }
                } catch (IOException ignored) {
                    // Any accept failure, including one after the server socket is closed, ends
                    // the loop.
                    break;
                }
            }
            return null;
        }

        public void stop() {
            running = false;
        }
    }

    private class ClientRequestHandler implements Callable<Void> {
        private final LocalSocket socket;

        public ClientRequestHandler(LocalSocket socket) {
            this.socket = socket;
        }

        @Override
        public Void call() {
            BufferedReader reader = null;
            OutputStream outputStream = null;
            try {
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), Charset.defaultCharset()));
                outputStream = socket.getOutputStream();

                String startPath = reader.readLine();
                // After the path line, a single character is read and its numeric value is used as
                // the timeout in seconds; for example, code 30 becomes 30000 ms. read() returns -1
                // at end of stream, so a missing or zero timeout gets no reply.
                int timeout = reader.read();

                if (startPath != null && timeout > 0) {
                    UpdateSourceProvider.Resource resource = updateProvider.openSource(startPath);
                    resource.setProgress((int) TimeUnit.SECONDS.toMillis(timeout));
                    InputStream inputStream = resource.openStream();
                    try {
                        IOUtils.copy(inputStream, outputStream);
                    } finally {
                        IOUtils.closeQuietly(inputStream);
                    }
                }
            } catch (IOException ignored) {} finally {
                // The reader, the output stream and the socket are closed on every path, so each
                // connection carries one request and one response.
                IOUtils.closeQuietly(reader);
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeSocket(socket);
            }
            return null;
        }
    }

    private final ExecutorService executor;
    private final UpdateSourceProvider updateProvider;

    public LocalSocketUpdateTask(UpdateSourceProvider updateProvider, NameProvider provider, UpdateManager.UpdateParams params) {
        super(provider, params);
        ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        threadFactoryBuilder.setName(LocalSocketUpdateTask.class.getSimpleName());
        threadFactoryBuilder.setPriority(Thread.MIN_PRIORITY);
        threadFactoryBuilder.setDaemon(true);
        // The acceptor and every handler each get their own thread from the cached pool, at
        // minimum priority and as daemons.
        executor = Executors.newCachedThreadPool(threadFactoryBuilder.build());
        this.updateProvider = updateProvider;
    }

    // Connects to the server socket so that a blocked accept() returns
    private void wakeServer(String localSocketAddress) {
        OutputStream outputStream = null;
        LocalSocket socket = null;
        try {
            socket = new LocalSocket();
            socket.connect(new LocalSocketAddress(localSocketAddress));
            outputStream = socket.getOutputStream();
            outputStream.write(new byte[0]);
        } catch (IOException ignored) {} finally {
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeSocket(socket);
        }
    }

    @Override
    public void startUpdate(UpdateRequest request) {
        LocalServerSocket serverSocket = null;
        ConnectionAcceptor connectionAcceptor = null;
        try {
            // The version string is used as the socket name, so clients must connect under that
            // name.
            serverSocket = new LocalServerSocket(request.getVersion());
            connectionAcceptor = new ConnectionAcceptor(serverSocket);
            executor.submit(connectionAcceptor);

            super.startUpdate(request);
        } catch (IOException e) {
            UpdateEventListener listener = request.getListener();
            if (listener != null) {
                // Reached only when the server socket cannot be created; the listener gets (4, 2),
                // the same final pair the base class sends for a generic failure.
                listener.onUpdateEvent(4, 2);
            }
        } finally {
            if (connectionAcceptor != null) {
                // Stopping before waking means that the accept loop, once the wake connection
                // returns from accept(), sees running false and exits instead of waiting again.
                connectionAcceptor.stop();
                wakeServer(request.getVersion());
            }
            IOUtils.closeServerSocket(serverSocket);
            executor.shutdown();
        }
    }
}
