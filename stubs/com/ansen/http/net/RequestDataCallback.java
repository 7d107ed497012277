// Replacement for the ansen HTTP helper's callback (not served by any registry): HTTPCaller
// hands it the reply mapped onto the requested class, on the main thread.
package com.ansen.http.net;

public class RequestDataCallback<T> {

    /** The reply mapped onto the requested class; null when the reply does not map. */
    public void dataCallback(T obj) {
    }
}
