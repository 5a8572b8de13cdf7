/*
 * Replacement for the update-configuration server that UpdateChecker asks (ApiConfig.HOST/PATH),
 * which can't be had here. JDK only: an HTTPS server on this machine's loopback, port 443, that
 * answers GET /tingapi/cfg with the versions it was started with. Its key is the self-signed
 * api.example.jks beside it; the hosts file beside it points api.example at this machine.
 * Run: java -Djavax.net.ssl.trustStore=stubs/server/api.example.jks stubs/server/UpdateServer.java <suggest> <force>
 */
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    public static HttpsServer start(int suggest, int force) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(
                System.getProperty("javax.net.ssl.trustStore", "stubs/server/api.example.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        final byte[] body = ("{\"error\":0,\"up_suggest\":" + suggest + ",\"up_force\":" + force + "}")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/tingapi/cfg", exchange -> {
            boolean get = "GET".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(get ? 200 : 405, get ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (get) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("update server on https://api.example/tingapi/cfg: suggest " + args[0] + ", force " + args[1]);
    }
}
