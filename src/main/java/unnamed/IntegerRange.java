/*
 * Emits consecutive Integers from start up to, but not including, end. The subscription variant is
 * chosen by whether the observer is a ConditionalObserver. RangeBase holds the shared state: the
 * next index, the cancelled flag and the outstanding request count read through get and addAndGet.
 * request adds to that count, and only the call that finds it at zero starts a drain. An unbounded
 * request runs fastPath; any other runs slowPath. poll, isEmpty and clear let a fused consumer
 * pull values directly instead.
 */
package unnamed;

public final class IntegerRange extends io.reactivex.g<Integer> {
    final int start;
    final int end;

    public IntegerRange(int start, int count) {
        this.start = start;
        // The end bound is exclusive: start 5 with count 3 gives end 8 and the values 5, 6, 7.
        this.end = start + count;
    }

    @Override
    public void L(Observer<? super Integer> observer) {
        if (observer instanceof ConditionalObserver) {
            observer.onSubscribe(new ConditionalRangeSubscription((ConditionalObserver) observer, this.start, this.end));
        } else {
            observer.onSubscribe(new RangeSubscription(observer, this.start, this.end));
        }
    }

    static final class RangeSubscription extends RangeBase {
        final Observer<? super Integer> subscriber;

        RangeSubscription(Observer<? super Integer> subscriber, int start, int end) {
            super(start, end);
            this.subscriber = subscriber;
        }

        @Override
        void fastPath() {
            int f = super.end;
            Observer<? super Integer> a = this.subscriber;
            for (int i = this.index; i != f; i++) {
                if (this.cancelled) {
                    return;
                }
                a.onNext(Integer.valueOf(i));
            }
            if (!this.cancelled) {
                a.onComplete();
            }
        }

        @Override
        void slowPath(long r) {
            int f = super.end;
            int i = this.index;
            Observer<? super Integer> a = this.subscriber;
            long e = 0;
            while (true) {
                if (e == r || i == f) {
                    if (i == f) {
                        if (!this.cancelled) {
                            a.onComplete();
                            return;
                        }
                        return;
                    } else {
                        // A request added during emission raised the count, so emission goes on
                        // without resetting e.
                        r = get();
                        if (e == r) {
                            this.index = i;
                            r = addAndGet(-e);
                            if (r == 0) {
                                return;
                            }
                            // e restarts at 0 because r now holds only what remains after the
                            // subtraction.
                            e = 0;
                        }
                    }
                } else if (this.cancelled) {
                    return;
                } else {
                    a.onNext(Integer.valueOf(i));
                    e++;
                    i++;
                }
            }
        }
    }

    static final class ConditionalRangeSubscription extends RangeBase {
        final ConditionalObserver<? super Integer> subscriber;

        ConditionalRangeSubscription(ConditionalObserver<? super Integer> subscriber, int start, int end) {
            super(start, end);
            this.subscriber = subscriber;
        }

        @Override
        void fastPath() {
            int f = super.end;
            ConditionalObserver<? super Integer> a = this.subscriber;
            for (int i = this.index; i != f; i++) {
                if (this.cancelled) {
                    return;
                }
                // The result of tryOnNext is ignored here, since an unbounded request needs no
                // counting.
                a.tryOnNext(Integer.valueOf(i));
            }
            if (!this.cancelled) {
                a.onComplete();
            }
        }

        @Override
        void slowPath(long r) {
            int f = super.end;
            int i = this.index;
            ConditionalObserver<? super Integer> a = this.subscriber;
            long e = 0;
            while (true) {
                if (e == r || i == f) {
                    if (i == f) {
                        if (!this.cancelled) {
                            a.onComplete();
                            return;
                        }
                        return;
                    } else {
                        r = get();
                        if (e == r) {
                            this.index = i;
                            r = addAndGet(-e);
                            if (r == 0) {
                                return;
                            }
                            e = 0;
                        }
                    }
                } else if (this.cancelled) {
                    return;
                } else {
                    // Only values the subscriber accepted count against the request
                    if (a.tryOnNext(Integer.valueOf(i))) {
                        e++;
                    }
                    // Rejected values are still consumed, so one pass can offer more than r values
                    // to tryOnNext.
                    i++;
                }
            }
        }
    }

    /**
     * index is the next value to emit or poll. It is shared between the drain paths and the fused
     * poll/clear calls.
     */
    static abstract class RangeBase extends QueueSubscriptionBase<Integer> {
        volatile boolean cancelled;
        int index;
        final int end;

        RangeBase(int start, int end) {
            this.index = start;
            this.end = end;
        }

        @Override
        public final Integer poll() {
            int i = this.index;
            if (i == this.end) {
                return null;
            }
            this.index = i + 1;
            return Integer.valueOf(i);
        }

        @Override
        public final void cancel() {
            this.cancelled = true;
        }

        @Override
        public final void clear() {
            // Moving index to end makes isEmpty true and makes poll return null from then on.
            this.index = this.end;
        }

        @Override
        public final boolean isEmpty() {
            return this.index == this.end;
        }

        @Override
        public final void request(long n) {
            // Draining starts only when BackpressureUtils.add returns 0 for the validated amount.
            // Requests that arrive while a drain is running only raise the count, and that drain
            // picks them up.
            if (SubscriptionValidator.validate(n) && BackpressureUtils.add(this, n) == 0) {
                if (n == Long.MAX_VALUE) {
                    fastPath();
                } else {
                    slowPath(n);
                }
            }
        }

        @Override
        public final int requestFusion(int mode) {
            // Only the lowest bit of the requested mode is granted: a mode of 3 returns 1, and a
            // mode of 2 returns 0.
            return mode & 1;
        }

        abstract void fastPath();

        abstract void slowPath(long n);
    }
}
