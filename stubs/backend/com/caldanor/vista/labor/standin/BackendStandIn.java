/*
 * Stand-in for the union platform's backend (accounts and sign-in, news, mall, dating, legal,
 * sports, employment and the other services the app calls). It is not rebuilt: this small JDK
 * HttpServer answers any method and path from a data folder and logs each request it gets with
 * the status it answered.
 *
 * Answers: for a request to /a/b it sends the file <data>/a/b if that is a file, else
 * <data>/a/b.json, else HTTP 404 with an empty body; a file <data>/a/b.status holding a number
 * sets the HTTP status (e.g. 401). It has no answer of its own: each comes from the data. The app
 * reaches it through the setting union.server (see core.MyApplication), which points every
 * request at this machine.
 */
package com.caldanor.vista.labor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStandIn implements Closeable {
    /** One request as the stand-in received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, String> headers;

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query == null ? "" : query;
            this.body = body;
            this.headers = headers;
        }

        /** A query or form parameter, URL-decoded; null when absent. */
        public String param(String name) {
            for (String source : new String[]{query, body}) {
                for (String pair : source.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) {
                        return decode(pair.substring(eq + 1));
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + " " + body;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final File logFile;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private BackendStandIn(File dataDir, File logFile) throws IOException {
        this.dataDir = dataDir;
        this.logFile = logFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1, answering from dataDir; logFile may be null. */
    public static BackendStandIn start(File dataDir, File logFile) throws IOException {
        return new BackendStandIn(dataDir, logFile);
    }

    /** The value for the app's union.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public File dataDir() {
        return dataDir;
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to this path, or null. */
    public Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bodyBytes = readAll(exchange.getRequestBody());
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(), String.join(",", e.getValue()));
        }
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                new String(bodyBytes, StandardCharsets.UTF_8), headers);
        requests.add(request);

        String relative = path.replaceFirst("^/+", "");
        File exact = new File(dataDir, relative);
        File json = new File(dataDir, relative + ".json");
        File status = new File(dataDir, relative + ".status");
        byte[] answer = new byte[0];
        String type = "application/json;charset=utf-8";
        int code = 404;
        if (!relative.isEmpty() && exact.isFile()) {
            answer = Files.readAllBytes(exact.toPath());
            type = relative.endsWith(".json") ? type : "application/octet-stream";
            code = 200;
        } else if (json.isFile()) {
            answer = Files.readAllBytes(json.toPath());
            code = 200;
        }
        if (status.isFile()) {
            code = Integer.parseInt(new String(Files.readAllBytes(status.toPath()), StandardCharsets.UTF_8).trim());
        }
        if (logFile != null) {
            Files.write(logFile.toPath(), (request + " -> " + code + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
