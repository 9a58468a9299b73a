// Stand-in for Huawei HMS base (com.huawei.hmf:tasks, not served here): a task that is already complete,
// with the members the IAP stand-in and its callers use.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /** A finished task: a result, or the exception it failed with. */
    public static <TResult> Task<TResult> completed(TResult result, Exception exception) {
        return new Task<TResult>() {
            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean isSuccessful() {
                return exception == null;
            }

            @Override
            public TResult getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return exception;
            }

            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }
}
