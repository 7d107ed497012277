// Plain stand-in for the Huawei HMS task's success listener (not served by any registry).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
