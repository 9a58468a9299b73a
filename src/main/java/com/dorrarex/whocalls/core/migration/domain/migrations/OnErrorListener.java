package com.dorrarex.whocalls.core.migration.domain.migrations;

import java.util.List;

import unnamed.f3;

/**
 * Same body as OnSuccessListener: the list is ignored and only the emitter's b() is called.
 */
final class OnErrorListener<T> implements f3<List<Integer>> {
    final io.reactivex.b emitter;

    OnErrorListener(io.reactivex.b emitter) {
        this.emitter = emitter;
    }

    @Override // unnamed.f3
    public final void accept(List<Integer> list) {
        this.emitter.b();
    }
}
