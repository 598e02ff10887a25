// Stands in for the app's backend: one request (path, query, token, body as JSON, form or
// multipart) and the ways to answer it.
package com.lanremex.backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final HttpExchange ex;
    final String method;
    final String path;
    final Map<String, String> query = new HashMap<>();
    String[] args = new String[0];
    /** The uploaded file part of a multipart body, if any. */
    byte[] fileBytes;
    String fileName;
    String fileType;
    private JSONObject body = new JSONObject();
    private String bodyError;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        path = ex.getRequestURI().getRawPath();
        parsePairs(ex.getRequestURI().getRawQuery(), query);
        byte[] data = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(data, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(data, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded") || (!text.trim().startsWith("{") && !type.contains("json"))) {
            Map<String, String> form = new HashMap<>();
            parsePairs(text, form);
            form.forEach((k, v) -> Json.put(body, k, v));
        } else if (!text.trim().isEmpty()) {
            try {
                body = new JSONObject(text);
            } catch (Exception e) {
                bodyError = "JSON parse error: " + e.getMessage();
            }
        }
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Fields become body values; the part with a filename becomes the file. */
    private void parseMultipart(byte[] data, String contentType) {
        int at = contentType.toLowerCase().indexOf("boundary=");
        if (at < 0) {
            bodyError = "Multipart body without a boundary.";
            return;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(data, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                fileBytes = bytes;
                fileName = filename;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) fileType = line.substring(13).trim();
                }
            } else {
                Json.put(body, name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    JSONObject body() {
        if (bodyError != null) throw new Fail(400, bodyError);
        return body;
    }

    /** A body field as text, or null. */
    String str(String key) {
        return Json.str(body(), key);
    }

    /** A body field that must not be blank. */
    String need(String key) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "The field \"" + key + "\" is required.");
        return v;
    }

    int argInt(int i) {
        try {
            return Integer.parseInt(args[i]);
        } catch (NumberFormatException e) {
            throw new Fail(404, "Not found.");
        }
    }

    /** The signed-in user from "Authorization: Token <t>"; 403 when missing or unknown. */
    State.User user() {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        auth = auth == null ? "" : auth.trim();
        State.User u = auth.startsWith("Token ") ? Backend.state.byToken(auth.substring(6).trim()) : null;
        if (u == null) throw new Fail(403, "Authentication credentials were not provided or are invalid.");
        return u;
    }

    /** The absolute address of this path on the host the request named. */
    String url(String pathAndQuery) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "https://" + (host == null || host.isEmpty() ? "www.backend.example" : host) + pathAndQuery;
    }

    int page() {
        try {
            return Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    void json(int status, Object json) throws IOException {
        send(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    void message(int status, String message) throws IOException {
        json(status, Json.obj("message", message));
    }

    void noContent() throws IOException {
        ex.sendResponseHeaders(204, -1);
    }

    void send(int status, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
