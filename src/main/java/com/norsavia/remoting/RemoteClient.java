package com.norsavia.remoting;

import com.norsavia.remoting.network.IConnection;
import com.norsavia.shared.Releasable;

import java.io.IOException;

/**
 * The calls of one host over one connection. A message is a kind byte, the target object id and
 * the values: a call (target 0 is the peer's factory), an answer to the last call, or a release.
 * While a call waits for its answer, the peer's calls to attached dispatchers are answered here.
 */
public class RemoteClient implements Releasable {
    static final byte KIND_CALL = 0;
    static final byte KIND_ANSWER = 1;
    static final byte KIND_RELEASE = 2;
    private static final int FACTORY_ID = 0;

    private final Host mHost;
    private final IConnection mConnection;

    RemoteClient(Host host, IConnection connection) {
        mHost = host;
        mConnection = connection;
    }

    /**
     * Makes an instance of the named class on the peer.
     */
    public IObject createInstance(String className) {
        final IRequest request = newRequest(FACTORY_ID);
        request.putString(className);
        return new ProxyObject(this, request.send().getInt());
    }

    IRequest newRequest(final int target) {
        return new Request(target);
    }

    void releaseObject(int id) {
        try {
            checkConnected().write(KIND_RELEASE, id, new byte[0]);
        } catch (IOException ignored) {
            // the peer is gone, and its object with it
        }
    }

    private IConnection checkConnected() {
        if (mConnection == null) {
            throw new IllegalStateException("Not connected");
        }
        return mConnection;
    }

    synchronized IParamsReader call(int target, byte[] values) {
        final IConnection connection = checkConnected();
        try {
            connection.write(KIND_CALL, target, values);
            while (true) {
                final IConnection.Message message = connection.read();
                if (message.kind == KIND_ANSWER) {
                    return new Params(message.values);
                }
                final IDispatcher dispatcher = mHost.getDispatcher(message.target);
                final Params answer = new Params();
                if (dispatcher != null) {
                    dispatcher.handleEvent(new Params(message.values), answer);
                }
                connection.write(KIND_ANSWER, message.target, answer.toByteArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Connection lost", e);
        }
    }

    @Override
    public void release() {
    }

    private class Request extends Params implements IRequest {
        private final int mTarget;

        Request(int target) {
            mTarget = target;
        }

        @Override
        public IParamsReader send() {
            return call(mTarget, toByteArray());
        }
    }
}
