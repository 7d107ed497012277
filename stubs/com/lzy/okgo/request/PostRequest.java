// Replacement for OkGo's POST request (not served by any registry): the params go form-encoded
// in the body, or in the query with isSpliceUrl(true); upJson sends the JSON as the body.
package com.lzy.okgo.request;

import java.io.IOException;
import java.net.HttpURLConnection;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private boolean spliceUrl;
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected HttpURLConnection open() throws IOException {
        HttpURLConnection connection;
        if (json != null) {
            connection = connect(spliceUrl ? urlWithQuery() : url);
            send(connection, "application/json;charset=utf-8", json);
        } else if (spliceUrl) {
            connection = connect(urlWithQuery());
            send(connection, "application/x-www-form-urlencoded", "");
        } else {
            connection = connect(url);
            send(connection, "application/x-www-form-urlencoded", query());
        }
        return connection;
    }
}
