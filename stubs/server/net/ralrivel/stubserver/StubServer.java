package net.ralrivel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's own server, which can't be had. It listens on 127.0.0.1, port from the
 * system property {@code volcano.server.port} (default 18080), and answers from data that it keeps
 * in memory, seeded from {@code stubs/server/data.json} (or the file named by the system property
 * {@code volcano.server.data}); posts change what later reads return. Addresses:
 * <ul>
 * <li>{@code /router} (any path ending in "router"): the app's router; the method is the
 * {@code service} parameter, the reply the {@code {code, msg, detailCode, data}} envelope, code 0
 * on success (see {@link Router}).</li>
 * <li>{@code /} and {@code /config...}: the config centre (the interface address); the whole body
 * is the entity, no envelope.</li>
 * <li>any path ending in {@code .do}, or any multipart request: uploads; the file is kept in a
 * temporary folder and the reply says where it lies under {@code /files/upload/}.</li>
 * <li>{@code /files/...}: the file server (documents, images, media from {@code stubs/server/files}
 * and the uploads); an image's sizes that the app asks for ({@code name_50.png}, {@code name_25.png})
 * are the image itself, not scaled.</li>
 * <li>{@code /questionnaire/}, {@code /lottery/}: a small page each; {@code /monthlyReport/}: the
 * study report of the month asked of the user whose token it is given.</li>
 * <li>{@code /vss/...}: the live room API of {@code pelvador.com.vss.api.VssApiRx}.</li>
 * </ul>
 * Start it in-process with {@link #start()} (idempotent) and {@link #stop()}, or from the command
 * line through {@link #main(String[])}.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /**
     * Under this key of the system properties (shared by every class loader of the JVM, so also
     * by Robolectric's sandboxes, which each load this class anew) lies the Runnable that stops the
     * server listening now.
     */
    private static final String STOPPER = "volcano.server.stopper";

    private static StubServer running;

    private final HttpServer http;
    private final ExecutorService threads;
    private final String base;
    private final Path folder;
    private final Path uploads;
    private final Store store;
    private final Router router;

    /** A handle on the server that another class loader started. */
    private StubServer(String base) {
        this.base = base;
        http = null;
        threads = null;
        folder = null;
        uploads = null;
        store = null;
        router = null;
    }

    private StubServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        Path data = Paths.get(System.getProperty("volcano.server.data", "stubs/server/data.json")).toAbsolutePath();
        folder = data.getParent();
        uploads = Files.createTempDirectory("volcano-stub-uploads");
        store = new Store(new String(Files.readAllBytes(data), StandardCharsets.UTF_8).replace("{base}", base));
        router = new Router(store, folder.resolve("files"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(threads);
        http.start();
    }

    /** Starts the server, or returns the one already running (in this JVM). */
    public static StubServer start() {
        synchronized (System.getProperties()) {
            int port = Integer.getInteger("volcano.server.port", 18080);
            if (System.getProperties().get(STOPPER) instanceof Runnable) {
                return running != null ? running : new StubServer("http://127.0.0.1:" + port);
            }
            try {
                StubServer server = new StubServer(port);
                running = server;
                System.getProperties().put(STOPPER, (Runnable) () -> {
                    server.http.stop(0);
                    server.threads.shutdownNow();
                });
                return server;
            } catch (IOException e) {
                throw new IllegalStateException("stub server could not start", e);
            }
        }
    }

    /** Stops the running server; the next {@link #start()} seeds a fresh one from the data file. */
    public static void stop() {
        synchronized (System.getProperties()) {
            Object stopper = System.getProperties().remove(STOPPER);
            if (stopper instanceof Runnable) {
                ((Runnable) stopper).run();
            }
            running = null;
        }
    }

    /** Whether no request is being answered (true when no server runs in this class loader). */
    public static boolean idle() {
        StubServer server = running;
        return server == null || server.threads == null || ((java.util.concurrent.ThreadPoolExecutor) server.threads).getActiveCount() == 0;
    }

    /** The root every address hangs under, e.g. {@code http://127.0.0.1:18080}. */
    public String getBaseUrl() {
        return base;
    }

    public static void main(String[] args) {
        StubServer server = start();
        JsonObject user = server.store.list("users").get(0).getAsJsonObject();
        System.out.println("stand-in server on " + server.base + "/  (router " + server.base + "/router?)"
                + "\n  company code " + user.get("tenantCode").getAsString() + ", account " + user.get("userName").getAsString()
                + " / " + user.get("password").getAsString() + ", mobile " + user.get("mobile").getAsString()
                + " + code " + Router.SMS_CODE + "\n  Ctrl-C stops it.");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Upload> files = new LinkedHashMap<>();
            readParams(ex, params, files);
            if (path.endsWith("router")) {
                send(ex, 200, "application/json", GSON.toJson(router.call(params)));
            } else if (path.endsWith(".do") || !files.isEmpty()) {
                send(ex, 200, "application/json", GSON.toJson(upload(path, params, files)));
            } else if ("/".equals(path) || path.startsWith("/config")) {
                send(ex, 200, "application/json", GSON.toJson(store.expand(store.table("config"), params, null)));
            } else if (path.startsWith("/files/")) {
                Path file = path.startsWith("/files/upload/")
                        ? uploads.resolve(path.substring("/files/upload/".length())) : folder.resolve(path.substring(1));
                file = file.normalize();
                if (!Files.exists(file)) {
                    file = file.resolveSibling(file.getFileName().toString().replaceFirst("_(50|25)(\\.[^.]+)$", "$2"));
                }
                if ((file.startsWith(uploads) || file.startsWith(folder.resolve("files"))) && Files.isRegularFile(file)) {
                    send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "no such file: " + path);
                }
            } else if (path.startsWith("/vss/")) {
                send(ex, 200, "application/json", GSON.toJson(router.vss(path.substring("/vss/".length()), params)));
            } else if (path.startsWith("/monthlyReport/")) {
                send(ex, 200, "text/html", monthlyReport(params));
            } else if (path.startsWith("/questionnaire/") || path.startsWith("/lottery/")) {
                send(ex, 200, "text/html", page(path.substring(1, path.indexOf('/', 1))));
            } else {
                send(ex, 404, "text/plain", "the stand-in server has nothing at " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", "stand-in server error: " + e);
        } finally {
            ex.close();
        }
    }

    /**
     * Keeps an uploaded file and answers where it lies: the file's fields at the top of the body
     * (the callers that read the whole body as the entity) and again under {@code data} with code 0
     * (the callers that read the {code, data} wrapper). Success has no {@code responseText}: the
     * callers show it as the server's refusal.
     */
    private JsonObject upload(String path, Map<String, String> params, Map<String, Upload> files) throws IOException {
        if (files.isEmpty()) {
            JsonObject refusal = Router.envelope(1, 0, "上传的请求里没有文件: " + path, null);
            refusal.addProperty("responseText", "上传的请求里没有文件");
            return refusal;
        }
        Upload up = files.values().iterator().next();
        String stored = System.nanoTime() + "-" + up.fileName.replaceAll("[^\\w.\\-]", "_");
        Files.write(uploads.resolve(stored), up.bytes);
        String url = base + "/files/upload/" + stored;
        String ext = up.fileName.contains(".") ? up.fileName.substring(up.fileName.lastIndexOf('.') + 1) : "";
        JsonObject file = new JsonObject();
        file.addProperty("ename", up.fileName);
        file.addProperty("fileName", up.fileName);
        file.addProperty("originalName", up.fileName);
        file.addProperty("extName", ext);
        file.addProperty("size", String.valueOf(up.bytes.length));
        file.addProperty("attachSize", String.valueOf(up.bytes.length));
        file.addProperty("fileSize", up.bytes.length);
        file.addProperty("path", url);
        file.addProperty("filePath", url);
        file.addProperty("fileUrl", url);
        file.addProperty("coverPath", url);
        file.addProperty("fileKey", stored);
        file.addProperty("folder", base + "/files/upload/");
        file.addProperty("defaultEcode", "UTF-8");
        synchronized (store) {
            file.addProperty("sequence", store.list("uploads").size() + 1);
            store.list("uploads").add(file.deepCopy());
        }
        JsonObject reply = Router.envelope(0, 0, "success", file.deepCopy());
        for (Map.Entry<String, JsonElement> e : file.entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
            case "gif":
                return "image/" + ext;
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "pdf":
                return "application/pdf";
            case "html":
                return "text/html";
            case "txt":
                return "text/plain";
            case "mp3":
                return "audio/mpeg";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    private static String page(String which) {
        return html("questionnaire".equals(which) ? "问卷调查" : "抽奖",
                "<p id=\"q\"></p><script>document.getElementById('q').textContent=location.href;</script>");
    }

    /** A small page: the title, as heading too, over the body. */
    private static String html(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /**
     * The monthly report page: the study report (user.studyReport) of month monthIndex of the user
     * whose token (t, as the app's requests carry it) the address gives, or the refusal's message.
     */
    private String monthlyReport(Map<String, String> params) {
        Map<String, String> ask = new LinkedHashMap<>();
        ask.put("service", "volcano.volbeacon.user.studyReport");
        ask.put("t", params.get("token"));
        ask.put("yearMonth", params.getOrDefault("monthIndex", ""));
        JsonObject reply = router.call(ask);
        StringBuilder body = new StringBuilder();
        if (reply.get("code").getAsInt() != 0) {
            body.append("<p>").append(reply.get("msg").getAsString()).append("</p>");
        } else {
            JsonObject report = reply.getAsJsonObject("data");
            body.append("<p>").append(report.get("realName").getAsString()).append(" ").append(report.get("year").getAsString())
                    .append("年").append(report.get("month").getAsString()).append("月</p><ul>");
            String[][] rows = {{"学习时长（小时）", "studyLength"}, {"学习课程数", "courseCount"}, {"获得积分", "score"}, {"获得学分", "credit"}, {"关键词", "antistop"}};
            for (String[] row : rows) {
                body.append("<li>").append(row[0]).append("：").append(report.get(row[1]).getAsString()).append("</li>");
            }
            body.append("</ul>");
        }
        return html("月度报告", body);
    }

    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, Upload> files) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            Multipart.parse(body, type, params, files);
        } else if (type.contains("json")) {
            JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type + (type.startsWith("text/") || type.endsWith("json") ? ";charset=UTF-8" : ""), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One file of a multipart request. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }
}
