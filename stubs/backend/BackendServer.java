// Replacement of the app's own backend (url_system), serving on this machine: GET /version
// answers the version settings of each flavour from its data file (stubs/backend/version.json);
// POST /checkout confirms a purchase only when its token is among the paid ones it holds (none
// unless a test adds one), else refuses with 402.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer implements AutoCloseable {
    private final HttpServer server;
    /** The purchase tokens that were paid. */
    public final Set<String> paidTokens = new HashSet<>();

    /** Starts on a free port of this machine. */
    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/checkout", this::checkout);
        server.createContext("/version", exchange -> answer(exchange, 200,
                new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/version.json")), StandardCharsets.UTF_8)));
        server.start();
    }

    /** The base URL the app's setting key_url_system points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void checkout(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher token = Pattern.compile("\"purchaseToken\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        boolean paid = token.find() && paidTokens.contains(token.group(1));
        answer(exchange, paid ? 200 : 402, paid ? "{\"status\":true}" : "{\"status\":false,\"message\":\"The purchase is not paid\"}");
    }

    /** A JSON answer with [code]. */
    public static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
