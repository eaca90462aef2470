// Stands in for the delivery backend: an HTTP server on 127.0.0.1 that takes the POSTed location points.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationBackend {
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    // Port 0 takes a free one.
    public LocationBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/locations";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject point = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (point.has("driver_id") && point.has("lat") && point.has("lng") && point.has("captured_at")) {
                received.add(point);
                status = 200;
            }
        } catch (JSONException notJson) {
            // The status stays 400.
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
