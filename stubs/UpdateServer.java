// Stand-in for the app's update server, which can't be had here. Run it as
//   java stubs/UpdateServer.java <port> <latest version> <folder>
// A POST with the form field action=updateapp answers {"result":1} when its field version is
// lower than <latest version>, else {"result":0}; any other action answers 400. A GET serves the
// file at that path under <folder>, 404 when there is none.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        int latest = Integer.parseInt(args[1]);
        Path folder = Path.of(args[2]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                if ("POST".equals(exchange.getRequestMethod())) {
                    Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    if ("updateapp".equals(form.get("action"))) {
                        int version = Integer.parseInt(form.getOrDefault("version", "0"));
                        send(exchange, 200, ("{\"result\":" + (version < latest ? 1 : 0) + "}").getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 400, "unknown action".getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                    if (file.startsWith(folder) && Files.isRegularFile(file)) send(exchange, 200, Files.readAllBytes(file));
                    else send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
            } catch (NumberFormatException e) {
                send(exchange, 400, "bad version".getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("UpdateServer listening on port " + port + ", latest version " + latest);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
