// Replacement of the app-config server, which can't be had here: answers GetList from a data file
// (channelId, appName, AppID, AppUrl), read at each request. Run: java stubs/appserver/AppServer.java PORT FILE
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

public class AppServer {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app.ashx", exchange -> {
            List<String> query = Arrays.asList(String.valueOf(exchange.getRequestURI().getQuery()).split("&"));
            byte[] body = new byte[0];
            for (String line : Files.readAllLines(data)) {
                String[] entry = line.split("\t", -1);
                if (entry.length == 4 && query.contains("action=GetList") && query.contains("channelId=" + entry[0])
                        && query.contains("appName=" + entry[1])) {
                    body = String.format("{\"AppID\":\"%s\",\"AppUrl\":\"%s\"}", entry[2], entry[3])
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }
}
