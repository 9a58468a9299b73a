package com.norsavia.remoting;

import com.norsavia.shared.Releasable;

/**
 * A reference to an object that a session can send by id.
 */
public interface RemoteRef extends Releasable {
}
