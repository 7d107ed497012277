// Replacement for OkGo's request base (not served by any registry): collects form params and
// performs the request for real with HttpURLConnection on a background thread, then calls the
// callback on the main thread (2xx: onSuccess with the body; anything else or an I/O failure:
// onError).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects params in insertion order, runs each request on a new background thread with
 * HttpURLConnection, and posts onSuccess for a 2xx reply or onError otherwise to the main thread;
 * unlike OkGo, no other callback step such as onStart or onFinish is called.
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    public void execute(StringCallback callback) {
        new Thread(() -> {
            Response<String> response;
            try {
                HttpURLConnection connection = open();
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    response = new Response<>(read(connection.getInputStream()), code, null);
                } else {
                    response = new Response<>(null, code, null);
                }
                connection.disconnect();
            } catch (IOException e) {
                response = new Response<>(null, -1, e);
            }
            Response<String> result = response;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result.code() >= 200 && result.code() < 300) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            });
        }).start();
    }

    /** Opens the connection and sends the request (method, URL and body are the subclass's). */
    protected abstract HttpURLConnection open() throws IOException;

    protected String query() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    protected String urlWithQuery() throws UnsupportedEncodingException {
        String query = query();
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    protected static HttpURLConnection connect(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    protected static void send(HttpURLConnection connection, String contentType, String body) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try (InputStream input = in) {
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // The body is always decoded as UTF-8, whatever charset the Content-Type names, whereas
        // OkGo's string conversion follows that charset.
        return out.toString("UTF-8");
    }
}
