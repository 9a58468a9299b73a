// Stand-in for Huawei HMS base (com.huawei.hmf:tasks, not served here): OnCompleteListener.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
