package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import unnamed.f3;

/**
 * Ignores the list. Any call forwards to the emitter's b(), exactly like the other two listeners.
 */
final class OnSuccessListener<T> implements f3<List<Integer>> {
    final io.reactivex.b emitter;

    OnSuccessListener(io.reactivex.b emitter) {
        this.emitter = emitter;
    }

    @Override // unnamed.f3
    public final void accept(List<Integer> list) {
        this.emitter.b();
    }
}
