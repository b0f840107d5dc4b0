// Stand-in for the app's update server, which can't be had here. Run it as
//   java stubs/UpdateServer.java <port> <latest version> <folder> [<https port> <keystore.p12> <password>]
// A POST with the form field action=updateapp answers {"result":1} when its field version is
// lower than <latest version>, else {"result":0}; any other action answers 400. A GET serves the
// file at that path under <folder>, 404 when there is none. With the last three arguments the
// same answers also come over HTTPS, with the key from the PKCS12 keystore.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = Integer.parseInt(args[0]);
        int latest = Integer.parseInt(args[1]);
        Path folder = Path.of(args[2]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler handler = exchange -> {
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
        };
        server.createContext("/", handler);
        server.start();
        if (args.length > 3) {
            char[] password = args[5].toCharArray();
            KeyStore keystore = KeyStore.getInstance("PKCS12");
            try (var in = Files.newInputStream(Path.of(args[4]))) {
                keystore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keystore, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[3])), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", handler);
            https.start();
        }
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
