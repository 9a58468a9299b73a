package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import androidx.core.util.Consumer;

import io.reactivex.CompletableEmitter;

/**
 * Ignores the list and calls the emitter's onComplete(), matching the success and error listeners.
 */
final class OnCompleteListener<T> implements Consumer<List<Integer>> {
    final CompletableEmitter emitter;

    OnCompleteListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(List<Integer> list) {
        this.emitter.onComplete();
    }
}
