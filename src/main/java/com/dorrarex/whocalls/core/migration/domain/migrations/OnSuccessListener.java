package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import androidx.core.util.Consumer;

/**
 * Ignores the list. Any call forwards to the emitter's b(), exactly like the other two listeners.
 */
final class OnSuccessListener<T> implements Consumer<List<Integer>> {
    final io.reactivex.b emitter;

    OnSuccessListener(io.reactivex.b emitter) {
        this.emitter = emitter;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(List<Integer> list) {
        this.emitter.b();
    }
}
