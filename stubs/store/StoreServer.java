// Stand-in for the sticker store's API server (not served anywhere), under /api/v1: /token grants
// a token only for the app id and secret it is started with; /emojis/search checks token and
// signature and answers the stickers whose names hold the keyword; /images/ID.png serves each as
// a plain one-colour PNG.
// Run: java stubs/store/StoreServer.java PORT APP_ID APP_SECRET
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

public class StoreServer {

    private static final String[] STICKERS = {"hello", "hello kitty", "good night", "thanks"};

    public static HttpServer start(int port, String appId, String appSecret) throws IOException {
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/token", exchange -> {
            TreeMap<String, String> form = form(exchange);
            if (appId.equals(form.get("appid")) && appSecret.equals(form.get("secret"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                send(exchange, 200, "{\"status\":0,\"access_token\":\"" + token + "\",\"expires_in\":7200}");
            } else {
                send(exchange, 401, "{\"status\":401,\"message\":\"appid or secret refused\"}");
            }
        });
        server.createContext("/api/v1/emojis/search", exchange -> {
            TreeMap<String, String> form = form(exchange);
            String signature = form.remove("signature");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/v1";
            StringJoiner pairs = new StringJoiner("&");
            form.forEach((key, value) -> pairs.add(key + "=" + value));
            if (!tokens.contains(form.get("access_token"))) {
                send(exchange, 401, "{\"status\":401,\"message\":\"access_token refused\"}");
            } else if (!md5(base + "/emojis/search" + pairs).equalsIgnoreCase(signature)) {
                send(exchange, 403, "{\"status\":403,\"message\":\"signature refused\"}");
            } else {
                StringJoiner found = new StringJoiner(",");
                for (int i = 0; i < STICKERS.length; i++) {
                    if (STICKERS[i].contains(form.getOrDefault("keyword", ""))) {
                        found.add(String.format("{\"id\":\"%d\",\"name\":\"%s\",\"url\":\"%s/images/%d.png\"}", i, STICKERS[i], base, i));
                    }
                }
                send(exchange, 200, "{\"status\":0,\"emojis\":[" + found + "]}");
            }
        });
        server.createContext("/api/v1/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().replaceAll(".*/", "").replace(".png", "");
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(name.hashCode() * 0.23f, 0.6f, 0.9f);
            int[] pixels = new int[64 * 64];
            Arrays.fill(pixels, rgb);
            image.setRGB(0, 0, 64, 64, pixels, 0, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        });
        server.start();
        return server;
    }

    private static TreeMap<String, String> form(HttpExchange exchange) throws IOException {
        TreeMap<String, String> form = new TreeMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("store API stub: http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1");
    }
}
