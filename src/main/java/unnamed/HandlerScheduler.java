/*
 * Runs RxJava work on the thread behind an Android Handler: each task is wrapped, posted as a
 * delayed Message and returned as a Disposable that can remove it from the queue. Direct
 * scheduling and per-worker scheduling build the same ScheduledRunnable. Workers also tag their
 * messages with themselves, so disposing a worker drops all of its pending messages at once. The
 * async flag, fixed at construction, marks every posted message asynchronous.
 */
package unnamed;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final boolean async;
    private final Handler handler;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // The plugin hook may replace the task; the wrapper holds the decorated one.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, decoratedRun);
        // No obj is set here, so these messages are not removed when any worker is disposed.
        Message message = Message.obtain(this.handler, scheduled);
        if (this.async) {
            message.setAsynchronous(true);
        }
        // The delay is truncated to whole milliseconds; for example, 1500 microseconds becomes 1
        // ms.
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    /**
     * Disposing removes this task from the handler only if it has not yet run; it does not stop a
     * run already in progress.
     */
    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private volatile boolean isDisposed;
        private final Runnable runnable;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            this.handler.removeCallbacks(this);
            this.isDisposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.isDisposed;
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final boolean async;
        private final Handler handler;
        private volatile boolean isDisposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            // A disposed worker accepts no work and returns an already-disposed handle.
            if (this.isDisposed) {
                return Disposables.disposed();
            }
            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, decoratedRun);
            Message message = Message.obtain(this.handler, scheduled);
            // Tagging the message with the worker lets dispose find and remove every message the
            // worker posted.
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // This is re-checked after posting because dispose may have run between the first
            // check and the send, so its removal would have missed this message; here that message
            // is removed.
            if (!this.isDisposed) {
                return scheduled;
            }
            this.handler.removeCallbacks(scheduled);
            return Disposables.disposed();
        }

        @Override
        public void dispose() {
            this.isDisposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.isDisposed;
        }
    }
}
