package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import androidx.core.util.Consumer;

/**
 * Same body as OnSuccessListener: the list is ignored and only the emitter's b() is called.
 */
final class OnErrorListener<T> implements Consumer<List<Integer>> {
    final io.reactivex.b emitter;

    OnErrorListener(io.reactivex.b emitter) {
        this.emitter = emitter;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(List<Integer> list) {
        this.emitter.b();
    }
}
