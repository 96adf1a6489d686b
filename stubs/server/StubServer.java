/*
 * Stand-in for the servers the app talks to (content JSON and files, start config, error report,
 * ad config, feedback, upgrade download). One small program on the JDK's HTTP server, serving
 * stubs/server/data/<host>/<path>. It also answers absolute-URI requests, so the app and the tests
 * use it as their HTTP proxy (http.proxyHost/http.proxyPort) and keep their own URLs.
 *
 * Start: java stubs/server/StubServer.java [port]   (default 18931, run from the project root)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final int DEFAULT_PORT = 18931;

    private final Path data;
    /** Feedback posted to feedback/create, as JSON objects, kept while the server runs. */
    private final List<String> feedback = new ArrayList<>();

    public StubServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, Paths.get(System.getProperty("stub.data", "stubs/server/data")));
        System.out.println("stub server on 127.0.0.1:" + port);
    }

    /** Starts a server on the port unless something already listens there. */
    public static synchronized void ensureRunning(int port) throws IOException {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return;
        } catch (IOException notRunning) {
            start(port, Paths.get(System.getProperty("stub.data", "stubs/server/data")));
        }
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(data);
        server.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost";
        }
        // Drops a port, so host:8080 and host use one data folder.
        host = host.replaceAll(":\\d+$", "");
        String path = uri.getPath();
        String method = ex.getRequestMethod();
        byte[] body = readAll(ex.getRequestBody());

        if ("POST".equals(method)) {
            if (path.endsWith("/appmanage/start")) {
                byte[] config = Files.readAllBytes(data.resolve(host).resolve("appmanage/start.json"));
                sendJson(ex, "{\"code\":200,\"msg\":\"ok\",\"msgDetail\":\"\",\"result\":"
                        + new String(config, StandardCharsets.UTF_8).trim() + "}");
                return;
            }
            if (path.endsWith("/appmanage/message")) {
                System.out.println("error report: " + URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8"));
                sendJson(ex, "{\"code\":200,\"msg\":\"ok\",\"msgDetail\":\"\"}");
                return;
            }
            if (path.endsWith("/feedback/create")) {
                sendJson(ex, storeFeedback(new String(body, StandardCharsets.UTF_8)));
                return;
            }
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (path.endsWith("/feedback/list")) {
            Path replies = data.resolve(host).resolve(path.replaceFirst("^/+", "")).resolveSibling("replies.json");
            sendJson(ex, listFeedback(query(uri, "key"), replies));
            return;
        }
        serveFile(ex, data.resolve(host).resolve(path.replaceFirst("^/+", "")).normalize());
    }

    /** Keeps a posted Feedback (a JSON object) with createTime set to now, and answers it. */
    private String storeFeedback(String json) {
        String now = "\"createTime\":" + System.currentTimeMillis();
        // Replaces an existing createTime, else inserts one after the opening brace.
        json = json.contains("\"createTime\"") ? json.replaceFirst("\"createTime\"\\s*:\\s*-?\\d+", now)
                : json.replaceFirst("^\\s*\\{", "{" + now + ",");
        synchronized (feedback) {
            feedback.add(json);
        }
        return json;
    }

    /**
     * The stored Feedback of one installation id as a JSON array; an entry whose description is a
     * key of the replies file (a flat JSON object of description to reply) gets that reply.
     */
    private String listFeedback(String key, Path replies) throws IOException {
        String map = Files.isRegularFile(replies) ? new String(Files.readAllBytes(replies), StandardCharsets.UTF_8) : "";
        StringBuilder out = new StringBuilder("[");
        synchronized (feedback) {
            for (String json : feedback) {
                if (!String.valueOf(key).equals(field(json, "installationId"))) {
                    continue;
                }
                String reply = field(map, field(json, "description"));
                if (reply != null) {
                    json = json.substring(0, json.lastIndexOf('}')) + ",\"reply\":\"" + reply + "\"}";
                }
                // Comma before every entry but the first.
                out.append(out.length() > 1 ? "," : "").append(json);
            }
        }
        return out.append("]").toString();
    }

    /** The raw (still escaped) string value of a top-level key in flat JSON, or null. */
    private static String field(String json, String name) {
        if (name == null) {
            return null;
        }
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String query(URI uri, String name) throws IOException {
        String q = uri.getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    private void serveFile(HttpExchange ex, Path file) throws IOException {
        // A path normalized outside data fails this and gets 404.
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            int start = Integer.parseInt(se[0]);
            // An open end, or one past the file, runs to the last byte: bytes=10- on 100 bytes
            // sends 10-99.
            int end = se.length > 1 && !se[1].isEmpty() ? Math.min(Integer.parseInt(se[1]), bytes.length - 1) : bytes.length - 1;
            if (start >= bytes.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            byte[] part = new byte[end - start + 1];
            System.arraycopy(bytes, start, part, 0, part.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, bytes);
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        // For the JDK server -1 means no body; 0 would mean chunked.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
