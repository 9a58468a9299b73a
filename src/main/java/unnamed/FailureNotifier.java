/*
 * Task completion listener that passes a failed task's exception to a failure listener, running it
 * on the given executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FailureNotifier<TResult>
implements TaskCompletionListener<TResult> {

  private final Object lock = new Object();
  private Executor executor;
  private OnFailureListener listener;

  FailureNotifier(final Executor executor, final OnFailureListener onFailureListener) {
    listener = onFailureListener;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    // Successful and cancelled tasks are both skipped, so only real failures reach the listener.
    if (!task.isSuccessful() && !task.isCanceled()) {
      executor.execute(new Runnable() {
        @Override
        public final void run() {
          // The listener is read under the shared lock on the executor's thread.
          synchronized (FailureNotifier.this.lock) {
            if (FailureNotifier.this.listener != null) {
              FailureNotifier.this.listener.onFailure(task.getException());
            }
            return;
          }
        }
      });
    }
  }
}
