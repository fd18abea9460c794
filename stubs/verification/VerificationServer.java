// Stand-in for the purchase-verification web service: a loopback-only HTTPS server with a
// self-signed certificate made at start; answers paid only for product+token marked by markPaid.
package verification;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        server.createContext("/api/verify", verification::handle);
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

    /** POST verify: 200 paid for a product and token marked paid, 402 unpaid, 400 malformed. */
    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String key;
            try {
                JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                key = key(request.get("product").getAsString(), request.get("token").getAsString());
            } catch (RuntimeException e) {
                reply(exchange, 400, false, "malformed request");
                return;
            }
            if (paid.contains(key)) {
                reply(exchange, 200, true, "paid");
            } else {
                reply(exchange, 402, false, "unpaid");
            }
        }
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
