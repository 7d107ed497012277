// Replacement for OkGo's GET request (not served by any registry): the params go in the query.
package com.lzy.okgo.request;

import java.io.IOException;
import java.net.HttpURLConnection;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected HttpURLConnection open() throws IOException {
        return connect(urlWithQuery());
    }
}
