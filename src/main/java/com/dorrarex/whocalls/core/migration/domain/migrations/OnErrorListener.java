package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import androidx.core.util.Consumer;

import io.reactivex.CompletableEmitter;

/**
 * Same body as OnSuccessListener: the list is ignored and only the emitter's onComplete() is called.
 */
final class OnErrorListener<T> implements Consumer<List<Integer>> {
    final CompletableEmitter emitter;

    OnErrorListener(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(List<Integer> list) {
        this.emitter.onComplete();
    }
}
