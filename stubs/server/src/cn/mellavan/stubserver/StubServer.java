// Backend stand-in (stubs/server): the core. The real backend cannot be had, so this small server
// answers the app's calls from an in-memory store seeded from seed.json. Plain JDK HttpServer + gson.
// Route = first path segment = the SystemConfig.URL constant's name (SystemConfig builds every URL as
// serverBase + name). The endpoint files register their handlers by name (see Endpoints).
package cn.mellavan.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

/**
 * Serves the app's calls over HTTP on the loopback address only, with data kept in memory rather
 * than in a real backend. The first path segment of each request picks a handler registered by
 * name. Calls registered with on() get the timeout answer unless the request's userkey matches a
 * session made by login(). The constructor first creates a temp folder for uploads and loads
 * seed.json into the Store. It then instantiates each class in this package whose name ends in
 * Endpoints, in file-name order, and lets it register. reset() repeats seeding and registration.
 */
public class StubServer {

    public static final String PACKAGE = "cn.mellavan.stubserver";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store = new Store();
    private final Map<String, Endpoints.Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Boolean> openRoutes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final Path filesDir;
    private HttpServer http;

    public StubServer() {
        try {
            filesDir = Files.createTempDirectory("stub-server-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed();
        for (Endpoints endpoints : findEndpoints()) {
            endpoints.register(this);
        }
        open("files", req -> file(req.rest));
    }

    // ---------------------------------------------------------------- for endpoint files

    public Store store() {
        return store;
    }

    /** Registers a session-checked call: without a known userkey the app gets the session-timeout answer. */
    public void on(String name, Endpoints.Handler handler) {
        handlers.put(name, handler);
        openRoutes.remove(name);
    }

    /** Registers a call made without a session (login, SMS, captcha, register, dictionaries). */
    public void open(String name, Endpoints.Handler handler) {
        handlers.put(name, handler);
        openRoutes.put(name, true);
    }

    /** Starts a session for the account and returns its new random userkey. */
    public String login(Map<String, Object> account) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder key = new StringBuilder();
        for (byte x : b) {
            key.append(String.format("%02x", x));
        }
        sessions.put(key.toString(), account);
        return key.toString();
    }

    /** Ends every session (a test of the session-timeout path calls this). */
    public void expireSessions() {
        sessions.clear();
    }

    public Map<String, Object> session(String userkey) {
        return userkey == null ? null : sessions.get(userkey);
    }

    /** Keeps an uploaded file; returns the bare file name the app stores (served under HTTP0 = base + "files/"). */
    public String keep(Req.Upload upload) throws IOException {
        String name = upload.filename == null ? "" : new File(upload.filename).getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String stored = System.currentTimeMillis() + "_" + Integer.toHexString(RANDOM.nextInt()) + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(filesDir.resolve(stored), upload.bytes);
        log("kept upload " + name + " (" + upload.bytes.length + " bytes) as files/" + stored);
        return stored;
    }

    public Path filesDir() {
        return filesDir;
    }

    public static String random(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            s.append(RANDOM.nextInt(10));
        }
        return s.toString();
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---------------------------------------------------------------- life

    /** Starts on 127.0.0.1:port (0 = a free port). Returns this. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("listening on " + base() + " (" + handlers.size() + " calls)");
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's mellavan.server setting. */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new StubServer().start(port);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String trimmed = path.startsWith("/") ? path.substring(1) : path;
            int slash = trimmed.indexOf('/');
            String name = URLDecoder.decode(slash < 0 ? trimmed : trimmed.substring(0, slash), "UTF-8");
            String rest = slash < 0 ? "" : URLDecoder.decode(trimmed.substring(slash + 1), "UTF-8");
            Req req = new Req(name, rest, ex.getRequestMethod(), ex.getRequestHeaders(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestBody());
            Endpoints.Handler handler = handlers.get(name);
            Object answer;
            if (handler == null) {
                log("NO SUCH CALL " + name + " " + req.params());
                answer = new Raw(404, "application/json;charset=UTF-8",
                        Json.write(Resp.fail("no such call: " + name)).getBytes(StandardCharsets.UTF_8));
            } else {
                req.user = session(req.userkey());
                if (req.user == null && !openRoutes.containsKey(name)) {
                    log(name + " -> usertimeout (unknown userkey)");
                    answer = Resp.timeout();
                } else {
                    if (!"files".equals(name)) {
                        log(name + " " + req.params());
                    }
                    answer = handler.handle(req);
                }
            }
            send(ex, answer);
        } catch (Exception e) {
            log("ERROR " + e);
            e.printStackTrace();
            send(ex, new Raw(500, "application/json;charset=UTF-8",
                    Json.write(Resp.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Object answer) throws IOException {
        Raw raw;
        if (answer instanceof Raw) {
            raw = (Raw) answer;
        } else if (answer instanceof String) {
            raw = new Raw(200, "text/plain;charset=UTF-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
        } else {
            raw = new Raw(200, "application/json;charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private Raw file(String name) throws IOException {
        Path p = filesDir.resolve(new File(name).getName());
        if (name.isEmpty() || !Files.isRegularFile(p)) {
            return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String type = Files.probeContentType(p);
        return new Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
    }

    // ---------------------------------------------------------------- seed and endpoint files

    /** Puts the store back to the seed (tests start each from the same records). */
    public void reset() {
        store.clearAll();
        seed();
        for (Endpoints endpoints : findEndpoints()) {
            endpoints.register(this); // endpoint files seed their own collections as they register
        }
    }

    /** Every top-level member of seed.json is a collection of records. */
    private void seed() {
        try (InputStream in = seedStream(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(r).getAsJsonObject();
            for (String collection : root.keySet()) {
                Object records = Json.toJava(root.get(collection));
                if (records instanceof List) {
                    for (Object record : (List<?>) records) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> fields = (Map<String, Object>) record;
                        store.save(collection, fields);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static InputStream seedStream() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in != null) {
            return in;
        }
        return Files.newInputStream(new File("stubs/server/resources/seed.json").toPath());
    }

    /** Instances of every class of this package whose name ends in "Endpoints", by name. */
    private static List<Endpoints> findEndpoints() {
        List<String> names = new ArrayList<>();
        String dir = PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> roots = StubServer.class.getClassLoader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    if (files != null) {
                        Collections.addAll(names, files);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String e = entries.nextElement().getName();
                        if (e.startsWith(dir + "/") && e.indexOf('/', dir.length() + 1) < 0) {
                            names.add(e.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(names);
        List<Endpoints> out = new ArrayList<>();
        for (String file : names) {
            if (file.endsWith("Endpoints.class") && !file.equals("Endpoints.class") && !file.contains("$")) {
                try {
                    Class<?> c = Class.forName(PACKAGE + "." + file.substring(0, file.length() - 6));
                    if (Endpoints.class.isAssignableFrom(c) && !c.isInterface()) {
                        out.add((Endpoints) c.getDeclaredConstructor().newInstance());
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }
}
