/*
 * Read-only view of one update: a name, an optional tag, version and listener, and a component
 * list declared non-null.
 */
package com.norsavia.updater.impl;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import com.norsavia.updater.UpdateEventListener;

import unnamed.UpdatableComponent;

public interface UpdateRequest {
    @Nullable
    String getTag();

    @Nonnull
    List<UpdatableComponent> getComponents();

    @Nonnull
    String getName();

    @Nullable
    String getVersion();

    @Nullable
    UpdateEventListener getListener();
}
