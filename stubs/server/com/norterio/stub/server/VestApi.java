package com.norterio.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import static com.norterio.stub.server.Http.fail;
import static com.norterio.stub.server.Http.ok;

/**
 * Vest (robot) messages, vest comments, sensitive words and quick replies of the server stand-in.
 * A room's vest switches are kept in its fields under the keys pageInfo's room_info gives the app
 * (is_show_vest, is_vest_share, easy_vest_switch, robot_vest_sort_switch: 1 on, 2 off). Vest
 * comments {id, content, is_img}, fixed vests {id, name, photo, content, unionid} and sensitive
 * words belong to the logged-in account; quick replies {id, content} to a room and a type
 * (1 anchor, 2 audience).
 */
final class VestApi implements StubServer.Area {

    private static final String[] SWITCHES = {
            "/Wx/Room/updateShowVest", "is_show_vest",
            "/Wx/Room/updateVestShare", "is_vest_share",
            "/wx/Room/updateEasyVest", "easy_vest_switch",
            "/Wx/Room/updateRobotVestSortSwitch", "robot_vest_sort_switch"};

    private State state;
    /** uid -> vest comments, oldest first. */
    private final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    /** uid -> fixed vests, oldest first. */
    private final Map<String, List<Map<String, Object>>> vests = new LinkedHashMap<>();
    /** uid -> sensitive words. */
    private final Map<String, Set<String>> words = new LinkedHashMap<>();
    /** room id + "|" + type -> quick replies, oldest first. */
    private final Map<String, List<Map<String, Object>>> replies = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
        state = server.state();
        Http http = server.http();
        for (int i = 0; i < SWITCHES.length; i += 2) {
            String key = SWITCHES[i + 1];
            http.route("POST", SWITCHES[i], true, req -> {
                State.Room room = state.ownRoom(req.session.uid, req.param("room_id"));
                if (room == null) return fail("400", "直播间不存在");
                String status = req.param("status");
                if (!"1".equals(status) && !"2".equals(status)) return fail("400", "参数错误");
                room.fields.put(key, Integer.parseInt(status));
                return ok("保存成功", "");
            });
        }
        http.route("POST", "/Wx/User/vestComments", true, req -> {
            List<Map<String, Object>> list = comments.computeIfAbsent(req.session.uid, k -> new ArrayList<>());
            String action = String.valueOf(req.param("action"));
            String content = req.param("content");
            if ("get".equals(action)) return ok(list);
            if ("add".equals(action)) {
                if (content == null || content.trim().isEmpty()) return fail("400", "请输入马甲内容");
                list.add(Json.obj("id", state.nextId(), "content", content, "is_img", false));
                return ok("添加成功", "");
            }
            Map<String, Object> comment = Json.byId(list, req.param("pk"));
            if (comment == null) return fail("400", "马甲不存在");
            if ("del".equals(action)) {
                list.remove(comment);
                return ok("删除成功", "");
            }
            if (!"edit".equals(action)) return fail("400", "参数错误");
            if (content == null || content.trim().isEmpty()) return fail("400", "请输入马甲内容");
            comment.put("content", content);
            return ok("修改成功", "");
        });
        http.route("GET", "/Wx/User/vestList", true, req -> {
            if (state.ownRoom(req.session.uid, req.param("room_id")) == null) return fail("400", "直播间不存在");
            return ok(vests.computeIfAbsent(req.session.uid, k -> new ArrayList<>()));
        });
        http.route("POST", "/Wx/User/editVest", true, req -> {
            List<Map<String, Object>> list = vests.computeIfAbsent(req.session.uid, k -> new ArrayList<>());
            String id = req.param("id");
            String name = req.param("name");
            if (name == null || name.trim().isEmpty()) return fail("400", "请输入马甲昵称");
            Map<String, Object> vest;
            if (id == null) {
                String newId = state.nextId();
                vest = Json.obj("id", Integer.parseInt(newId), "unionid", "robot-vest-" + newId);
                list.add(vest);
            } else if ((vest = Json.byId(list, id)) == null) {
                return fail("400", "马甲不存在");
            }
            vest.put("name", name);
            vest.put("photo", req.param("photo"));
            vest.put("content", req.param("content"));
            return ok("保存成功", "");
        });
        http.route("POST", "/Wx/User/delVest", true, req -> {
            List<Map<String, Object>> list = vests.computeIfAbsent(req.session.uid, k -> new ArrayList<>());
            if (!list.remove(Json.byId(list, req.param("id")))) return fail("400", "马甲不存在");
            return ok("删除成功", "");
        });
        http.route("GET", "/Mobile/Tools/randomRobotInfo", true, req -> {
            String id = state.nextId();
            return ok(Json.obj("name", "网友" + ThreadLocalRandom.current().nextInt(1000, 10000),
                    "photo", null, "unionid", "robot-" + id));
        });
        http.route("GET", "/Mobile/Ucenter/sensitiveWordsGet", true,
                req -> ok(Json.obj("list", new ArrayList<>(words(req)))));
        http.route("POST", "/Mobile/Ucenter/sensitiveWordsAdd", true, req -> {
            String word = req.param("words");
            if (word == null || word.trim().isEmpty()) return fail("400", "请输入敏感词");
            if (!words(req).add(word.trim())) return fail("400", "该敏感词已存在");
            return ok("添加成功", "");
        });
        http.route("POST", "/Mobile/Ucenter/sensitiveWordsDel", true, req -> {
            if (!words(req).remove(req.param("words"))) return fail("400", "敏感词不存在");
            return ok("删除成功", "");
        });
        http.route("GET", "/Mobile/Ucenter/sensitiveWordsEmpty", true, req -> {
            words(req).clear();
            return ok("已清空", "");
        });
        http.route("GET", "/wx/QuickReply/quickReplyList", true, req -> {
            if (state.ownRoom(req.session.uid, req.param("room_id")) == null) return fail("400", "直播间不存在");
            return ok(replies(req.param("room_id"), req.param("type")));
        });
        http.route("POST", "/wx/QuickReply/addQuickReply", true, req -> {
            String content = req.param("apply_content");
            if (state.ownRoom(req.session.uid, req.param("room_id")) == null) return fail("400", "直播间不存在");
            if (content == null || content.trim().isEmpty()) return fail("400", "请输入回复内容");
            replies(req.param("room_id"), req.param("type")).add(Json.obj("id", Integer.parseInt(state.nextId()), "content", content));
            return ok("添加成功", "");
        });
        http.route("POST", "/wx/QuickReply/editQuickReply", true, req -> {
            Map<String, Object> reply = findReply(req);
            String content = req.param("apply_content");
            if (reply == null) return fail("400", "快捷回复不存在");
            if (content == null || content.trim().isEmpty()) return fail("400", "请输入回复内容");
            reply.put("content", content);
            return ok("修改成功", "");
        });
        http.route("POST", "/wx/QuickReply/delQuickReply", true, req -> {
            Map<String, Object> reply = findReply(req);
            if (reply == null) return fail("400", "快捷回复不存在");
            for (List<Map<String, Object>> list : replies.values()) list.remove(reply);
            return ok("删除成功", "");
        });
        http.route("POST", "/wx/QuickReply/applyToRooms", true, req -> {
            State.Room from = state.ownRoom(req.session.uid, req.param("room_id"));
            String type = req.param("type");
            String ids = req.param("room_ids");
            if (from == null) return fail("400", "直播间不存在");
            if (ids == null || ids.isEmpty()) return fail("400", "请选择直播间");
            List<State.Room> targets = new ArrayList<>();
            if ("all".equals(ids)) {
                targets.addAll(state.roomsOf(req.session.uid));
            } else {
                for (String id : ids.split(",")) {
                    State.Room room = state.ownRoom(req.session.uid, id.trim());
                    if (room == null) return fail("400", "直播间不存在");
                    targets.add(room);
                }
            }
            List<Map<String, Object>> source = replies(from.id, type);
            for (State.Room room : targets) {
                if (room == from) continue;
                List<Map<String, Object>> list = replies(room.id, type);
                list.clear();
                for (Map<String, Object> reply : source) {
                    list.add(Json.obj("id", Integer.parseInt(state.nextId()), "content", reply.get("content")));
                }
            }
            return ok("应用成功", "");
        });
    }

    private Set<String> words(Http.Req req) {
        return words.computeIfAbsent(req.session.uid, k -> new LinkedHashSet<>());
    }

    /** The quick replies of a room and type, as the app lists them. */
    private List<Map<String, Object>> replies(String roomId, String type) {
        return replies.computeIfAbsent(roomId + "|" + type, k -> new ArrayList<>());
    }

    /** The quick reply id of type in one of the logged-in account's rooms, or null. */
    private Map<String, Object> findReply(Http.Req req) {
        String suffix = "|" + req.param("type");
        for (Map.Entry<String, List<Map<String, Object>>> e : replies.entrySet()) {
            String roomId = e.getKey().substring(0, e.getKey().indexOf('|'));
            if (!e.getKey().endsWith(suffix) || state.ownRoom(req.session.uid, roomId) == null) continue;
            Map<String, Object> reply = Json.byId(e.getValue(), req.param("id"));
            if (reply != null) return reply;
        }
        return null;
    }
}
