// Stand-in for the app maker's order and account server (a billing service), reached at
// pay.example:8887 and orders.example:8887, which the hosts file of the tests maps to 127.0.0.1.
// It answers unpaid: no orders exist unless test code stores one with addOrder.
package orderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServer {

    private static HttpServer server;
    private static final Map<String, List<JsonObject>> orders = new HashMap<>();

    /** Listens on 127.0.0.1:8887; does nothing when already listening. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8887), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/AliQuery", exchange -> reply(exchange, query(form(exchange).get("openid"))));
        server.createContext("/WeChatQuery", exchange -> reply(exchange, query(form(exchange).get("openid"))));
        server.createContext("/AliOrderInfo", exchange -> reply(exchange, orderInfo(form(exchange))));
        server.createContext("/AliPayNotify", exchange -> {
            form(exchange);
            reply(exchange, "success");
        });
        server.createContext("/AccountOut", exchange -> reply(exchange, accountOut(form(exchange).get("openId"))));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** For tests only: stores one order of the openid (time_end as yyyyMMddHHmmss). */
    public static synchronized void addOrder(String openid, String viptype, String timeEnd, int isrefund) {
        JsonObject order = new JsonObject();
        order.addProperty("viptype", viptype);
        order.addProperty("time_end", timeEnd);
        order.addProperty("isrefund", isrefund);
        orders.computeIfAbsent(openid, k -> new ArrayList<>()).add(order);
    }

    /** Forgets every stored order. */
    public static synchronized void clear() {
        orders.clear();
    }

    /** The orders of the openid as {"count":N,"data":[...]}. */
    private static synchronized String query(String openid) {
        JsonArray data = new JsonArray();
        for (JsonObject order : orders.getOrDefault(openid, new ArrayList<>())) {
            data.add(order);
        }
        JsonObject json = new JsonObject();
        json.addProperty("count", data.size());
        json.add("data", data);
        return json.toString();
    }

    /** An order string built from app_id, price, title and tradeNo; "" when one is missing. */
    private static String orderInfo(Map<String, String> form) {
        StringBuilder order = new StringBuilder();
        for (String key : new String[]{"app_id", "price", "title", "tradeNo"}) {
            String value = form.get(key);
            if (value == null || value.isEmpty()) {
                return "";
            }
            if (order.length() > 0) {
                order.append('&');
            }
            order.append(key).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return order.toString();
    }

    /** Cancels the account: its orders are destroyed. */
    private static synchronized String accountOut(String openId) {
        if (openId == null || openId.isEmpty()) {
            return "{\"status\":\"400\"}";
        }
        orders.remove(openId);
        return "{\"status\":\"200\"}";
    }

    /** The form fields of the request: those of the query and those of a form-encoded body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void parse(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        // -1: no body (0 would mean a chunked one).
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
