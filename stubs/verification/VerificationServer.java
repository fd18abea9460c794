// Stand-in for the purchase-verification web service: a loopback-only HTTPS server with a
// self-signed certificate made at start; answers paid only for product+token marked by markPaid.
package verification;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class VerificationServer {
    private static final int MAX_BODY_BYTES = 64 * 1024;
    private static final char[] TRUST_STORE_PASSWORD = "changeit".toCharArray();

    private final HeldCertificate certificate;
    private final HttpsServer server;
    private final ExecutorService executor;
    private final Set<String> paid = ConcurrentHashMap.newKeySet();

    private VerificationServer(HeldCertificate certificate, HttpsServer server, ExecutorService executor) {
        this.certificate = certificate;
        this.server = server;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = any free port). */
    public static VerificationServer start(int port) throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder()
                .commonName("localhost")
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("127.0.0.1")
                .build();
        SSLContext sslContext = new HandshakeCertificates.Builder()
                .heldCertificate(certificate)
                .build()
                .sslContext();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 16);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                ssl.setProtocols(new String[] {"TLSv1.3", "TLSv1.2"});
                params.setSSLParameters(ssl);
            }
        });
        ExecutorService executor = Executors.newFixedThreadPool(2);
        server.setExecutor(executor);
        VerificationServer verification = new VerificationServer(certificate, server, executor);
        server.createContext("/api/", verification::handle);
        server.start();
        return verification;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://localhost:" + port() + "/api/";
    }

    /** Test-only: the only way to make the server answer "paid" for this product and token. */
    public void markPaid(String product, String token) {
        paid.add(key(product, token));
    }

    /** Writes a PKCS12 trust store (password "changeit") holding this server's certificate. */
    public File writeTrustStore(File file) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, TRUST_STORE_PASSWORD);
            store.setCertificateEntry("verification-server", certificate.certificate());
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, TRUST_STORE_PASSWORD);
            }
            return file;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot write trust store", e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static String key(String product, String token) {
        return product + '\n' + token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"/api/verify".equals(exchange.getRequestURI().getPath())) {
                reply(exchange, 404, false, "not found");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "POST");
                reply(exchange, 405, false, "method not allowed");
                return;
            }
            String body = readBody(exchange.getRequestBody());
            JsonObject request = body == null ? null : parse(body);
            if (request == null) {
                reply(exchange, 400, false, "malformed request");
                return;
            }
            String product = request.get("product").getAsString();
            String token = request.get("token").getAsString();
            if (paid.contains(key(product, token))) {
                reply(exchange, 200, true, "paid");
            } else {
                reply(exchange, 402, false, "unpaid");
            }
        }
    }

    /** Returns the request object when it has users (array of strings), product and token. */
    private static JsonObject parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            if (!isText(object.get("product")) || !isText(object.get("token"))) {
                return null;
            }
            JsonElement users = object.get("users");
            if (users == null || !users.isJsonArray()) {
                return null;
            }
            for (JsonElement user : (JsonArray) users) {
                if (!isText(user)) {
                    return null;
                }
            }
            return object;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isText(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && !element.getAsString().isEmpty();
    }

    /** Reads the body, or returns null when it is larger than MAX_BODY_BYTES. */
    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
            if (bytes.size() > MAX_BODY_BYTES) {
                return null;
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, boolean success, String data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("data", data);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        File trustStore = new File(args.length > 1 ? args[1] : "target/verification-truststore.p12");
        VerificationServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        server.writeTrustStore(trustStore);
        System.out.println("Verification server: " + server.baseUrl());
        System.out.println("Trust store: " + trustStore.getAbsolutePath() + " (PKCS12, password changeit)");
        new CountDownLatch(1).await();
    }
}
