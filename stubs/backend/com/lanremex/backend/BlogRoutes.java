// Stands in for the app's backend: the blog list and featured posts from stubs/backend-data/blog.json,
// and each post's page and image at the post's own paths.
package com.lanremex.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class BlogRoutes {
    private BlogRoutes() {}

    static void register() {
        Backend.route("GET", "/api/v1/blog/", r -> r.json(200, State.page(r, posts(false), 5)));
        Backend.route("GET", "/api/v1/blog/featured/", r -> r.json(200, State.page(r, posts(true), 10)));
    }

    /** The posts, newest first, in the shape the list reads. */
    private static List<JSONObject> posts(boolean featuredOnly) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = Backend.state.posts;
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.optJSONObject(i);
            if (featuredOnly && !p.optBoolean("featured")) continue;
            list.add(Json.obj("id", i + 1, "title", p.optString("title"), "username", p.optString("username"),
                    "create_time", p.optLong("create_time"), "feed_image_url", p.optString("feed_image_url"),
                    "url", p.optString("url"), "is_featured", p.optBoolean("featured")));
        }
        list.sort((a, b) -> Long.compare(b.optLong("create_time"), a.optLong("create_time")));
        return list;
    }

    /** Serves a post's page (plain HTML built from its data) or its image; false when no post has this path. */
    static boolean servePage(Req r) throws Exception {
        JSONArray all = Backend.state.posts;
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.optJSONObject(i);
            if (r.path.equals(p.optString("feed_image_url"))) {
                r.send(200, "image/png", Files.readAllBytes(Backend.dataFile("placeholder.png").toPath()));
                return true;
            }
            if (r.path.equals(p.optString("url"))) {
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(esc(p.optString("title"))).append("</title></head><body><h1>").append(esc(p.optString("title")))
                        .append("</h1><p>").append(esc(p.optString("username"))).append(" · ")
                        .append(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(p.optLong("create_time") * 1000L)))
                        .append("</p><img src=\"").append(esc(p.optString("feed_image_url"))).append("\" alt=\"\">");
                JSONArray body = p.optJSONArray("body");
                for (int j = 0; body != null && j < body.length(); j++) html.append("<p>").append(esc(body.optString(j))).append("</p>");
                r.send(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
                return true;
            }
        }
        return false;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
