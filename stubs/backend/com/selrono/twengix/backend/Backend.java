// Stand-in for the app's backend, which is not available: a small HTTP server on this machine that
// answers the calls NetWorkRequest makes, computing each reply from the request and the users and
// posts in stubs/backend/backend.json.
package com.selrono.twengix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class Backend {

    private static Backend running;

    private final JsonArray users;
    private final JsonArray posts;

    private Backend(JsonObject data) {
        users = data.getAsJsonArray("users");
        posts = data.getAsJsonArray("posts");
    }

    /**
     * Serves on 127.0.0.1:port until the JVM ends; does nothing when that port is served already.
     */
    public static void start(int port) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        Backend backend = new Backend(JsonParser.parseString(Files.readString(Path.of("stubs/backend/backend.json"))).getAsJsonObject());
        running = backend;
        server.createContext("/", backend::handle);
        server.start();
    }

    /**
     * The users that the backend started in this JVM serves; a test may change them for a case.
     */
    public static JsonArray users() {
        return running.users;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Long> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], Long.parseLong(keyValue[1]));
            }
        }
        JsonObject reply = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        switch (path) {
            case "/home/data":
            case "/user/register":
            case "/user/edit":
                reply.add("data", JsonNull.INSTANCE);
                break;
            case "/user/list":
                long sex = query.get("sex");
                reply.add("data", page(users, query, user -> sex == 0 || user.get("sex").getAsLong() == sex));
                break;
            case "/circle/list":
                long userId = query.get("userId");
                long status = query.get("status");
                JsonArray circles = new JsonArray();
                for (JsonElement post : page(posts, query, post -> (userId == 0 || post.get("userId").getAsLong() == userId)
                        && post.get("status").getAsLong() == status)) {
                    circles.add(circle(post.getAsJsonObject()));
                }
                reply.add("data", circles);
                break;
            default:
                reply.addProperty("code", 404);
                reply.addProperty("msg", "no such call: " + path);
        }
        if (!reply.has("code")) {
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The rows that pass the filter, page "page" (from 1) of "size" rows.
     */
    private static JsonArray page(JsonArray rows, Map<String, Long> query, Predicate<JsonObject> filter) {
        long skip = (query.get("page") - 1) * query.get("size");
        JsonArray page = new JsonArray();
        for (JsonElement row : rows) {
            if (filter.test(row.getAsJsonObject()) && skip-- <= 0 && page.size() < query.get("size")) {
                page.add(row);
            }
        }
        return page;
    }

    /**
     * A post as the app reads it: its user, its text and likes, and its images if it has any.
     */
    private JsonObject circle(JsonObject post) {
        JsonObject circle = new JsonObject();
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("userId").equals(post.get("userId"))) {
                circle.add("userVo", user);
            }
        }
        JsonObject circleVo = new JsonObject();
        circleVo.add("id", post.get("id"));
        circleVo.add("content", post.get("content"));
        circleVo.add("likes", post.get("likes"));
        circle.add("circleVo", circleVo);
        if (post.has("images")) {
            JsonArray resources = new JsonArray();
            for (JsonElement url : post.getAsJsonArray("images")) {
                JsonObject resource = new JsonObject();
                resource.add("url", url);
                resources.add(resource);
            }
            circle.add("circleResourceVos", resources);
        }
        return circle;
    }
}
