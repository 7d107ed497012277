// Replacement for the OkGo HTTP library (not served by any registry): the entry point of the
// request builders in request/, which do real HTTP with HttpURLConnection.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up: every request opens its own HttpURLConnection.
     */
    public OkGo init(Application application) {
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
