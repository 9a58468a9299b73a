/*
 * Callback invoked with the `Task` once that task completes.
 */
package unnamed;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
