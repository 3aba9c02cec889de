// Stand-in for the chat app's API server (not served anywhere): /friends/attentionList answers the
// attention list of the user whose access_token it gets, from a data file of lines
// "token TAB toUserId TAB toNickName TAB remarkName"; an unknown token gets resultCode 1030101.
// Run: java stubs/im/ImServer.java PORT stubs/im/attention.txt
package im;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class ImServer {

    public static HttpServer start(int port, Path data) throws IOException {
        List<String> lines = Files.readAllLines(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/friends/attentionList", exchange -> {
            String token = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : (query == null ? "" : query).split("&")) {
                if (pair.startsWith("access_token=")) {
                    token = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
                }
            }
            StringBuilder items = new StringBuilder();
            for (String line : lines) {
                String[] f = line.split("\t", -1);
                if (f.length == 4 && f[0].equals(token)) {
                    items.append(items.length() > 0 ? "," : "").append(String.format(
                            "{\"toUserId\":\"%s\",\"toNickName\":\"%s\",\"remarkName\":\"%s\"}", f[1], f[2], f[3]));
                }
            }
            String body = items.length() > 0 ? "{\"resultCode\":1,\"data\":[" + items + "]}"
                    : "{\"resultCode\":1030101,\"resultMsg\":\"access_token is invalid\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("chat API stub: http://127.0.0.1:" + server.getAddress().getPort() + "/friends/attentionList");
    }
}
