package com.norterio.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.norterio.stub.server.Http.fail;
import static com.norterio.stub.server.Http.ok;

/**
 * Real-name authentication endpoints of the server stand-in: the status of the logged-in account
 * (State.Account.authStatus), submitting for review (State.reviewAuth plays the reviewer) and the
 * OCR of an ID card photo the app uploaded. The OCR reads the stored photo's bytes as the card's
 * printed text and takes the name after "姓名" and the number after "公民身份号码".
 */
final class AuthApi implements StubServer.Area {

    private static final Pattern NAME = Pattern.compile("姓名\\s*(\\S+)");
    private static final Pattern NUMBER = Pattern.compile("公民身份号码\\s*(\\d{17}[\\dXx])");
    private static final String[] AUTH_KEYS = {"auth_name", "id_number", "auth_tel", "id_number_top_path", "id_number_bottom_path"};

    @Override
    public void register(StubServer s) {
        State state = s.state();
        s.http().route("GET", "/Mobile/AuthName/isAuth", true, req -> {
            State.Account account = state.account(req.session.uid);
            return ok(Json.obj("auth_status", account.authStatus, "id_number", account.auth.get("id_number")));
        });
        s.http().route("POST", "/Mobile/AuthName/authDo", true, req -> {
            State.Account account = state.account(req.session.uid);
            if (account.authStatus == 1) return fail("400", "已认证，无需重复提交");
            if (account.authStatus == 2) return fail("400", "认证审核中，请耐心等待");
            for (String key : AUTH_KEYS) {
                String value = req.param(key);
                if (value == null || value.isEmpty()) return fail("400", "请完善认证信息");
            }
            if (stored(s, req.param("id_number_top_path")) == null || stored(s, req.param("id_number_bottom_path")) == null) {
                return fail("400", "身份证照片不存在，请重新上传");
            }
            for (String key : AUTH_KEYS) account.auth.put(key, req.param(key));
            account.authStatus = 2;
            return ok("提交成功", "");
        });
        s.http().route("POST", "/Mobile/AuthName/ocrIdCard", true, req -> {
            byte[] card = stored(s, req.param("card"));
            if (card == null) return fail("400", "身份证照片不存在，请重新上传");
            String text = new String(card, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(text);
            Matcher number = NUMBER.matcher(text);
            if (!name.find() || !number.find()) return fail("400", "未识别到身份证信息，请重新上传");
            return ok(Json.obj("name", name.group(1), "id_card_number", number.group(1)));
        });
    }

    /** The bytes of a URL the file store gave out, or null. */
    private static byte[] stored(StubServer s, String url) {
        String prefix = s.files().url("");
        return url == null || !url.startsWith(prefix) ? null : s.files().get(url.substring(prefix.length()));
    }
}
