/*
 * Stand-in (not the real servers): ONE small local HTTP server (JDK com.sun.net.httpserver) that
 * answers the app's back ends from stubs/standin-data.json and its own state:
 *   1. .../GSRTCMobile/TransistService.asmx/<Method>   -> Transist
 *   2. .../GSRTC_MobileAPI/api/gsrtcapi/<Api>, .../Bus_MobileAPI/api/busapi/<Api>,
 *      .../api/GSRTCAPI/<Api>                          -> Api
 *   3. .../biws/buswebservice (SOAP 1.1)               -> Biws
 *   4. /gateway/... (the billing page of FinalURL) and its return
 *      address /GSRTC_MobileAPI/gateway/return          -> Gateway
 * The app reaches it through Java's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>),
 * so requests carry the app's full addresses and are dispatched on the path alone.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandIn {

    private static final Map<Integer, StandIn> RUNNING = new HashMap<>();

    private final int port;
    private final HttpServer server;

    private StandIn(int port) throws IOException {
        this.port = port;
        Data.get();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running there. */
    public static synchronized StandIn start(int port) {
        StandIn s = RUNNING.get(port);
        if (s == null) {
            try {
                s = new StandIn(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
            RUNNING.put(port, s);
        }
        return s;
    }

    public void stop() {
        synchronized (StandIn.class) {
            RUNNING.remove(port);
        }
        server.stop(0);
    }

    public int port() {
        return port;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 18089);
        start(port);
        System.out.println("Server stand-in listening on 127.0.0.1:" + port
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String lower = path.toLowerCase();
            byte[] body = readAll(ex.getRequestBody());
            String bodyText = new String(body, StandardCharsets.UTF_8);
            String base = base(ex, uri);

            int asmx = lower.indexOf("/transistservice.asmx/");
            if (asmx >= 0) {
                String answer = Transist.answer(lastSegment(path), params(uri, bodyText));
                send(ex, answer, "text/xml; charset=utf-8");
            } else if (lower.contains("/api/gsrtcapi/") || lower.contains("/api/busapi/")) {
                String answer = Api.answer(lastSegment(path), params(uri, bodyText), base);
                send(ex, answer, "application/json; charset=utf-8");
            } else if (lower.contains("/biws/buswebservice")) {
                String answer = Biws.answer(bodyText);
                boolean fault = answer != null && answer.contains("Fault>");
                send(ex, fault ? 500 : 200, answer, "text/xml; charset=utf-8");
            } else if (lower.startsWith("/gateway/") || lower.startsWith("/gsrtc_mobileapi/gateway/")) {
                send(ex, Gateway.answer(path, params(uri, bodyText), base), "text/html; charset=utf-8");
            } else {
                send(ex, null, "text/plain; charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "Server stand-in error: " + e, "text/plain; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String text, String contentType) throws IOException {
        if (text == null) {
            send(ex, 404, "Not found: " + ex.getRequestURI().getPath(), "text/plain; charset=utf-8");
        } else {
            send(ex, 200, text, contentType);
        }
    }

    private static void send(HttpExchange ex, int status, String text, String contentType) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** "http://host[:port]" the app addressed (absolute request line through the proxy, else Host). */
    private static String base(HttpExchange ex, URI uri) {
        String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                : ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    private static String lastSegment(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** Query string and body (form url-encoded, UTF-8; or a JSON object) as one map. */
    static Map<String, String> params(URI uri, String body) {
        Map<String, String> map = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), map);
        String b = body.trim();
        if (b.startsWith("{")) {
            JsonObject o = JsonParser.parseString(b).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                map.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else {
            parseForm(b, map);
        }
        return map;
    }

    private static void parseForm(String text, Map<String, String> map) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
