// Stand-in for the app's own HTTP backend (not to be had): answers each request by its OP/op field with <OP>.json from a data folder.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on loopback on a free port. A request whose OP (or op) field names a file OP.json in the
 * data folder gets that file, with the text {base} replaced by this server's base URL; a GET whose
 * path names a file under the data folder gets that file; anything else gets HTTP 404. Every request
 * is kept, with its method, path and fields, so a run can read what the app sent.
 */
public class StubBackend {

    /** One request as it arrived: form, query and multipart fields (a file part by its file name). */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Call(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        public String op() {
            return fields.containsKey("OP") ? fields.get("OP") : fields.get("op");
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final File data;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    public StubBackend(File data) {
        this.data = data;
    }

    /** Starts the server and returns its base URL, ending in "/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String getBase() {
        return base;
    }

    public File getData() {
        return data;
    }

    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The requests that carried this OP, oldest first. */
    public List<Call> calls(String op) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls) {
            if (op.equals(call.op())) {
                found.add(call);
            }
        }
        return found;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        Call call = new Call(exchange.getRequestMethod(), path, fields);
        calls.add(call);

        File file = new File(data, path.substring(1));
        byte[] reply = null;
        if ("GET".equals(call.method) && path.length() > 1 && file.isFile()) {
            reply = Files.readAllBytes(file.toPath());
        } else if (call.op() != null && new File(data, call.op() + ".json").isFile()) {
            String text = new String(Files.readAllBytes(new File(data, call.op() + ".json").toPath()), StandardCharsets.UTF_8);
            reply = text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name != null) {
                fields.put(name, fileName != null ? fileName
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
