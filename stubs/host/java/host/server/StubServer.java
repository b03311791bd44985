/*
 * Stand-in for the app's servers (the portal api.example and the other *.example hosts of
 * RpcConstant): a small HTTP server on loopback, started in-process by the tests and by the run
 * command. start() points the JVM's proxy settings (http.proxyHost/http.proxyPort) at it, so the
 * app's REST clients reach it under their unchanged hosts; stop() restores them. Requests are routed
 * by host and path to the endpoint parts (one class per part, e.g. GameEndpoints), which answer
 * from their data files in server/ (test resources). The data is loaded when the server starts and
 * changed in memory only, so each start begins from the files' state. Users are unpaid (no VIP,
 * no SVIP) unless a test calls setPaid.
 */
package host.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: computes the reply to a request from the request and the part's data. */
    public interface Endpoint {
        Object answer(Request request) throws IOException;
    }

    /** A reply other than JSON (a file): status, content type, body and extra headers. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** A request the caller got wrong: answered with 400 and the message. */
    public static class BadRequest extends RuntimeException {
        public BadRequest(String message) {
            super(message);
        }
    }

    static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};

    private final HttpServer server;
    private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    private final Map<String, String> savedProxy = new HashMap<String, String>();
    private final ObjectNode users;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        users = load("users");
        for (JsonNode user : users.path("users")) {
            ((ObjectNode) user).put("vip_level", 0);
            ((ObjectNode) user).put("svip_level", 0);
        }
        new GameEndpoints(this);
        new DownloadEndpoints(this);
        new ForumEndpoints(this);
        new AccountEndpoints(this);
        new VoucherEndpoints(this);
        new GiftEndpoints(this);
        new FightEndpoints(this);
        new HomeEndpoints(this);
    }

    /** Starts a server with the data files' state and points the JVM's HTTP proxy at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.server.start();
        for (String key : PROXY_KEYS) {
            stub.savedProxy.put(key, System.getProperty(key));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        // only loopback itself goes direct; every *.example host goes through the proxy
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        return stub;
    }

    /** Stops the server and gives the JVM its proxy settings back. */
    public void stop() {
        server.stop(0);
        for (String key : PROXY_KEYS) {
            String value = savedProxy.get(key);
            if (value == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, value);
            }
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers an endpoint for a host (as the app names it) and a path. */
    public void route(String host, String path, Endpoint endpoint) {
        routes.put(host + path, endpoint);
    }

    /** Loads server/<name>.json into memory; the part keeps and changes this copy. */
    public static ObjectNode load(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/server/" + name + ".json");
        if (in == null) {
            throw new IOException("no data file server/" + name + ".json");
        }
        try {
            return (ObjectNode) MAPPER.readTree(in);
        } finally {
            in.close();
        }
    }

    /** The user with this uid, or null. */
    public synchronized ObjectNode user(long uid) {
        return findBy(users.path("users"), "uid", String.valueOf(uid));
    }

    /**
     * The user whose field has this value; when there is none, a new unpaid user with it (the
     * next uid, a new token).
     */
    public synchronized ObjectNode userOrNew(String field, String value) {
        ObjectNode user = findBy(users.path("users"), field, value);
        if (user == null) {
            long uid = 0;
            for (JsonNode u : users.path("users")) {
                uid = Math.max(uid, u.path("uid").asLong());
            }
            user = ((ArrayNode) users.path("users")).addObject();
            user.put("uid", uid + 1);
            user.put("token", java.util.UUID.randomUUID().toString());
            user.put(field, value);
            user.put("vip_level", 0);
            user.put("svip_level", 0);
        }
        return user;
    }

    /** Makes a user a paying one (vip_level, svip_level); only a test calls this. */
    public synchronized void setPaid(long uid, int vipLevel, int svipLevel) {
        ObjectNode user = user(uid);
        if (user == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        user.put("vip_level", vipLevel);
        user.put("svip_level", svipLevel);
    }

    /** The element of an array whose field has this value (compared as text), or null. */
    public static ObjectNode findBy(JsonNode array, String field, String value) {
        for (JsonNode node : array) {
            if (node.path(field).asText().equals(value)) {
                return (ObjectNode) node;
            }
        }
        return null;
    }

    /** One page (numbered from 1) of limit items; an empty list past the end. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        if (page < 1 || limit < 1) {
            throw new BadRequest("page " + page + ", limit " + limit);
        }
        int from = (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    public static ArrayNode array(List<JsonNode> nodes) {
        ArrayNode array = JsonNodeFactory.instance.arrayNode();
        array.addAll(nodes);
        return array;
    }

    /** A copy of an object with only the named fields. */
    public static ObjectNode only(JsonNode node, String... fields) {
        ObjectNode copy = JsonNodeFactory.instance.objectNode();
        for (String field : fields) {
            if (node.has(field)) {
                copy.put(field, node.get(field));
            }
        }
        return copy;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] reply;
        String type = null;
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = routes.get(request.host + request.path);
            if (endpoint == null) {
                status = 404;
                reply = ("no endpoint " + request.host + request.path).getBytes("UTF-8");
            } else {
                Object answer;
                synchronized (this) {
                    answer = endpoint.answer(request);
                }
                if (answer instanceof Raw) {
                    Raw raw = (Raw) answer;
                    status = raw.status;
                    type = raw.type;
                    reply = raw.body;
                    for (Map.Entry<String, String> header : raw.headers.entrySet()) {
                        exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                    }
                } else {
                    reply = MAPPER.writeValueAsBytes(answer);
                }
            }
        } catch (BadRequest e) {
            status = 400;
            reply = String.valueOf(e.getMessage()).getBytes("UTF-8");
        } catch (RuntimeException e) {
            status = 500;
            reply = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type != null ? type
                : status == 200 ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /** A request: host and path as the app named them, query and form fields, JSON body. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        private final Map<String, String> fields = new LinkedHashMap<String, String>();
        private final byte[] body;
        private final Headers headers;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            URI uri = exchange.getRequestURI();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = uri.getHost() != null ? uri.getHost() : hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            path = uri.getPath();
            parseFields(uri.getRawQuery());
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseFields(new String(body, "UTF-8"));
            }
        }

        /** A request header, or null. */
        public String header(String name) {
            return headers.getFirst(name);
        }

        /** A query or form field, or null. */
        public String field(String name) {
            return fields.get(name);
        }

        /** The JSON body; a request without one is a bad request. */
        public JsonNode json() {
            try {
                JsonNode node = body.length == 0 ? null : MAPPER.readTree(new String(body, "UTF-8"));
                if (node == null || !node.isObject()) {
                    throw new BadRequest("a JSON object is expected");
                }
                return node;
            } catch (IOException e) {
                throw new BadRequest("not JSON: " + e.getMessage());
            }
        }

        /** The "args" object of the portal's request envelopes (CommonRequestBean, RecomRequestBean). */
        public JsonNode args() {
            JsonNode args = json().path("args");
            if (!args.isObject()) {
                throw new BadRequest("no args");
            }
            return args;
        }

        private void parseFields(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The portal's reply envelope (ResultMainBean): flag and messages.data. */
    public static ObjectNode result(int flag, JsonNode data) {
        ObjectNode reply = JsonNodeFactory.instance.objectNode();
        reply.put("flag", flag);
        reply.putObject("messages").put("data", data);
        return reply;
    }
}
