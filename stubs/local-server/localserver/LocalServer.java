// Stand-in for the app's own servers, which can't be had: a plain local HTTP server (JDK com.sun.net.httpserver)
// that the start under Robolectric talks to (tools/start.sh; the runner names it in the system property
// evrirex.host, which com.evrirex.lib.framework.config.host.XesHostRule reads). It serves the documents of a
// JSON data file (stubs/local-server/data.json: URL path, or "path?field=value" for a request carrying that field,
// -> the JSON the app's parser reads) and keeps what is posted to it in memory: a POST with no document is kept
// and acknowledged with an empty 200, and a GET of a path that has no document answers what was posted there.
// A request the app sent to one of the code's fixed hosts names that host in the header X-Forwarded-Host
// (com.evrirex.lib.framework.config.host.XesHostInterceptor); a key "host/path" (or "host/path?field=value"),
// e.g. "api.mall.example/mall/search/hotwords", answers only requests for that host and comes before "/path".
// The picture-book details get their books' content fields, and the content links their zips; the picture books'
// shelf, reading and search and the book SDK's resource search are answered by Books; the module
// resources' configs and details their packages' and files' md5s, and the package links their zips (Resources); the
// English picture books' packages are made by EnglishBooks.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalServer {

    private final HttpServer server;
    private final Map<String, JsonElement> documents = new LinkedHashMap<>();
    private final Map<String, JsonArray> posted = new LinkedHashMap<>();
    private final Accounts accounts;
    private final Mall mall;
    private final Books books;
    private final Resources resources;
    private final Search search;
    private final Community community;
    private final StudyCenter studyCenter;
    private final Messages messages;
    private final Addresses addresses;
    private final Rooms rooms = new Rooms();
    private final Datums datums;
    private final Activations activations;
    private final Policies policies;
    private final Likes likes;
    private final Playbacks playbacks;
    private final EnglishBooks englishBooks;

    private LocalServer(int port, File data) throws IOException {
        try (Reader in = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (e.getKey().contains("/") && !e.getKey().startsWith("_")) {
                    documents.put(e.getKey(), e.getValue());
                }
            }
        }
        accounts = new Accounts(data);
        mall = new Mall(data, accounts);
        books = new Books(data, documents::get);
        resources = new Resources(documents::get);
        search = new Search(data);
        community = new Community(data, accounts);
        studyCenter = new StudyCenter(documents::get);
        messages = new Messages(data, accounts);
        addresses = new Addresses(data, accounts);
        datums = new Datums(data);
        activations = new Activations(data, accounts);
        policies = new Policies(data);
        likes = new Likes(documents::get);
        playbacks = new Playbacks(documents::get);
        englishBooks = new EnglishBooks(documents::get);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on the port (0: a free one) serving the data file. */
    public static LocalServer start(int port, File data) throws IOException {
        return new LocalServer(port, data);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Everything posted to a path so far (the fields of each request). */
    public synchronized JsonArray postedTo(String path) {
        JsonArray list = posted.get(path);
        return list == null ? new JsonArray() : list.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JsonObject fields = new JsonObject();
        addForm(fields, exchange.getRequestURI().getRawQuery());
        byte[] bodyBytes = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        boolean text = exchange.getRequestHeaders().getFirst("Content-Encoding") == null
                && (type.contains("json") || type.contains("form-urlencoded") || type.startsWith("text/"));
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        if (text && !body.isEmpty()) {
            JsonElement json = type.contains("json") ? parseOrNull(body) : null;
            if (json != null) {
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
                } else {
                    fields.add("body", json);
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                addForm(fields, body);
            } else {
                fields.addProperty("body", body);
            }
        } else if (bodyBytes.length > 0) {
            fields.addProperty("bytes", bodyBytes.length);
        }
        String host = exchange.getRequestHeaders().getFirst("X-Forwarded-Host");
        byte[] file = "GET".equals(method) ? books.file(path) : null;
        if (file == null && "GET".equals(method)) {
            file = resources.file(host, path);
        }
        if (file == null && "GET".equals(method)) file = datums.file(host, path);
        if (file == null && "GET".equals(method)) file = policies.file(path);
        if (file == null && "GET".equals(method)) file = playbacks.file(path);
        if (file == null && "GET".equals(method)) file = englishBooks.file(path);
        if (file != null) {
            System.out.println("local server: " + method + " " + path + " -> 200 (" + file.length + " bytes)");
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
                    : path.endsWith(".zip") ? "application/zip" : "application/gzip");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonElement answer;
        boolean stored = false;
        synchronized (this) {
            if ("POST".equals(method) || "PUT".equals(method)) {
                posted.computeIfAbsent(path, p -> new JsonArray()).add(fields);
                stored = true;
            }
            answer = host == null ? null : document(host + path, fields);
            if (answer == null) {
                answer = document(path, fields);
            }
            answer = studyCenter.courses(path, fields, answer);
            answer = books.complete(path, fields, answer, exchange.getRequestHeaders().getFirst("Host"),
                    exchange.getRequestHeaders().getFirst("Cookie"));
            answer = resources.complete(host, path, answer, exchange.getRequestHeaders().getFirst("Host"));
            answer = likes.complete(path, fields, answer);
            if (answer == null) {
                answer = accounts.answer(path, fields, exchange.getRequestHeaders().getFirst("Cookie"),
                        exchange.getRequestHeaders().getFirst("token"));
            }
            if (answer == null) {
                answer = mall.answer(path, fields, exchange.getRequestHeaders().getFirst("Cookie"));
            }
            if (answer == null) {
                answer = search.answer(path, fields);
            }
            if (answer == null) answer = books.answer(method, path, fields, exchange.getRequestHeaders().getFirst("Cookie"));
            if (answer == null) {
                answer = community.answer(method, path, fields, exchange.getRequestHeaders().getFirst("Cookie"));
            }
            if (answer == null) answer = studyCenter.answer(method, path, fields);
            if (answer == null) answer = playbacks.answer(path, fields, exchange.getRequestHeaders().getFirst("Host"));
            if (answer == null) answer = messages.answer(path, fields, exchange.getRequestHeaders().getFirst("Cookie"));
            if (answer == null) answer = addresses.answer(path, fields);
            if (answer == null) answer = likes.answer(path, fields);
            if (answer == null) answer = rooms.answer(host, method, path, fields);
            if (answer == null) answer = datums.answer(host, path, fields);
            if (answer == null) answer = englishBooks.answer(path, fields, posted);
            if (answer == null) answer = activations.answer(path, fields, exchange.getRequestHeaders().getFirst("token"));
            if (answer == null && "GET".equals(method) && posted.containsKey(path)) {
                answer = posted.get(path).deepCopy();
            }
        }
        // a POST the data has no document for is kept and acknowledged with an empty 200
        int status = answer != null || stored ? 200 : 404;
        System.out.println("local server: " + method + " " + path + " -> " + status + (answer == null && stored ? " (stored)" : ""));
        byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The document for "path?field=value" when the request has such a field, else for "path" (path: "/p" or "host/p"). */
    private JsonElement document(String path, JsonObject fields) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                JsonElement d = documents.get(path + "?" + field.getKey() + "=" + field.getValue().getAsString());
                if (d != null) {
                    return d;
                }
            }
        }
        return documents.get(path);
    }

    private static JsonElement parseOrNull(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void addForm(JsonObject fields, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.addProperty(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** java localserver.LocalServer [PORT] [DATA]: runs the server alone. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/local-server/data.json");
        LocalServer s = start(port, data);
        System.out.println("local server on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
