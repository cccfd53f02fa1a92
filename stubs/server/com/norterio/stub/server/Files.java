package com.norterio.stub.server;

import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's file store (in place of the object storage the app uploads to): bytes kept
 * under a key and served back at GET /files/&lt;key&gt;.
 */
public final class Files {

    private final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private final StubServer server;

    Files(StubServer server) {
        this.server = server;
        server.http().route("GET", "/files/*", false, req -> {
            byte[] bytes = store.get(req.path.substring("/files/".length()));
            if (bytes == null) {
                Http.Reply missing = Http.fail("404", "文件不存在");
                missing.status = 404;
                return missing;
            }
            String type = URLConnection.guessContentTypeFromName(req.path);
            return new Http.Reply(type == null ? "application/octet-stream" : type, bytes);
        });
    }

    /** Keeps bytes under key (e.g. "Ios/CoverImage/a.jpg") and returns the URL they are served at. */
    public String put(byte[] bytes, String key) {
        store.put(key, bytes);
        return url(key);
    }

    public byte[] get(String key) {
        return store.get(key);
    }

    public String url(String key) {
        return server.httpUrl() + "/files/" + key;
    }
}
