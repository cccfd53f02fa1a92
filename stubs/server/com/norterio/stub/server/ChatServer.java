package com.norterio.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * The chat socket of the server stand-in. Frames (JSON text, by "type"):
 * in  login {terminal, room_id, jwt_token} (a bad token or room closes the socket, 4001/4004);
 *     say {msg_type, content{msg_type, content{content|img_src}}, and for a vest robot, client_name,
 *     client_photo, unionid}; get_online_list {cursor}; video {act: start|pause|stop}; ping.
 * out login/logout {client_id, client_name, client_photo, unionid, online_num} to the room;
 *     say {row_id, msg_type, from_client_id, from_client_name, from_client_photo, unionid,
 *     is_shield, content{content, img_src}, time} to the room; row_delete {row_id} to the room when
 *     its console hides a message; get_online_list {data, current_cursor (0 when no more),
 *     online_num}; pong.
 * Viewers (the audience, which is not the app) are played by tests through join / visitor / say /
 * leave. Everyone who entered a room stays on its visitor record, with the seconds spent in it.
 */
public final class ChatServer extends WebSocketServer {

    private static final int PAGE = 20;

    private final State state;
    private final CountDownLatch started = new CountDownLatch(1);
    /** Who is online in each room, in the order they came. */
    private final Map<String, List<Client>> online = new HashMap<>();
    /** Who ever entered each room, by WeChat user (wusId), their latest client. */
    private final Map<String, Map<String, Client>> visitors = new HashMap<>();
    /** Seconds spent in finished visits, by room and wusId. */
    private final Map<String, Long> spent = new HashMap<>();
    /** Adds an area's fields (limits, role, tags) to an online user's row. */
    public BiConsumer<Client, Map<String, Object>> userFields = (client, row) -> {
    };

    ChatServer(State state) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.state = state;
        setReuseAddr(true);
        setDaemon(true);
    }

    void begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat socket did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject frame = Json.parse(text);
        String type = Json.str(frame, "type");
        synchronized (state) {
            Client me = conn.getAttachment();
            if ("ping".equals(type)) {
                conn.send(Json.write(Json.obj("type", "pong")));
            } else if ("login".equals(type)) {
                login(conn, frame);
            } else if (me != null && "say".equals(type)) {
                say(me, frame);
            } else if (me != null && "get_online_list".equals(type)) {
                onlineList(me, frame);
            } else if (me != null && "video".equals(type)) {
                video(me, Json.str(frame, "act"));
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (state) {
            Client me = conn.getAttachment();
            if (me != null) leave(me);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.err.println("server stand-in: chat socket: " + e);
    }

    // ---------------------------------------------------------------- the audience, played by tests

    /** A viewer (no socket) enters roomId; the room is told. */
    public Client join(String roomId, String name, String photo) {
        synchronized (state) {
            String id = state.nextId();
            Client viewer = new Client(id, null, roomId, null, "viewer-" + id, id, name, photo, "h5", "127.0.0.1");
            enter(viewer);
            return viewer;
        }
    }

    /** A guest without a WeChat account (no wusId) enters roomId; the room is told. */
    public Client visitor(String roomId, String name) {
        synchronized (state) {
            String id = state.nextId();
            Client guest = new Client(id, null, roomId, null, "guest-" + id, null, name, null, "h5", "127.0.0." + (Integer.parseInt(id) % 250 + 2));
            enter(guest);
            return guest;
        }
    }

    /** The viewer says text in its room. */
    public void say(Client viewer, String text) {
        synchronized (state) {
            JsonObject frame = new JsonObject();
            frame.addProperty("msg_type", "speak");
            frame.addProperty("content", text);
            say(viewer, frame);
        }
    }

    /** The viewer sends the image at imgSrc in its room. */
    public void sayImage(Client viewer, String imgSrc) {
        synchronized (state) {
            JsonObject content = new JsonObject();
            content.addProperty("img_src", imgSrc);
            JsonObject frame = new JsonObject();
            frame.addProperty("msg_type", "image");
            frame.add("content", content);
            say(viewer, frame);
        }
    }

    /** The room's console hides the message rowId: the room is told to take it out of its chat. */
    public void hide(String roomId, String rowId) {
        synchronized (state) {
            send(roomId, Json.obj("type", "row_delete", "row_id", rowId));
        }
    }

    /** The viewer leaves its room; the room is told. */
    public void leave(Client client) {
        synchronized (state) {
            if (!roomList(client.roomId).remove(client)) return;
            if (client.wusId != null) spent.merge(client.roomId + "/" + client.wusId, stay(client), Long::sum);
            send(client.roomId, Json.obj("type", "logout", "client_id", client.id, "client_name", client.name,
                    "online_num", roomList(client.roomId).size()));
        }
    }

    /** Who ever entered roomId with a WeChat user, in the order they first came. */
    public List<Client> visitors(String roomId) {
        synchronized (state) {
            return new ArrayList<>(visitors.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).values());
        }
    }

    /** The seconds wusId spent in roomId, its current visit included; null when it never came. */
    public Long onlineSeconds(String roomId, String wusId) {
        synchronized (state) {
            Client last = visitors.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).get(wusId);
            if (last == null) return null;
            long seconds = spent.getOrDefault(roomId + "/" + wusId, 0L);
            return roomList(roomId).contains(last) ? seconds + stay(last) : seconds;
        }
    }

    private static long stay(Client client) {
        return System.currentTimeMillis() / 1000 - client.since;
    }

    /** Who is online in roomId now. */
    public List<Client> online(String roomId) {
        synchronized (state) {
            return new ArrayList<>(roomList(roomId));
        }
    }

    // ---------------------------------------------------------------- frames

    private void login(WebSocket conn, JsonObject frame) {
        State.Session session = state.session(Json.str(frame, "jwt_token"));
        State.Room room = state.room(Json.str(frame, "room_id"));
        if (session == null) {
            conn.close(4001, "登录状态已失效,请重新登录");
            return;
        }
        if (room == null) {
            conn.close(4004, "直播间不存在");
            return;
        }
        if (conn.getAttachment() != null) leave(conn.getAttachment());
        State.Account account = state.account(session.uid);
        String unionid = session.unionid != null ? session.unionid : account.unionid != null ? account.unionid : "uid-" + account.uid;
        String terminal = Json.str(frame, "terminal");
        String ip = conn.getRemoteSocketAddress().getAddress().getHostAddress();
        Client me = new Client(state.nextId(), conn, room.id, session.uid, unionid, account.wusId,
                account.nickname, account.photo, terminal == null ? "" : terminal, ip);
        conn.setAttachment(me);
        enter(me);
    }

    private void enter(Client client) {
        roomList(client.roomId).add(client);
        if (client.wusId != null) visitors.computeIfAbsent(client.roomId, k -> new LinkedHashMap<>()).put(client.wusId, client);
        send(client.roomId, Json.obj("type", "login", "client_id", client.id, "client_name", client.name,
                "client_photo", client.photo, "unionid", client.unionid, "wechat_user_space_id", client.wusId,
                "online_num", roomList(client.roomId).size(), "time", now()));
    }

    /** Relays a say frame to the room and keeps it in the room's chat. */
    private void say(Client from, JsonObject frame) {
        State.Room room = state.room(from.roomId);
        if (room == null) return;
        String msgType = Json.str(frame, "msg_type");
        String text = null;
        String img = null;
        JsonElement content = frame.get("content");
        if (content != null && content.isJsonObject()) {
            JsonObject outer = content.getAsJsonObject();
            if (outer.has("msg_type")) msgType = Json.str(outer, "msg_type");
            JsonObject inner = outer.get("content") != null && outer.get("content").isJsonObject() ? outer.getAsJsonObject("content") : outer;
            text = Json.str(inner, "content");
            img = Json.str(inner, "img_src");
        } else if (content != null && !content.isJsonNull()) {
            text = content.getAsString();
        }
        if (msgType == null) msgType = img != null ? "image" : "speak";
        boolean robot = frame.has("robot");
        Map<String, Object> msg = Json.obj("type", "say", "row_id", state.nextId(), "room_id", room.id,
                "msg_type", msgType, "from_client_id", from.id,
                "from_client_name", robot ? Json.str(frame, "client_name") : from.name,
                "from_client_photo", robot ? Json.str(frame, "client_photo") : from.photo,
                "unionid", robot ? Json.str(frame, "unionid") : from.unionid,
                "robot", robot ? Json.str(frame, "robot") : null,
                "to_unionid", Json.str(frame, "to_unionid"), "to_nick", Json.str(frame, "to_nick"),
                "is_shield", !robot && Boolean.TRUE.equals(user(from).get("is_shield")),
                "content", Json.obj("content", text, "img_src", img), "time", now());
        room.chat.add(msg);
        send(room.id, msg);
    }

    private void onlineList(Client me, JsonObject frame) {
        List<Client> list = roomList(me.roomId);
        String cursor = Json.str(frame, "cursor");
        int from = cursor == null || cursor.isEmpty() ? 0 : Math.max(0, (int) Double.parseDouble(cursor));
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) data.add(user(list.get(i)));
        int next = from + PAGE < list.size() ? from + PAGE : 0;
        me.socket.send(Json.write(Json.obj("type", "get_online_list", "data", data, "current_cursor", next,
                "online_num", list.size())));
    }

    /** The room's push status follows the owner's video frames. */
    private void video(Client me, String act) {
        State.Room room = state.room(me.roomId);
        if (room == null || !room.ownerUid.equals(me.uid)) return;
        if ("start".equals(act)) room.pushStatus = State.Room.LIVE;
        else if ("pause".equals(act)) room.pushStatus = State.Room.PAUSED;
        else if ("stop".equals(act)) room.pushStatus = State.Room.ENDED;
    }

    /** One online user as the app's OnlineUserInfoBaseBean reads it. */
    private Map<String, Object> user(Client c) {
        State.Room room = state.room(c.roomId);
        boolean admin = c.uid != null && room != null && c.uid.equals(room.ownerUid);
        Map<String, Object> row = Json.obj("wechat_user_space_id", c.wusId, "unionid", c.unionid, "client_id", c.id,
                "client_name", c.name, "client_photo", c.photo, "ip", c.ip, "ip_location", "本地",
                "terminal", c.terminal, "is_admin", admin, "is_assistant", false,
                "is_visitor", c.wusId == null, "is_shut_up", 0, "is_forbid", 0, "is_shield", false, "tags", new ArrayList<>());
        userFields.accept(c, row);
        return row;
    }

    private List<Client> roomList(String roomId) {
        return online.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    private void send(String roomId, Object frame) {
        String text = Json.write(frame);
        for (Client c : roomList(roomId)) if (c.socket != null && c.socket.isOpen()) c.socket.send(text);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One client online in a room: the app (uid set) or a viewer played by a test (no socket). */
    public static final class Client {
        public final String id;
        final WebSocket socket;
        public final String roomId;
        public final String uid;
        public final String unionid;
        public final String wusId;
        public final String name;
        public final String photo;
        public final String terminal;
        public final String ip;
        public final long since = System.currentTimeMillis() / 1000;

        Client(String id, WebSocket socket, String roomId, String uid, String unionid, String wusId,
               String name, String photo, String terminal, String ip) {
            this.id = id;
            this.socket = socket;
            this.roomId = roomId;
            this.uid = uid;
            this.unionid = unionid;
            this.wusId = wusId;
            this.name = name;
            this.photo = photo;
            this.terminal = terminal;
            this.ip = ip;
        }
    }
}
