/*
 * Creates an object from a class name and returns a reference to it, with release coming from
 * Releasable.
 */
package com.norsavia.remoting;

import com.norsavia.shared.Releasable;

public interface RemoteFactory extends Releasable {
    RemoteRef createObject(String className);
}
