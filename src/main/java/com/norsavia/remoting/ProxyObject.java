package com.norsavia.remoting;

/**
 * A remote object made by {@link RemoteClient#createInstance}.
 */
public class ProxyObject implements IObject {
    private final RemoteClient mClient;
    private final int mId;

    ProxyObject(RemoteClient client, int id) {
        mClient = client;
        mId = id;
    }

    @Override
    public int getId() {
        return mId;
    }

    public IRequest createRequest() {
        return mClient.newRequest(mId);
    }

    @Override
    public void release() {
        mClient.releaseObject(mId);
    }
}
