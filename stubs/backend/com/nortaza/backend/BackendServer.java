/*
 * Stands in for the app's community backend, which is not available here.
 * It keeps users, questions, comments, likes and reports in memory and
 * answers what the app asks over HTTP with JSON. Nothing is canned: every
 * answer is built from what was posted to it earlier.
 */
package com.nortaza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    static class User { int id; String loginId, name, email; }
    static class Question { int id, userId, inappropriate; String text, location, dateTime; }
    static class Comment { int id, questionId, userId; String text, dateTime; }
    static class Like { int id, commentId, userId, status; }

    /** A request the server refuses; carries the HTTP status to answer with. */
    static class Bad extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        Bad(int code, String message) { super(message); this.code = code; }
    }

    private final Map<String, String> places;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Question> questions = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Like> likes = new LinkedHashMap<>();
    private int nextUser = 1, nextQuestion = 1, nextComment = 1, nextLike = 1;
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(Map<String, String> places) {
        this.places = places;
    }

    public String start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind backend server", e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            JsonObject body = path.equals("location") ? null : readBody(exchange);
            synchronized (this) {
                answer = body == null ? location(caller) : path.isEmpty() ? action(body) : rest(path, body);
            }
        } catch (Bad e) {
            code = e.code;
            answer = json("status", "error", "message", e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            answer = json("status", "error", "message", "bad request: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException, Bad {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonElement parsed = new JsonParser().parse(text);
        if (parsed == null || !parsed.isJsonObject()) throw new Bad(400, "body must be a JSON object");
        return parsed.getAsJsonObject();
    }

    private JsonObject location(String address) throws Bad {
        String place = places.get(address);
        if (place == null) throw new Bad(404, "unknown address");
        int cut = place.indexOf(", ");
        return json("status", "success", "city", cut < 0 ? place : place.substring(0, cut),
                "country", cut < 0 ? "" : place.substring(cut + 2));
    }

    // ---- POST "/" with {"action": ...}

    private JsonObject action(JsonObject body) throws Bad {
        String action = need(body, "action");
        JsonArray list = new JsonArray();
        if (action.equals("getAllQuestionsWithComments")) {
            for (Question q : newestFirst()) {
                list.add(json("question_location", q.location, "question", q.text,
                        "name", users.get(q.userId).name, "question_date_time", q.dateTime,
                        "no_of_comments", commentsOf(q.id).size(), "inappropriate_count", q.inappropriate,
                        "question_id", q.id, "user_id", q.userId));
            }
            return json("Questions", list);
        } else if (action.equals("getUserQuestions")) {
            User user = user(body);
            for (Question q : newestFirst()) {
                if (q.userId != user.id) continue;
                list.add(json("location", q.location, "question", q.text,
                        "name", user.name, "question_date_time", q.dateTime,
                        "no_of_comments", commentsOf(q.id).size(), "inappropriate_count", q.inappropriate,
                        "question_id", String.valueOf(q.id),
                        "status", q.inappropriate > 0 ? "reported" : "active"));
            }
            return json("Questions", list);
        } else if (action.equals("getAllUsersQuestionComments")) {
            for (Comment c : commentsOf(question(body).id)) {
                JsonArray userLikes = new JsonArray();
                int liked = 0;
                for (Like l : likes.values()) {
                    if (l.commentId != c.id) continue;
                    if (l.status == 1) liked++;
                    userLikes.add(json("id", l.id, "like_status", l.status, "user_id", l.userId));
                }
                list.add(json("comment", c.text, "name", users.get(c.userId).name,
                        "comment_date_time", c.dateTime, "comment_id", c.id,
                        "liked_count", String.valueOf(liked), "user_comment_likes", userLikes));
            }
            return json("Comments", list);
        }
        throw new Bad(400, "unknown action: " + action);
    }

    // ---- REST calls

    private JsonObject rest(String path, JsonObject body) throws Bad {
        switch (path) {
            case "login": {
                String loginId = need(body, "user_login_id");
                User user = null;
                for (User u : users.values()) if (u.loginId.equals(loginId)) user = u;
                if (user == null) {
                    user = new User();
                    user.id = nextUser++;
                    user.loginId = loginId;
                    users.put(user.id, user);
                }
                user.name = text(body, "name");
                user.email = text(body, "email");
                return json("status", "success", "user_id", user.id, "user_login_id", user.loginId,
                        "name", user.name, "email", user.email);
            }
            case "postquestion": {
                Question q = new Question();
                q.userId = user(body).id;
                q.text = need(body, "question");
                q.location = text(body, "question_location");
                q.dateTime = text(body, "question_date_time");
                q.id = nextQuestion++;
                questions.put(q.id, q);
                return json("status", "success", "question_id", q.id);
            }
            case "postcomment": {
                Comment c = new Comment();
                c.userId = user(body).id;
                c.questionId = question(body).id;
                c.text = need(body, "comment");
                c.dateTime = text(body, "comment_date_time");
                c.id = nextComment++;
                comments.put(c.id, c);
                return json("status", "success", "comment_id", c.id);
            }
            case "commentlike":
                return json("status", "success", "id", setLike(body, 1).id);
            case "updatecommentlike": {
                int status = number(body, "like_status");
                if (status != 0 && status != 1) throw new Bad(400, "like_status must be 0 or 1");
                setLike(body, status);
                return json("status", "success");
            }
            case "deletequestion": {
                Question q = question(body);
                if (q.userId != number(body, "user_id")) throw new Bad(400, "question belongs to another user");
                for (Comment c : commentsOf(q.id)) {
                    likes.values().removeIf(l -> l.commentId == c.id);
                    comments.remove(c.id);
                }
                questions.remove(q.id);
                return json("status", "success");
            }
            case "report":
                question(body).inappropriate = number(body, "inappropriate_count");
                return json("status", "success");
            default:
                throw new Bad(400, "unknown call: " + path);
        }
    }

    private Like setLike(JsonObject body, int status) throws Bad {
        int commentId = number(body, "comment_id");
        if (!comments.containsKey(commentId)) throw new Bad(400, "unknown comment_id " + commentId);
        int userId = user(body).id;
        for (Like l : likes.values()) {
            if (l.commentId == commentId && l.userId == userId) {
                l.status = status;
                return l;
            }
        }
        Like like = new Like();
        like.id = nextLike++;
        like.commentId = commentId;
        like.userId = userId;
        like.status = status;
        likes.put(like.id, like);
        return like;
    }

    // ---- helpers

    private List<Question> newestFirst() {
        List<Question> list = new ArrayList<>(questions.values());
        Collections.reverse(list);
        return list;
    }

    private List<Comment> commentsOf(int questionId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.questionId == questionId) list.add(c);
        return list;
    }

    private User user(JsonObject body) throws Bad {
        User user = users.get(number(body, "user_id"));
        if (user == null) throw new Bad(400, "unknown user_id");
        return user;
    }

    private Question question(JsonObject body) throws Bad {
        Question q = questions.get(number(body, "question_id"));
        if (q == null) throw new Bad(400, "unknown question_id");
        return q;
    }

    /** A string field, "" when missing or null. */
    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A string field that must be present and not blank. */
    private static String need(JsonObject body, String key) throws Bad {
        String value = text(body, key);
        if (value.trim().isEmpty()) throw new Bad(400, "missing " + key);
        return value;
    }

    /** An int field, sent either as a JSON number or as a string. */
    private static int number(JsonObject body, String key) throws Bad {
        String value = need(body, key).trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Bad(400, key + " is not a number: " + value);
        }
    }

    /** Builds an object from key, value pairs; values are strings, numbers or JSON elements. */
    private static JsonObject json(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) out.add(key, (JsonElement) value);
            else if (value instanceof Number) out.addProperty(key, (Number) value);
            else out.addProperty(key, value == null ? "" : value.toString());
        }
        return out;
    }
}
