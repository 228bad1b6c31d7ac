// Replacement of Google Drive (url_google), serving on this machine the REST calls the backup
// makes: about, list of the app folder's files, upload, download and delete. The files it is
// given are kept in a folder on disk; a call without an access token is refused with 401.
package drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static backend.BackendServer.answer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class DriveServer implements AutoCloseable {
    private final HttpServer server;
    /** The folder that holds the uploaded files, one file per id. */
    public final File folder;

    /** Starts on a free port of this machine, keeping its files in [folder]. */
    public DriveServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/drive/v3/about", this::about);
        server.createContext("/drive/v3/files", this::files);
        server.createContext("/upload/drive/v3/files", this::upload);
        server.start();
    }

    /** The base URL the app's setting key_url_google points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private boolean refused(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ") && token.length() > 7) return false;
        answer(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"Invalid Credentials\"}}");
        return true;
    }

    private void about(HttpExchange exchange) throws IOException {
        if (refused(exchange)) return;
        long used = 0;
        for (File file : stored()) used += file.length();
        answer(exchange, 200, "{\"kind\":\"drive#about\",\"user\":{\"kind\":\"drive#user\",\"me\":true},"
                + "\"storageQuota\":{\"usage\":\"" + used + "\"}}");
    }

    /** GET lists the files, GET {id}?alt=media gives one, DELETE {id} removes one. */
    private void files(HttpExchange exchange) throws IOException {
        if (refused(exchange)) return;
        String id = exchange.getRequestURI().getPath().substring("/drive/v3/files".length()).replace("/", "");
        File file = new File(folder, id);
        if (id.isEmpty()) {
            StringBuilder list = new StringBuilder("{\"kind\":\"drive#fileList\",\"files\":[");
            File[] files = stored();
            for (int i = 0; i < files.length; i++) {
                list.append(i > 0 ? "," : "").append("{\"kind\":\"drive#file\",\"id\":\"").append(files[i].getName()).append("\"}");
            }
            answer(exchange, 200, list.append("]}").toString());
        } else if (!file.isFile()) {
            answer(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found: " + id + "\"}}");
        } else if (exchange.getRequestMethod().equals("DELETE")) {
            Files.delete(file.toPath());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else {
            answer(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (refused(exchange)) return;
        String id = UUID.randomUUID().toString();
        try (InputStream in = exchange.getRequestBody()) {
            Files.write(new File(folder, id).toPath(), in.readAllBytes());
        }
        answer(exchange, 200, "{\"kind\":\"drive#file\",\"id\":\"" + id + "\"}");
    }

    private File[] stored() {
        File[] files = folder.listFiles(File::isFile);
        if (files == null) return new File[0];
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
