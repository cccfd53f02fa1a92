package com.norterio.stub.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's memory, shared by all areas: accounts, sub-accounts, logins (tokens), SMS
 * codes, WeChat identities and rooms. Tests act here as the outside world: they read the SMS codes
 * (the SMS gateway) and fill the WeChat identities (WeChat). Every method holds this object's
 * lock, as the HTTP and chat handlers do while they run.
 */
public final class State {

    private static final long TOKEN_LIFE_MS = 7L * 24 * 3600 * 1000;

    /** Accounts by uid. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Sub-accounts by id. */
    public final Map<String, SubAccount> subAccounts = new LinkedHashMap<>();
    /** Rooms by id. */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** The app release offered to the installed app by the version check, or null when it is the latest. */
    public Release release;

    private final SecureRandom random = new SecureRandom();
    private long seq = 10000;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, WxUser> wxUsers = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> registrations = new HashMap<>();
    private final Map<String, String> scanLiveKeys = new HashMap<>();

    /** A new id, unique over all kinds of record. */
    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** Random text for tokens and keys; base64 may hold '+', which the app's cookie sends as %2B. */
    public synchronized String randomText(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.getEncoder().encodeToString(data);
    }

    // ---------------------------------------------------------------- accounts

    /** A phone account whose login password is plainPassword (kept as the app's MD5 of it). */
    public synchronized Account addAccount(String mobile, String plainPassword) {
        Account account = new Account(nextId(), nextId());
        account.mobile = mobile;
        account.password = plainPassword == null ? null : md5(plainPassword);
        account.nickname = mobile == null ? "用户" + account.uid : "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        accounts.put(account.uid, account);
        return account;
    }

    public synchronized Account account(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    public synchronized Account accountByMobile(String mobile) {
        for (Account account : accounts.values()) if (mobile != null && mobile.equals(account.mobile)) return account;
        return null;
    }

    public synchronized Account accountByUnionid(String unionid) {
        for (Account account : accounts.values()) if (unionid != null && unionid.equals(account.unionid)) return account;
        return null;
    }

    /** Removes the account with its logins, the sub-accounts under it and its rooms. */
    public synchronized void deleteAccount(String uid) {
        accounts.remove(uid);
        sessions.values().removeIf(s -> s.uid.equals(uid));
        subAccounts.values().removeIf(s -> s.parentUid.equals(uid));
        rooms.values().removeIf(r -> r.ownerUid.equals(uid));
    }

    /** Lets the WeChat user unionid act for the account parentUid with a role. */
    public synchronized SubAccount addSubAccount(String parentUid, String unionid, int roleId, String... roleNames) {
        SubAccount sub = new SubAccount(nextId(), parentUid, unionid);
        sub.roleId = roleId;
        sub.roleNames.addAll(Arrays.asList(roleNames));
        subAccounts.put(sub.id, sub);
        return sub;
    }

    /** The sub-accounts the WeChat user unionid may act as. */
    public synchronized List<SubAccount> subAccountsOf(String unionid) {
        List<SubAccount> list = new ArrayList<>();
        for (SubAccount sub : subAccounts.values()) if (unionid != null && unionid.equals(sub.unionid)) list.add(sub);
        return list;
    }

    // ---------------------------------------------------------------- logins

    /** The login of uid (as sub-account subId, or the main account when null) by a person. */
    public synchronized Session login(String uid, String subId, String unionid) {
        long now = System.currentTimeMillis();
        for (Session s : sessions.values()) {
            if (s.uid.equals(uid) && eq(s.subId, subId) && eq(s.unionid, unionid) && s.expires > now) return s;
        }
        Session session = new Session(randomText(24), uid, subId, unionid, now + TOKEN_LIFE_MS);
        sessions.put(session.token, session);
        return session;
    }

    /** The login of token, or null when the token is unknown, expired, or its account is gone or closed. */
    public synchronized Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expires <= System.currentTimeMillis() || !accounts.containsKey(s.uid)) return null;
        if (s.subId != null) {
            SubAccount sub = subAccounts.get(s.subId);
            if (sub == null || sub.closed) return null;
        }
        return s;
    }

    /** Ends every login of uid. */
    public synchronized void logout(String uid) {
        sessions.values().removeIf(s -> s.uid.equals(uid));
    }

    // ---------------------------------------------------------------- SMS (the gateway is outside)

    /** Makes and keeps a 6-digit code for phone and type (appLogin, appRegist, doDelete...). */
    public synchronized String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + "|" + type, code);
        System.out.println("server stand-in: SMS " + type + " to " + phone + ": " + code);
        return code;
    }

    /** The code last sent to phone for type, or null. */
    public synchronized String smsCode(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    public synchronized boolean checkSms(String phone, String type, String code) {
        return code != null && code.equals(smsCodes.get(phone + "|" + type));
    }

    /** Spends the code of phone and type. */
    public synchronized void useSms(String phone, String type) {
        smsCodes.remove(phone + "|" + type);
    }

    // ---------------------------------------------------------------- WeChat (WeChat is outside)

    /** Acting as WeChat: the authorization code code stands for this WeChat user. */
    public synchronized WxUser wechat(String code, String unionid, String nickname, String photo) {
        WxUser user = new WxUser(unionid, "o" + unionid, nickname, photo);
        wxUsers.put(unionid, user);
        wxCodes.put(code, unionid);
        return user;
    }

    public synchronized WxUser wxUser(String unionid) {
        return unionid == null ? null : wxUsers.get(unionid);
    }

    /** The WeChat user of an authorization code, which is spent; null for an unknown code. */
    public synchronized WxUser resolveWechat(String code) {
        String unionid = code == null ? null : wxCodes.remove(code);
        return unionid == null ? null : wxUsers.get(unionid);
    }

    /** A key (encrypt_token) under which user may register an account. */
    public synchronized String registration(WxUser user) {
        String key = randomText(18);
        registrations.put(key, user.unionid);
        return key;
    }

    public synchronized WxUser registrationUser(String key) {
        return key == null ? null : wxUser(registrations.get(key));
    }

    public synchronized void endRegistration(String key) {
        registrations.remove(key);
    }

    // ---------------------------------------------------------------- rooms

    public synchronized Room addRoom(String ownerUid, String name) {
        Room room = new Room(nextId(), ownerUid, System.currentTimeMillis() / 1000);
        room.name = name;
        rooms.put(room.id, room);
        return room;
    }

    public synchronized Room room(String id) {
        return id == null ? null : rooms.get(id);
    }

    /** The room id when the account uid owns it, else null. */
    public synchronized Room ownRoom(String uid, String id) {
        Room room = room(id);
        return room != null && room.ownerUid.equals(uid) ? room : null;
    }

    /** The rooms of the account uid, oldest first. */
    public synchronized List<Room> roomsOf(String uid) {
        List<Room> list = new ArrayList<>();
        for (Room room : rooms.values()) if (room.ownerUid.equals(uid)) list.add(room);
        return list;
    }

    /** The text of a "scan to go live" QR code for roomId. */
    public synchronized String scanLiveKey(String roomId) {
        String key = "scanLive" + nextId() + Integer.toHexString(random.nextInt());
        scanLiveKeys.put(key, roomId);
        return key;
    }

    /** The room a scan-to-live key names, or null. */
    public synchronized Room scanLiveRoom(String key) {
        return key == null ? null : room(scanLiveKeys.get(key));
    }

    // ---------------------------------------------------------------- real-name authentication

    /** Acting as the reviewer: approves or refuses the authentication uid submitted; false when none is under review. */
    public synchronized boolean reviewAuth(String uid, boolean approve) {
        Account account = account(uid);
        if (account == null || account.authStatus != 2) return false;
        account.authStatus = approve ? 1 : 0;
        return true;
    }

    // ---------------------------------------------------------------- records

    /** An account. password is what login checks: the lowercase MD5 hex the app sends. */
    public static final class Account {
        public final String uid;
        /** wechat_user_space_id: the account's own user space. */
        public final String wusId;
        public final long created = System.currentTimeMillis() / 1000;
        public String mobile;
        public String password;
        public String unionid;
        public String openid;
        public String nickname;
        public String photo;
        public int clientType = 1;
        /** Real-name authentication as the app reads it: -1 none submitted, 2 reviewing, 1 approved, 0 refused. */
        public int authStatus = -1;
        /** Low-delay flow bought for this month, in MB (sold on the console). */
        public long noDelayFlowMb;
        /** The last authentication submitted (the app's AuthInfoBean keys). */
        public final Map<String, String> auth = new LinkedHashMap<>();

        Account(String uid, String wusId) {
            this.uid = uid;
            this.wusId = wusId;
        }
    }

    /** The WeChat user unionid acting for account parentUid, with a role; closed when disabled. */
    public static final class SubAccount {
        public final String id;
        public final String parentUid;
        public final String unionid;
        public int roleId;
        public final List<String> roleNames = new ArrayList<>();
        public final List<String> roomScope = new ArrayList<>();
        public boolean closed;

        SubAccount(String id, String parentUid, String unionid) {
            this.id = id;
            this.parentUid = parentUid;
            this.unionid = unionid;
        }
    }

    /** A login: token, the account it acts for (uid, and subId when as a sub-account), the person's unionid. */
    public static final class Session {
        public final String token;
        public final String uid;
        public final String subId;
        public final String unionid;
        public final long expires;

        Session(String token, String uid, String subId, String unionid, long expires) {
            this.token = token;
            this.uid = uid;
            this.subId = subId;
            this.unionid = unionid;
            this.expires = expires;
        }

        public String expirationTime() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expires));
        }
    }

    /** A WeChat user as WeChat hands it over. */
    public static final class WxUser {
        public final String unionid;
        public final String openid;
        public final String nickname;
        public final String photo;

        WxUser(String unionid, String openid, String nickname, String photo) {
            this.unionid = unionid;
            this.openid = openid;
            this.nickname = nickname;
            this.photo = photo;
        }
    }

    /** An app release: whether it is forced, the key of its APK in the file store, its notes. */
    public static final class Release {
        public final boolean force;
        public final String apkKey;
        public final List<String> notes;

        public Release(boolean force, String apkKey, String... notes) {
            this.force = force;
            this.apkKey = apkKey;
            this.notes = Arrays.asList(notes);
        }
    }

    /** A live room; areas keep their other settings in fields. created is in seconds. */
    public static final class Room {
        public static final int NOT_STARTED = 0, LIVE = 1, PAUSED = 2, ENDED = 3;
        public final String id;
        public final String ownerUid;
        public final long created;
        public String name;
        /** Set by the chat socket's video frames: start LIVE, pause PAUSED, stop ENDED. */
        public int pushStatus = NOT_STARTED;
        public final Map<String, Object> fields = new LinkedHashMap<>();
        /** The say messages sent into the room, oldest first, as relayed. */
        public final List<Map<String, Object>> chat = new ArrayList<>();

        Room(String id, String ownerUid, long created) {
            this.id = id;
            this.ownerUid = ownerUid;
            this.created = created;
        }

        /** A time the app stored under key (start_time...), in seconds; 0 when none was set. */
        public long seconds(String key) {
            Object value = fields.get(key);
            return value instanceof JsonElement ? ((JsonElement) value).getAsLong() : value instanceof Number ? ((Number) value).longValue() : 0;
        }
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
