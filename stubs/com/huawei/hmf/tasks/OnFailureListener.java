// Plain stand-in for the Huawei HMS task's failure listener (not served by any registry).
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
