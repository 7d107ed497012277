// Replacement for OkGo's string callback (not served by any registry): the request calls it on
// the main thread with the reply body as a String.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** A request that failed (no connection or a status outside 2xx): logged. */
    public void onError(Response<String> response) {
        Log.e("OkGo", "request failed: " + response);
    }
}
