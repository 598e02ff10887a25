// Stands in for the app's backend: file uploads (multipart or JSON text) and the media they are served as.
package com.lanremex.backend;

import java.nio.charset.StandardCharsets;

final class FileRoutes {
    private FileRoutes() {}

    static void register() {
        Backend.route("POST", "/api/v1/file/", FileRoutes::upload);
        Backend.route("GET", "/api/v1/media/(\\d+)/", FileRoutes::media);
    }

    /** Multipart {type, file} or JSON {type, name, content}; type 600 makes the file the uploader's avatar. */
    private static void upload(Req r) throws Exception {
        State.User u = r.user();
        String type = r.need("type").trim();
        if (type.equals("600") && (r.fileBytes == null || r.fileType == null || !r.fileType.startsWith("image/"))) {
            throw new Fail(400, "An avatar must be an image file.");
        }
        State.FileRec f;
        if (r.fileBytes != null) {
            if (r.fileBytes.length == 0) throw new Fail(400, "The submitted file is empty.");
            String contentType = r.fileType == null ? "application/octet-stream" : r.fileType;
            f = Backend.state.addFile(u.id, type, r.fileName, contentType.equals("image/jpg") ? "image/jpeg" : contentType, r.fileBytes);
        } else {
            String content = r.need("content");
            String name = r.str("name") == null ? "text.txt" : r.str("name");
            f = Backend.state.addFile(u.id, type, name, "text/plain; charset=utf-8", content.getBytes(StandardCharsets.UTF_8));
        }
        if (type.equals("600")) u.originAvatarUrl = "/api/v1/media/" + f.id + "/";
        r.json(201, Json.obj("file_id", f.id, "name", f.name, "type", type, "url", "/api/v1/media/" + f.id + "/"));
    }

    /** The stored bytes of a file id. */
    private static void media(Req r) throws Exception {
        State.FileRec f = Backend.state.files.get(r.argInt(0));
        if (f == null) throw new Fail(404, "Not found.");
        r.send(200, f.contentType, f.bytes);
    }
}
