// Stand-in for the app's web service: an HTTPS server on 127.0.0.1 that keeps its state in memory,
// seeded from seed.json, and answers the app's endpoints (see the *Api classes) and media files.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not JSON or HTML: bytes with their content type. */
    record Blob(String type, byte[] data) {
    }

    /** A 16 x 16 blue PNG served for every image path. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mMwTjtDEmIY1TCqYfhqAAAyDmUQmeLCAAAAAABJRU5ErkJggg==";
    public final JsonObject db;
    final Map<String, String> otps = new HashMap<>();
    final Map<String, Blob> uploads = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    private HttpsServer server;
    String base;

    Backend(Path seed) throws IOException {
        db = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        dates(db);
        new LoginApi(this);
        new HomeApi(this);
        new CourseApi(this);
        new CartApi(this);
        new DashboardApi(this);
        new TestApi(this);
        new PageApi(this);
        new PaymentHostApi(this);
    }

    public static Backend start(int port, String keystorePath, String storePass, Path seed) throws Exception {
        Backend b = new Backend(seed);
        KeyStore ks = KeyStore.getInstance(new File(keystorePath), storePass.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storePass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        b.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        b.server.createContext("/", b::handle);
        b.server.start();
        b.base = "https://127.0.0.1:" + b.port() + "/";
        return b;
    }

    private static Backend shared;

    /**
     * The one server of this JVM for the tests and the app's host: started on first use with the
     * build's keystore and the seed, and WebUrls.Baseurl (the galnoro.baseurl setting) and the
     * card-payment host (galnoro.payhost) pointed at it.
     */
    public static synchronized Backend shared() throws Exception {
        if (shared == null) {
            shared = start(0, "target/backend.jks", "changeit", Paths.get("stubs/backend/seed.json"));
            System.setProperty("galnoro.baseurl", shared.base);
            System.setProperty("galnoro.payhost", shared.base);
        }
        return shared;
    }

    /** Usage: keystore password [seed.json] [port] */
    public static void main(String[] args) throws Exception {
        Path seed = Paths.get(args.length > 2 ? args[2] : "stubs/backend/seed.json");
        Backend b = start(args.length > 3 ? Integer.parseInt(args[3]) : 0, args[0], args[1], seed);
        System.out.println(b.base);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last issued for this mobile number, or null: the test side plays the SMS. */
    public synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    void route(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String target = rawTarget(ex);
        int q = target.indexOf('?');
        String key = String.join("/", (q < 0 ? target : target.substring(0, q)).toLowerCase().split("/+")).replaceAll("^/|/$", "");
        Object out;
        int code = 200;
        try {
            Req r = new Req(q < 0 ? "" : target.substring(q + 1), ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
            Handler h = routes.get(key);
            out = h != null ? h.handle(r) : file(key);
        } catch (Exception e) {
            e.printStackTrace();
            out = Json.fail(String.valueOf(e));
            code = 500;
        }
        if (out == null) {
            out = Json.fail("Not found: " + key);
            code = 404;
        }
        Blob blob = out instanceof Blob ? (Blob) out : out instanceof JsonElement
                ? new Blob("application/json; charset=utf-8", out.toString().replace("{base}", base).getBytes(UTF_8))
                : new Blob("text/html; charset=utf-8", out.toString().replace("{base}", base).getBytes(UTF_8));
        ex.getResponseHeaders().set("Content-Type", blob.type());
        ex.sendResponseHeaders(code, blob.data().length);
        ex.getResponseBody().write(blob.data());
        ex.close();
    }

    /** The request target as the client sent it. The JDK server cuts the URI at a raw space (which
     *  the JDK's HttpURLConnection sends unencoded), so the full request line is read when the JVM
     *  opens jdk.httpserver/sun.net.httpserver; otherwise the parsed URI is used. */
    private static String rawTarget(HttpExchange ex) {
        try {
            Object impl = field(ex, "impl");
            Object req = field(impl, "req");
            Method m = req.getClass().getDeclaredMethod("requestLine");
            m.setAccessible(true);
            String line = (String) m.invoke(req);
            return line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
        } catch (Exception e) {
            String q = ex.getRequestURI().getRawQuery();
            return ex.getRequestURI().getRawPath() + (q == null ? "" : "?" + q);
        }
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Uploaded files by path; otherwise generated stand-ins by extension (images, PDF, media). */
    private Object file(String path) {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        String ext = path.substring(path.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": case "webp":
                return new Blob("image/png", Base64.getDecoder().decode(PNG));
            case "pdf":
                return new Blob("application/pdf", pdf(path).getBytes(ISO_8859_1));
            case "mp3": case "mp4":
                return new Blob(ext.equals("mp3") ? "audio/mpeg" : "video/mp4", ("stand-in media " + path).getBytes(UTF_8));
            default:
                return null;
        }
    }

    /** A one-page PDF that shows the file's path. */
    private static String pdf(String text) {
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        String stream = "BT /F1 12 Tf 20 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        objs[3] = "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream";
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        return b.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    /** Seed records carry "day" (days from today); each gets its ISO "date". */
    private static void dates(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(Backend::dates);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day")) {
                o.addProperty("date", LocalDate.now().plusDays(o.get("day").getAsLong()).toString());
            }
            o.entrySet().forEach(en -> dates(en.getValue()));
        }
    }
}
