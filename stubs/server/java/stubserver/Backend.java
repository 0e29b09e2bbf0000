// Backend stand-in for the app's server (UrlHelper.HOST = .../PawnChat/): a JDK HttpServer on 127.0.0.1 with
// in-memory state. Test class path only. Each area (AccountApi, SysApi, ImageApi, ...) registers its paths here.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {

    /** The app's path prefix; requests may also come without it (e.g. /api/image/... on the image host). */
    public static final String PREFIX = "PawnChat/";

    /** A handler answers a JSON string (see Json), or a Reply for anything else. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A non-JSON answer (images) or a JSON answer with another HTTP status. */
    public static class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** The areas, one line each; later ones answer a path an earlier one also registers. */
    private void addAreas() {
        new AccountApi(this);
        new SysApi(this);
        new ImageApi(this);
        new OrderApi(this);
        new AuctionApi(this);
        new AppraisalApi(this);
        new RecyclingApi(this);
        new MerchantApi(this);
        new GoodsApi(this);
        new ProfileApi(this);
        new HomeApi(this);
        new MoneyApi(this);
        new MessageApi(this);
    }

    /** Users and sessions, shared by all areas. */
    public final Store store = new Store();

    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private Backend() {
        addAreas();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        b.server.createContext("/", b::serve);
        // One worker thread: requests are handled one at a time, so the areas need no locks.
        b.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" - the root, for hosts such as DOMAIN_NAME_HOST (api/image/...). */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** "http://127.0.0.1:PORT/PawnChat/" - what UrlHelper.HOST should be set to. */
    public String baseUrl() {
        return rootUrl() + PREFIX;
    }

    /** Registers an area object, so others can reach it with area(Class). */
    public void addArea(Object area) {
        areas.put(area.getClass(), area);
    }

    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Exact path such as "user/login" (no PawnChat/ prefix, no '?'). */
    public void on(String path, Handler h) {
        exact.put(path, h);
    }

    /** The handler registered for an exact path (as given to on), or null: lets one area ask another. */
    public Handler handler(String path) {
        return exact.get(path);
    }

    /** Every path starting with prefix such as "api/image/"; Request.rest holds what follows. */
    public void onPrefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            if (path.startsWith(PREFIX)) path = path.substring(PREFIX.length());
            while (path.endsWith("?")) path = path.substring(0, path.length() - 1);
            Handler h = exact.get(path);
            String rest = "";
            if (h == null && path.endsWith("/")) h = exact.get(path.substring(0, path.length() - 1));
            if (h == null) {
                String best = null;
                for (String p : prefixes.keySet()) {
                    if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) {
                    h = prefixes.get(best);
                    rest = path.substring(best.length());
                }
            }
            if (h == null) {
                send(ex, new Reply(404, "application/json; charset=utf-8",
                        Json.fail(404, "no handler for " + path).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            Request r = new Request(this, ex, path, rest, readAll(ex.getRequestBody()));
            Object out;
            try {
                out = h.handle(r);
            } catch (Exception e) {
                e.printStackTrace();
                out = new Reply(500, "application/json; charset=utf-8",
                        Json.fail(500, e.toString()).getBytes(StandardCharsets.UTF_8));
            }
            for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
            if (out instanceof Reply) {
                send(ex, (Reply) out);
            } else {
                send(ex, new Reply(200, "application/json; charset=utf-8",
                        String.valueOf(out).getBytes(StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(reply.body);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in: port from the first argument or -Dstubserver.port (default 0 = any). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 0);
        Backend b = start(port);
        System.out.println("Backend stand-in at " + b.baseUrl());
        Thread.currentThread().join();
    }
}
