/*
 * Stand-in for the feed server, which can't be had here: serves stubs/feed on localhost.
 */
package feedserver;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

public class FeedServer {

    public static HttpServer start(String feedUrl) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress("localhost", new URL(feedUrl).getPort()), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs/feed", exchange.getRequestURI().getPath());
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                Files.copy(file.toPath(), exchange.getResponseBody());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
