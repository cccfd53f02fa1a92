package com.norterio.stub.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The object storage the app uploads pictures to (in place of OSS): /Mobile/Tools/getSts hands out
 * temporary credentials with this server as the endpoint, PUT /&lt;bucket&gt;/&lt;key&gt; signed with
 * them stores the bytes, and /Mobile/OssCallback/iosCoverImage gives the URL of a stored key.
 */
final class OssApi implements StubServer.Area {

    /** AccessKeyId -> SecurityToken of the credentials handed out. */
    private final Map<String, String> credentials = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer s) {
        s.http().route("GET", "/Mobile/Tools/getSts", true, req -> {
            String keyId = "STS." + s.state().nextId();
            String token = s.state().randomText(24);
            credentials.put(keyId, token);
            return Http.ok(Json.obj("AccessKeyId", keyId, "AccessKeySecret", s.state().randomText(16),
                    "SecurityToken", token, "endpoint", s.httpUrl()));
        });
        s.http().route("PUT", "/nyfs/*", false, req -> {
            String auth = req.header("Authorization");
            // Real OSS checks the signature after the colon, an HMAC computed with the
            // AccessKeySecret; this stub reads only the AccessKeyId before the colon, so the
            // secret from getSts is never checked.
            String keyId = auth == null ? null : auth.replaceFirst("^OSS ([^:]*):.*$", "$1");
            String token = keyId == null ? null : credentials.get(keyId);
            if (token == null || !token.equals(req.header("x-oss-security-token"))) return Http.fail(403, "AccessDenied");
            String raw = req.path.substring("/nyfs/".length()).replace("+", "%2B");
            s.files().put(req.body, URLDecoder.decode(raw, StandardCharsets.UTF_8));
            return new Http.Reply("text/plain", new byte[0]);
        });
        s.http().route("GET", "/Mobile/OssCallback/iosCoverImage", true, req -> {
            String key = req.param("object_name");
            if (key == null || s.files().get(key) == null) return Http.fail("400", "文件不存在");
            return Http.ok(Json.obj("img_url", s.files().url(key)));
        });
    }
}
