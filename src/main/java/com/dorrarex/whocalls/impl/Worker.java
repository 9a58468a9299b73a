package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.impl.messages.RequestMessage;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * It provides action behaviour on message sent from called thread via sendMessage
 *
 * @param <TWorkerMessage> This is abstract message for identified action creation
 */
public abstract class Worker<TWorkerMessage> extends Thread {
    private static final String TAG = Worker.class.getSimpleName();
    /**
     * Message queue
     */
    private final LinkedBlockingQueue<TWorkerMessage> mQueue = new LinkedBlockingQueue<>();

    public Worker() {
        setName(getClass().getSimpleName());
    }

    /**
     * An empty queue gives a null front, which fails the instanceof check and so ends aggregation.
     */
    private boolean tryAggregate(RequestMessage message, TWorkerMessage queueMessage) {
        return queueMessage instanceof RequestMessage && message.tryAggregate((RequestMessage) queueMessage);
    }

    /**
     * Stops worker thread after its current action
     */
    @Override
    public void interrupt() {
        // Pending messages are cleared first, so none are handled after this call. A running
        // onMessage still finishes unless it blocks on something interruptible.
        mQueue.clear();
        super.interrupt();
    }

    /**
     * Creates worker thread loop that gets messages from shared message queue and executes action for the message
     */
    @Override
    public void run() {

        for (; ; ) {
            TWorkerMessage message;

            try {

                message = mQueue.take();
                // An interrupt that arrives while take waits or just after it returns drops the
                // taken message unprocessed.
                if (isInterrupted()) {
                    break;
                }

                TWorkerMessage queueFront = mQueue.peek();
                if (message instanceof RequestMessage) {

                    RequestMessage requestMessage = (RequestMessage) message;
                    // While the request at the head reports it can aggregate the next queued
                    // message, that queued message is taken out of the queue. Only the head
                    // message reaches onMessage.
                    while (tryAggregate(requestMessage, queueFront)) {

                        mQueue.take();
                        if (isInterrupted()) {
                            return;
                        }
                        queueFront = mQueue.peek();
                    }
                }

                onMessage(message);
            } catch (InterruptedException ignored) {

                // Interrupted while waiting in take, so pending messages are discarded and the
                // loop ends.
                mQueue.clear();
                break;
            } catch (Exception ignored) {
                // A failing message must not stop the worker
            }
        }
    }

    /**
     * Method should be implemented with action for a message to be executed in inherited classes
     *
     * @param message Message to be executed
     */
    protected abstract void onMessage(TWorkerMessage message);

    /**
     * Put a message to the queue for later action handling by a worker
     *
     * @param message Message to be executed wherever it is
     */
    public void sendMessage(TWorkerMessage message) {
        try {

            // The queue has no capacity bound, so put does not wait for space.
            mQueue.put(message);
        } catch (InterruptedException ignored) {
        }
    }
}
