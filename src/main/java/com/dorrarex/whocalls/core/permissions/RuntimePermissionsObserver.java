/*
 * Relays permission group codes through a PublishSubject; subscribers from observe get only codes
 * published after they subscribe, and only this package can publish.
 */
package com.dorrarex.whocalls.core.permissions;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

public class RuntimePermissionsObserver {
    private final PublishSubject<Integer> subject = PublishSubject.create();

    public Observable<Integer> observe() {
        return subject;
    }

    void publish(int code) {
        subject.onNext(code);
    }
}
