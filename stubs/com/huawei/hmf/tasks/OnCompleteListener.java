// Stand-in for Huawei Mobile Services / AppGallery Connect (Huawei repository, not served by Maven Central):
// only the members the app calls.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
