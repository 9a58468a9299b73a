package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import unnamed.f3;

/**
 * Ignores the list and calls the emitter's b(), matching the success and error listeners.
 */
final class OnCompleteListener<T> implements f3<List<Integer>> {
    final io.reactivex.b emitter;

    OnCompleteListener(io.reactivex.b emitter) {
        this.emitter = emitter;
    }

    @Override // unnamed.f3
    public final void accept(List<Integer> list) {
        this.emitter.b();
    }
}
