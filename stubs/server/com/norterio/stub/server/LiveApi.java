package com.norterio.stub.server;

import java.awt.Color;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.norterio.stub.server.Http.fail;
import static com.norterio.stub.server.Http.ok;

/**
 * Live screen endpoints of the server stand-in: the push URL of a room (rtmp on the host the app
 * asked), the share poster data and its images, the chat record, online times, the user lists
 * with their limits (forbid, shut_up, shield), tags and assistants, and the smiley images. The
 * users are those the chat socket saw enter the room; their limits, tags and role also show in
 * the socket's online list.
 */
final class LiveApi implements StubServer.Area {

    private static final Pattern SMILEY = Pattern.compile("/Public/Home/Images/(Faces|newFaces)/([1-9]\\d*)\\.png");
    private static final List<String> LIMITS = Arrays.asList("forbid", "shut_up", "shield");
    /** The tags every account starts with: title and colour. */
    private static final String[][] TAGS = {{"意向客户", "#FF6600"}, {"老客户", "#1890FF"}, {"重点关注", "#FF0E4C"}};
    private static final int PAGE = 20, CHAT_PAGE = 25;

    private State state;
    private StubServer server;
    /** Each user's limits, role and tags in a room, by room id + "/" + wusId. */
    private final Map<String, Fan> fans = new HashMap<>();
    /** Each account's tags, by uid. */
    private final Map<String, List<Map<String, Object>>> tags = new HashMap<>();

    private static final class Fan {
        final Set<String> limits = new LinkedHashSet<>();
        final Set<Integer> tagIds = new LinkedHashSet<>();
        boolean assistant;
    }

    @Override
    public void register(StubServer s) {
        server = s;
        state = s.state();
        Http http = s.http();
        s.chat().userFields = (client, row) -> {
            if (client.wusId == null) return;
            State.Room room = state.room(client.roomId);
            Fan fan = fan(client.roomId, client.wusId);
            row.put("is_assistant", fan.assistant);
            row.put("is_forbid", fan.limits.contains("forbid") ? 1 : 0);
            row.put("is_shut_up", fan.limits.contains("shut_up") ? 1 : 0);
            row.put("is_shield", fan.limits.contains("shield"));
            row.put("tags", tagsOf(room.ownerUid, fan));
        };
        http.route("GET", "/Mobile/Index/getPushUrl", true, req -> {
            State.Room room = state.ownRoom(req.session.uid, req.param("room_id"));
            if (room == null) return fail("400", "直播间不存在");
            return ok(Json.obj("push_url", "rtmp://" + host(req) + "/live/" + room.id));
        });
        http.route("GET", "/Mobile/Room/getInviteInfo", true, req -> {
            State.Room room = state.ownRoom(req.session.uid, req.param("room_id"));
            if (room == null) return fail("400", "直播间不存在");
            return ok(invite(room, state.account(room.ownerUid)));
        });
        http.route("GET", "/Live/Share/*", false, req -> {
            String name = req.path.substring("/Live/Share/".length());
            if (name.equals("poster.png")) return new Http.Reply("image/png", Files.png(750, 1334, 0xFFFFF4E6, false));
            if (name.equals("avatar.png")) return new Http.Reply("image/png", Files.png(96, 96, 0xFF4180F2, true));
            if (name.equals("qr.png") && req.param("text") != null) return new Http.Reply("image/png", Files.qr(req.param("text")));
            return fail(404, "文件不存在");
        });
        // The smiley images: one placeholder face for each code the app knows (75 old, 205 new),
        // each in its own colour, its hue computed from the code.
        http.route("GET", "/Public/Home/Images/*", false, req -> {
            Matcher m = SMILEY.matcher(req.path);
            if (!m.matches() || Integer.parseInt(m.group(2)) > (m.group(1).equals("Faces") ? 75 : 205)) return fail(404, "文件不存在");
            int code = Integer.parseInt(m.group(2)) + (m.group(1).equals("Faces") ? 0 : 100);
            return new Http.Reply("image/png", Files.png(32, 32, Color.HSBtoRGB(code * 0.618034f % 1, 0.8f, 0.9f), true));
        });
        // The room's say messages, newest first, 25 a page.
        http.route("POST", "/Wx/Interact/getChatRecord", true, req -> {
            State.Room room = state.ownRoom(req.session.uid, req.param("appid"));
            if (room == null) return fail("400", "直播间不存在");
            List<Map<String, Object>> chat = new ArrayList<>(room.chat);
            Collections.reverse(chat);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> msg : Http.page(chat, req.param("chat_page"), CHAT_PAGE)) rows.add(record(room, msg));
            return ok(rows);
        });
        http.route("POST", "/Wx/WechatUser/getOnlineTime", true, req -> {
            String roomId = req.param("room_id");
            List<Object> rows = new ArrayList<>();
            for (String wusId : String.valueOf(req.param("wechat_user_space_id")).split(",")) {
                Long seconds = server.chat().onlineSeconds(roomId, wusId);
                if (seconds != null) rows.add(Json.obj("wechat_user_space_id", wusId, "time", seconds));
            }
            return ok(rows);
        });
        http.route("GET", "/wx/room/getAllWechatUserList", true, req -> users(req, null));
        http.route("GET", "/wx/room/getWechatUserList", true, req -> {
            if (!LIMITS.contains(req.param("type"))) return fail("400", "类型错误");
            return users(req, req.param("type"));
        });
        http.route("POST", "/wx/room/wechatUserOpt", true, req -> limit(req, true));
        http.route("POST", "/wx/room/wechatUserCancelOpt", true, req -> limit(req, false));
        http.route("POST", "/Wx/WechatUser/banIp", true, req -> {
            for (State.Room room : state.roomsOf(req.session.uid)) {
                for (ChatServer.Client c : server.chat().online(room.id)) {
                    if (c.id.equals(req.param("client_id")) && c.ip.equals(req.param("ip"))) {
                        server.chat().leave(c);
                        return ok("拉黑成功", "");
                    }
                }
            }
            return fail("400", "用户不在线");
        });
        http.route("GET", "/Mobile/Ucenter/getTagList", true, req -> ok(tags(req.session.uid)));
        http.route("POST", "/Mobile/Ucenter/markTag", true, req -> tag(req, true));
        http.route("POST", "/Mobile/Ucenter/unmarkTag", true, req -> tag(req, false));
        http.route("POST", "/wx/HolyApp/setRoomAssistant", true, req -> assistant(req, true));
        http.route("POST", "/wx/HolyApp/delRoomAssistant", true, req -> assistant(req, false));
    }

    /** The share data of room, with the LiveRoomShareInfoBean keys. */
    private Map<String, Object> invite(State.Room room, State.Account owner) throws IOException {
        String watch = server.httpUrl() + "/h5/live/" + room.id;
        String mini = "pages/live/index?room_id=" + room.id;
        long seconds = room.seconds("start_time");
        Date date = new Date((seconds > 0 ? seconds : room.created) * 1000);
        return Json.obj("room_uid", Integer.parseInt(room.ownerUid), "room_id", room.id,
                "default", server.httpUrl() + "/Live/Share/poster.png",
                "wxa_code_url", qrUrl(mini), "watch_url", watch, "watch_url_qr", qrUrl(watch),
                "week", new SimpleDateFormat("EEEE", Locale.CHINA).format(date),
                "day", new SimpleDateFormat("MM月dd日").format(date), "hour", new SimpleDateFormat("HH:mm").format(date),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date),
                "name", room.name, "push_app_nick", room.name, "app_cover", room.fields.get("app_cover_mobile"),
                "wechat_user_name", owner.nickname,
                "wechat_user_photo", owner.photo != null ? owner.photo : server.httpUrl() + "/Live/Share/avatar.png",
                "live_type", room.fields.get("live_type"), "style_type", 1, "groom", null, "bride", null);
    }

    private String qrUrl(String text) throws IOException {
        return server.httpUrl() + "/Live/Share/qr.png?text=" + URLEncoder.encode(text, StandardCharsets.UTF_8.name());
    }

    /** One say message as the app's CommentBoardItemBean reads it; content is JSON text. */
    private Map<String, Object> record(State.Room room, Map<String, Object> msg) {
        String unionid = (String) msg.get("unionid");
        String role = null;
        for (ChatServer.Client c : server.chat().visitors(room.id)) {
            if (c.unionid.equals(unionid)) role = role(room, c);
        }
        return Json.obj("id", msg.get("row_id"), "unionid", unionid, "content", Json.write(msg.get("content")),
                "from_client_name", msg.get("from_client_name"), "client_photo", msg.get("from_client_photo"),
                "msg_type", msg.get("msg_type"), "master_txt", role, "to_unionid", msg.get("to_unionid"),
                "to_nick", msg.get("to_nick"), "date_time", msg.get("time"), "msg_audit", 1);
    }

    /** The room's users (all, or those with limit), filtered by name and tag, 20 a page. */
    private Http.Reply users(Http.Req req, String limit) {
        State.Room room = state.ownRoom(req.session.uid, req.param("room_id"));
        if (room == null) return fail("400", "直播间不存在");
        String name = req.param("name");
        int tagId = req.param("tag_id") == null ? 0 : Integer.parseInt(req.param("tag_id"));
        List<ChatServer.Client> online = server.chat().online(room.id);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ChatServer.Client c : server.chat().visitors(room.id)) {
            Fan fan = fan(room.id, c.wusId);
            if (limit != null && !fan.limits.contains(limit)) continue;
            if (name != null && !name.isEmpty() && !c.name.contains(name)) continue;
            if (tagId != 0 && !fan.tagIds.contains(tagId)) continue;
            boolean isOnline = false;
            for (ChatServer.Client o : online) isOnline |= c.wusId.equals(o.wusId);
            rows.add(Json.obj("wechat_user_space_id", c.wusId, "unionid", c.unionid, "name", c.name, "photo", c.photo,
                    "role_desc", role(room, c), "area", "本地", "device", c.terminal, "online_status", isOnline ? 1 : 0,
                    "forbid", fan.limits.contains("forbid") ? 1 : 0, "shut_up", fan.limits.contains("shut_up") ? 1 : 0,
                    "shield", fan.limits.contains("shield") ? 1 : 0, "tags", tagsOf(room.ownerUid, fan)));
        }
        return ok(Http.page(rows, req.param("page"), PAGE));
    }

    private String role(State.Room room, ChatServer.Client c) {
        if (room.ownerUid.equals(c.uid)) return "总管理";
        return c.wusId != null && fan(room.id, c.wusId).assistant ? "助理" : "";
    }

    private Http.Reply limit(Http.Req req, boolean set) {
        State.Room room = state.ownRoom(req.session.uid, req.param("room_id"));
        String opt = req.param("opt");
        String wusId = req.param("wechat_user_space_id");
        if (room == null) return fail("400", "直播间不存在");
        if (!LIMITS.contains(opt)) return fail("400", "操作类型错误");
        if (!visited(room, wusId)) return fail("400", "用户不存在");
        if (set) fan(room.id, wusId).limits.add(opt);
        else fan(room.id, wusId).limits.remove(opt);
        return ok("操作成功", "");
    }

    private Http.Reply assistant(Http.Req req, boolean set) {
        State.Room room = state.ownRoom(req.session.uid, req.param("room_id"));
        String wusId = req.param("wechat_user_space_id");
        if (room == null) return fail("400", "直播间不存在");
        if (!visited(room, wusId)) return fail("400", "用户不存在");
        fan(room.id, wusId).assistant = set;
        return ok("操作成功", "");
    }

    /** markTag replaces the user's tags with tag_id (comma-joined); unmarkTag removes those. */
    private Http.Reply tag(Http.Req req, boolean mark) {
        State.Room room = state.ownRoom(req.session.uid, req.param("room_id"));
        String wusId = req.param("wechat_user_space_id");
        if (room == null) return fail("400", "直播间不存在");
        if (!visited(room, wusId)) return fail("400", "用户不存在");
        Set<Integer> ids = new LinkedHashSet<>();
        List<Map<String, Object>> all = tags(req.session.uid);
        for (String id : String.valueOf(req.param("tag_id")).split(",")) {
            if (id.isEmpty()) continue;
            if (Json.byId(all, id) == null) return fail("400", "标签不存在");
            ids.add(Integer.parseInt(id));
        }
        Fan fan = fan(room.id, wusId);
        if (mark) fan.tagIds.clear();
        if (mark) fan.tagIds.addAll(ids);
        else fan.tagIds.removeAll(ids);
        return ok("操作成功", "");
    }

    private boolean visited(State.Room room, String wusId) {
        for (ChatServer.Client c : server.chat().visitors(room.id)) if (c.wusId.equals(wusId)) return true;
        return false;
    }

    private Fan fan(String roomId, String wusId) {
        return fans.computeIfAbsent(roomId + "/" + wusId, k -> new Fan());
    }

    /** The account's tags, each with the number of users marked with it in its rooms. */
    private List<Map<String, Object>> tags(String uid) {
        List<Map<String, Object>> list = tags.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> created = new ArrayList<>();
            for (String[] t : TAGS) created.add(Json.obj("id", Integer.parseInt(state.nextId()), "title", t[0], "color", t[1]));
            return created;
        });
        for (Map<String, Object> t : list) {
            int count = 0;
            for (Map.Entry<String, Fan> e : fans.entrySet()) {
                State.Room room = state.room(e.getKey().substring(0, e.getKey().indexOf('/')));
                if (room != null && room.ownerUid.equals(uid) && e.getValue().tagIds.contains(t.get("id"))) count++;
            }
            t.put("people_count", count);
        }
        return list;
    }

    private List<Map<String, Object>> tagsOf(String uid, Fan fan) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> all = tags(uid);
        for (int id : fan.tagIds) list.add(Json.byId(all, String.valueOf(id)));
        return list;
    }

    /** The host name the app reached this server at. */
    private static String host(Http.Req req) {
        String host = req.header("Host");
        return host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
    }
}
