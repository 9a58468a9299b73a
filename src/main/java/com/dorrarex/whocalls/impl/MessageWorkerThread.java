/*
 * Runs one consumer thread that takes messages from an unbounded blocking queue and passes them to
 * handleMessage one at a time, in posting order. Subclasses supply only handleMessage. An
 * exception from one message is swallowed and the loop continues. interrupt() discards queued
 * messages and ends the loop.
 */
package com.dorrarex.whocalls.impl;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class MessageWorkerThread<TWorkerMessage> extends Thread {
    @NonNull
    private final LinkedBlockingQueue<TWorkerMessage> messageQueue = new LinkedBlockingQueue<>();

    public MessageWorkerThread() {
        // The thread is named after the concrete subclass, not MessageWorkerThread.
        this.setName(this.getClass().getSimpleName());
    }

    public void postMessage(@NonNull TWorkerMessage message) {
        try {
            // The queue has no capacity limit, so put waits only if the posting thread is
            // interrupted, and then the message is not queued.
            messageQueue.put(message);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void interrupt() {
        // Queued messages are cleared first, so nothing still waiting is handled after the stop
        // request.
        messageQueue.clear();
        super.interrupt();
    }

    @Override
    public void run() {
        for (;;) {
            try {
                TWorkerMessage message = messageQueue.take();

                // Checked after take so a message taken after an interrupt is discarded rather
                // than handled.
                if (isInterrupted()) {
                    break;
                }

                handleMessage(message);
            } catch (InterruptedException interrupted) {
                messageQueue.clear();
                break;
            } catch (Exception exception) {
                // a failing message does not stop the worker
            }
        }
    }

    protected abstract void handleMessage(@NonNull TWorkerMessage message);

}
