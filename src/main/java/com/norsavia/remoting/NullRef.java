/*
 * A RemoteRef whose release does nothing, used by RemoteSession as the handle of objects it
 * creates for the peer.
 */
package com.norsavia.remoting;

public class NullRef implements RemoteRef {
    @Override
    public void release() {
    }
}
