package com.norsavia.remoting;

import com.norsavia.shared.Releasable;

/**
 * An object of one side of a connection that the other side addresses by its id.
 */
public interface IObject extends Releasable {
    int getId();
}
