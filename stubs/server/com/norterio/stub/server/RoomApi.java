package com.norterio.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.norterio.stub.server.Http.fail;
import static com.norterio.stub.server.Http.ok;

/**
 * Live room endpoints of the server stand-in: the room lists and count, create and update, the
 * room's page info, advanced settings, share and data-enlarge settings, assistants (sub-accounts
 * with the room in their scope, invited by a link) and the low-delay flow of the account. A room
 * keeps what the app sent under the app's JSON keys in State.Room.fields; lists give the keys of
 * the app's LiveRoomInfoBean, page info gives every stored key in room_info.
 */
final class RoomApi implements StubServer.Area {

    /** push_status_desc by State.Room push status (a paused live is still on). */
    private static final String[] STATUS_DESC = {"未开始", "直播中", "直播中", "已结束"};
    private static final List<String> HIGH_SETTING_KEYS = Arrays.asList("like_switch", "nickname_encryption_switch",
            "enter_msg_switch", "show_admin_tag", "able_watch_in_live", "end_live_speak_switch", "facebook_switch",
            "head_switch", "share_room_switch");
    /** Keys of a request body that name the request, not the room's settings. */
    private static final List<String> NOT_STORED = Arrays.asList("room_id", "uid", "app");

    private State state;
    /** Invitation key -> room id. */
    private final Map<String, String> invites = new HashMap<>();

    @Override
    public void register(StubServer s) {
        state = s.state();
        Http http = s.http();
        http.route("GET", "/Wx/HolyApp/roomTotalNum", true, req -> ok(state.roomsOf(req.session.uid).size()));
        http.route("GET", "/Mobile/Index/newRoomList", true, req -> {
            // Newest first; push_status 2 asks for the rooms live now, any other value for all rooms.
            boolean liveOnly = "2".equals(req.param("push_status"));
            String name = req.param("room_name");
            List<Map<String, Object>> list = new ArrayList<>();
            List<State.Room> rooms = state.roomsOf(req.session.uid);
            Collections.reverse(rooms);
            for (State.Room room : rooms) {
                boolean live = room.pushStatus == State.Room.LIVE || room.pushStatus == State.Room.PAUSED;
                if ((!liveOnly || live) && (name == null || name.isEmpty() || room.name.contains(name))) list.add(row(room));
            }
            return ok(list);
        });
        http.route("GET", "/Wx/HolyApp/lastLiveRoom", true, req -> {
            // The rooms that have been live, latest start first.
            List<State.Room> rooms = new ArrayList<>();
            for (State.Room room : state.roomsOf(req.session.uid)) if (room.pushStatus != State.Room.NOT_STARTED) rooms.add(room);
            rooms.sort((a, b) -> Long.compare(b.seconds("start_time"), a.seconds("start_time")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Room room : rooms) list.add(row(room));
            return ok(list);
        });
        http.route("GET", "/wx/Room/getRoomList", true, req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Room room : state.roomsOf(req.session.uid)) list.add(Json.obj("room_id", room.id, "room_name", room.name));
            return ok(list);
        });
        http.route("POST", "/Mobile/Room/add", true, req -> {
            String name = Json.str(req.json, "push_app_nick");
            if (name == null || name.isEmpty()) return fail("400", "直播标题不能为空");
            State.Room room = state.addRoom(req.session.uid, name);
            store(room, req.json);
            return ok("创建成功", room.id);
        });
        http.route("POST", "/Mobile/Room/update", true, req -> {
            State.Room room = room(req);
            if (room == null) return fail("400", "直播间不存在");
            String name = Json.str(req.json, "push_app_nick");
            if (name == null || name.isEmpty()) return fail("400", "直播标题不能为空");
            store(room, req.json);
            return ok("保存成功", room.id);
        });
        http.route("POST", "/Wx/Room/pageInfo", true, req -> {
            State.Room room = room(req);
            if (room == null) return fail("400", "直播间不存在");
            Map<String, Object> info = row(room);
            info.put("id", room.id);
            info.put("room_id", room.id);
            return ok(Json.obj("room_info", info));
        });
        http.route("GET", "/Wx/HolyApp/roomAdvanceSet", true, req -> {
            State.Room room = room(req);
            if (room == null) return fail("400", "直播间不存在");
            Map<String, Object> set = new LinkedHashMap<>();
            for (String key : HIGH_SETTING_KEYS) if (room.fields.containsKey(key)) set.put(key, room.fields.get(key));
            return ok(set);
        });
        http.route("POST", "/Wx/CommonSet/iconUpdate", true, req -> settings(req, "设置成功"));
        http.route("POST", "/wx/DataEnlarge/updateConfig", true, req -> settings(req, "更新成功"));
        http.route("GET", "/Mobile/Room/subAccList", true, req -> {
            State.Room room = room(req);
            if (room == null) return fail("400", "直播间不存在");
            List<Map<String, Object>> all = new ArrayList<>();
            State.Account owner = state.account(room.ownerUid);
            all.add(assistant(owner.uid, room.id, owner.nickname, owner.photo));
            for (State.SubAccount sub : state.subAccounts.values()) {
                if (!sub.parentUid.equals(room.ownerUid) || !sub.roomScope.contains(room.id)) continue;
                State.WxUser wx = state.wxUser(sub.unionid);
                all.add(assistant(sub.id, room.id, wx == null ? null : wx.nickname, wx == null ? null : wx.photo));
            }
            return ok(Json.obj("assistant_list", Http.page(all, req.param("page"), Integer.parseInt(req.param("page_size")))));
        });
        http.route("GET", "/Mobile/Room/delSub", true, req -> {
            State.Room room = room(req);
            State.SubAccount sub = state.subAccounts.get(req.param("id"));
            if (room == null || sub == null || !sub.parentUid.equals(room.ownerUid) || !sub.roomScope.remove(room.id)) {
                return fail("400", "助理不存在");
            }
            return ok("删除成功", "");
        });
        http.route("GET", "/Mobile/Room/inviteSub", true, req -> {
            State.Room room = room(req);
            if (room == null) return fail("400", "直播间不存在");
            String key = state.nextId() + Integer.toHexString(state.randomText(6).hashCode());
            invites.put(key, room.id);
            return ok(Json.obj("url", "/Mobile/Room/acceptInvite?key=" + key));
        });
        // The invitation link as WeChat opens it, with the WeChat authorization code of the person.
        http.route("GET", "/Mobile/Room/acceptInvite", false, req -> {
            State.Room room = state.room(invites.get(req.param("key")));
            State.WxUser wx = state.resolveWechat(req.param("code"));
            if (room == null || wx == null) return fail("400", "邀请已失效");
            State.SubAccount sub = null;
            for (State.SubAccount each : state.subAccountsOf(wx.unionid)) if (each.parentUid.equals(room.ownerUid)) sub = each;
            if (sub == null) sub = state.addSubAccount(room.ownerUid, wx.unionid, 2, "助理");
            if (!sub.roomScope.contains(room.id)) sub.roomScope.add(room.id);
            return ok("已成为助理", "");
        });
        http.route("GET", "/Mobile/Index/noDelayCurrentFlow", true, req -> {
            long flow = state.account(req.session.uid).noDelayFlowMb;
            return ok(Json.obj("noDelayCurrentFlow", String.valueOf(flow), "noDelayCurrentFlowDesc", flow + "MB",
                    "user_is_webrtc", flow > 0 ? 1 : 0));
        });
    }

    /** The logged-in account's room named by room_id, or null. */
    private State.Room room(Http.Req req) {
        return state.ownRoom(req.session.uid, req.param("room_id"));
    }

    /** Keeps a settings body (share or data enlarge) on its room. */
    private Http.Reply settings(Http.Req req, String msg) {
        State.Room room = room(req);
        if (room == null) return fail("400", "直播间不存在");
        store(room, req.json);
        return ok(msg, "");
    }

    private static void store(State.Room room, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!NOT_STORED.contains(e.getKey()) && !e.getValue().isJsonNull()) room.fields.put(e.getKey(), e.getValue());
        }
        String name = Json.str(body, "push_app_nick");
        if (name != null) room.name = name;
    }

    /** A room as the app's LiveRoomInfoBean reads it, with the other stored keys. */
    private Map<String, Object> row(State.Room room) {
        Map<String, Object> row = new LinkedHashMap<>(room.fields);
        row.put("app_id", room.id);
        row.put("uid", room.ownerUid);
        row.put("push_app_nick", room.name);
        row.put("push_status", room.pushStatus);
        row.put("push_status_desc", STATUS_DESC[room.pushStatus]);
        row.put("create_time", time(room.created));
        long start = room.seconds("start_time");
        row.put("start_time", time(start > 0 ? start : room.created));
        row.put("end_time", time(room.seconds("end_time")));
        row.putIfAbsent("visit_number", 0);
        // Rooms made in the app have only the portrait cover; it stands for the landscape one too.
        row.putIfAbsent("app_cover", room.fields.get("app_cover_mobile"));
        return row;
    }

    private static Map<String, Object> assistant(String id, String roomId, String name, String photo) {
        return Json.obj("id", id, "room_scope", roomId, "wechat_name", name, "wechat_photo", photo);
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
