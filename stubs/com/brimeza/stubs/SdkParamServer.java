// Stand-in for the game's SDK-parameter server (test code, never shipped): an HTTPS server on
// 127.0.0.1:28077 that answers queryThirdSdkParams.thirdSdkName with that SDK's params from
// sdk-params.json beside it (code 1), or code 0 for a name it does not hold. Its key and
// certificate (made with keytool, for pay.example and multisdk.example) are sdk-param-server.p12,
// which surefire also gives the tests as their trust store.
package com.brimeza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkParamServer {
    public static final int PORT = 28077;
    private static final char[] STORE_PASSWORD = "sdk-param-server".toCharArray();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = SdkParamServer.class.getResourceAsStream("sdk-param-server.p12")) {
            store.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", SdkParamServer::answer);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The value the server holds for that SDK name and key, null when none. */
    public static String param(String sdkName, String key) throws IOException {
        JSONObject params = data().optJSONObject(sdkName);
        return params == null ? null : params.optString(key, null);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        JSONObject res = new JSONObject();
        try {
            String name = new JSONObject(read(exchange.getRequestBody()))
                    .getJSONObject("queryThirdSdkParams").getString("thirdSdkName");
            JSONObject params = data().optJSONObject(name);
            res.put("code", params == null ? 0 : 1);
            if (params != null) {
                res.put("params", params);
            }
            send(exchange, 200, new JSONObject().put("queryThirdSdkParamsRes", res).toString());
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e));
        }
    }

    private static JSONObject data() throws IOException {
        try (InputStream in = SdkParamServer.class.getResourceAsStream("sdk-params.json")) {
            return new JSONObject(read(in));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
