// Stand-in for the app maker's order and account server (a billing service), reached at
// pay.example:8887 and orders.example:8887, which the hosts file of the tests maps to 127.0.0.1.
// It answers unpaid: no orders exist unless test code stores one with addOrder. Account
// cancellation (AccountOut) is served over TLS only, with the self-signed certificate of
// orderserver.p12, which the test JVM trusts; the rest over plain HTTP, on the same port. The
// certificate names pay.example, orders.example and api.ads.heytapmobi.com, whose part tests play.
package orderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OrderServer {

    private static final char[] PASSWORD = "orderserver".toCharArray();
    private static HttpServer server;
    private static HttpsServer secureServer;
    private static ServerSocket front;
    private static final Map<String, List<JsonObject>> orders = new HashMap<>();

    /** Listens on 127.0.0.1:8887; does nothing when already listening. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            // The port first: when it is taken, server stays null and a later start tries again.
            front = new ServerSocket();
            front.setReuseAddress(true);
            front.bind(new InetSocketAddress("127.0.0.1", 8887));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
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
        secureServer.createContext("/AccountOut", exchange -> reply(exchange, accountOut(form(exchange).get("openId"))));
        server.start();
        secureServer.start();
        ServerSocket listening = front;
        int plainPort = server.getAddress().getPort();
        int securePort = secureServer.getAddress().getPort();
        daemon(() -> {
            try {
                while (true) {
                    Socket client = listening.accept();
                    daemon(() -> forward(client, plainPort, securePort));
                }
            } catch (IOException closed) {
                // stop closed the port.
            }
        });
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                front.close();
            } catch (IOException ignored) {
            }
            server.stop(0);
            secureServer.stop(0);
            server = null;
        }
    }

    /** The TLS context of the certificate in orderserver.p12, which tests may serve with too. */
    public static SSLContext sslContext() {
        try (InputStream in = OrderServer.class.getResourceAsStream("orderserver.p12")) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands a connection to the TLS server when it opens with a TLS handshake record (0x16), else
     * to the plain one, and copies both ways until either side ends.
     */
    private static void forward(Socket client, int plainPort, int securePort) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            try (Socket backend = new Socket("127.0.0.1", first == 0x16 ? securePort : plainPort)) {
                backend.getOutputStream().write(first);
                daemon(() -> copy(in, backend));
                copy(backend.getInputStream(), c);
            }
        } catch (IOException ignored) {
            // The client or the server went away.
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // Closed from the other side.
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "order-server");
        thread.setDaemon(true);
        thread.start();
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
