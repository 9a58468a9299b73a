package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import androidx.core.util.Consumer;

/**
 * Ignores the list and calls the emitter's b(), matching the success and error listeners.
 */
final class OnCompleteListener<T> implements Consumer<List<Integer>> {
    final io.reactivex.b emitter;

    OnCompleteListener(io.reactivex.b emitter) {
        this.emitter = emitter;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(List<Integer> list) {
        this.emitter.b();
    }
}
