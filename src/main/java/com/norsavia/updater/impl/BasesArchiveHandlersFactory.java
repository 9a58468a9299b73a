/*
 * Supplies a new, empty, mutable list of bases-preparation handlers on each call.
 */
package com.norsavia.updater.impl;

import java.util.ArrayList;
import java.util.List;

class BasesArchiveHandlersFactory {

    public List<PrepareBasesHandler> create() {
        return new ArrayList<>();
    }
}
