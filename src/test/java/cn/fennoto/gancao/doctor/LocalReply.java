package cn.fennoto.gancao.doctor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.fennoto.gancao.doctor.utils.StringCrypto;

/**
 * A small local server for the replies that the server stand-in never gives (status -1, -4,
 * -10000, an HTTP error, a body that does not decode). While it runs, App's URL roots point at
 * it; close() points them back at the stand-in. An endpoint with no reply set answers 404.
 */
public final class LocalReply implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, Object[]> replies = new ConcurrentHashMap<>();
    public final List<String> served = new CopyOnWriteArrayList<>();

    private LocalReply() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            path = path.substring(path.indexOf("index.php") + "index.php".length()).replaceAll("/{2,}", "/");
            served.add(path);
            Object[] reply = replies.getOrDefault(path, new Object[]{404, "no endpoint"});
            byte[] bytes = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders((Integer) reply[0], bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static LocalReply start() throws IOException {
        return new LocalReply();
    }

    /** The body as it is, with that HTTP code. */
    public LocalReply answer(String endpoint, int httpCode, String body) {
        replies.put(endpoint, new Object[]{httpCode, body});
        return this;
    }

    /** A reply encrypted as the server encrypts its replies. */
    public LocalReply json(String endpoint, String json) {
        return answer(endpoint, 200, StringCrypto.encrypt(json));
    }

    public LocalReply status(String endpoint, int status, String msg) {
        return json(endpoint, "{\"status\":" + status + ",\"msg\":\"" + msg + "\",\"data\":null}");
    }

    /** Points App's URL roots at a port where nothing listens. */
    public static void pointAtNothing() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        pointAt("http://127.0.0.1:" + port + "/");
    }

    private static void pointAt(String root) {
        System.setProperty(App.SERVER_PROPERTY, root);
        App.getInstance().setEnvironment(AppConfig.Environment2.RELEASE);
    }

    @Override
    public void close() throws IOException {
        server.stop(0);
        Host.backend();
    }
}
