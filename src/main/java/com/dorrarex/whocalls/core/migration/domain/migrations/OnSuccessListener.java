package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import androidx.core.util.Consumer;

import io.reactivex.CompletableEmitter;

/**
 * Ignores the list. Any call forwards to the emitter's onComplete(), exactly like the other two listeners.
 */
final class OnSuccessListener<T> implements Consumer<List<Integer>> {
    final CompletableEmitter emitter;

    OnSuccessListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(List<Integer> list) {
        this.emitter.onComplete();
    }
}
