// Replacement for the ansen HTTP helper (not served by any registry): real HTTP with
// HttpURLConnection on a background thread, the common fields of HttpConfig added to every
// request, the JSON reply mapped onto the given class with gson and handed to the callback on
// the main thread (null when it does not map). A request that fails is logged and calls nothing.
package com.ansen.http.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ansen.http.entity.HttpConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HTTPCaller {

    private static final HTTPCaller INSTANCE = new HTTPCaller();

    private HttpConfig httpConfig = new HttpConfig();
    private final Gson gson = new Gson();

    public static HTTPCaller getInstance() {
        return INSTANCE;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public <T> void get(Class<T> clazz, String url, NameValuePair[] headers, RequestDataCallback<T> callback) {
        String query = encode(httpConfig.getCommonFields());
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        request(clazz, fullUrl, headers, null, callback);
    }

    public <T> void post(Class<T> clazz, String url, List<NameValuePair> params, RequestDataCallback<T> callback) {
        List<NameValuePair> form = new ArrayList<>(httpConfig.getCommonFields());
        form.addAll(params);
        request(clazz, url, null, encode(form), callback);
    }

    /** GET when form is null, else a form-encoded POST. */
    private <T> void request(Class<T> clazz, String url, NameValuePair[] headers, String form, RequestDataCallback<T> callback) {
        String tag = httpConfig.getTagName();
        new Thread(() -> {
            String body;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (httpConfig.isAgent()) {
                    connection.setRequestProperty("User-Agent", "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL);
                }
                if (headers != null) {
                    for (NameValuePair header : headers) {
                        connection.setRequestProperty(header.getName(), header.getValue());
                    }
                }
                if (form != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    Log.e(tag, url + " failed: HTTP " + code);
                    connection.disconnect();
                    return;
                }
                body = read(connection.getInputStream());
                connection.disconnect();
            } catch (IOException e) {
                Log.e(tag, url + " failed: " + e);
                return;
            }
            if (httpConfig.isDebug()) {
                Log.d(tag, url + (form == null ? "" : " " + form) + " -> " + body);
            }
            T data;
            try {
                data = gson.fromJson(body, clazz);
            } catch (JsonParseException e) {
                Log.e(tag, url + " reply does not map onto " + clazz.getSimpleName() + ": " + e);
                data = null;
            }
            T result = data;
            new Handler(Looper.getMainLooper()).post(() -> callback.dataCallback(result));
        }).start();
    }

    private static String encode(List<NameValuePair> pairs) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair.getName(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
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
        return out.toString("UTF-8");
    }
}
