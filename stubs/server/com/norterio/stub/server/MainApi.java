package com.norterio.stub.server;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import static com.norterio.stub.server.Http.ok;

/**
 * Main-screen endpoints of the server stand-in: the app version check (State.release, whose APK
 * the file store serves), the account's traffic plan, and the customer service's QR code image.
 */
final class MainApi implements StubServer.Area {

    /** The plan every account has for a year from its creation; app_limit rooms may be live at once. */
    private static final String PLAN = "基础版";
    private static final int PLAN_ROOMS = 1;
    private static final String SERVICE_QR_KEY = "CustomerService/qr.png";

    @Override
    public void register(StubServer s) {
        State state = s.state();
        // The app sends no version of its own: a recorded release is newer than the installed app.
        s.http().route("GET", "/Mobile/Tools/versionUpdate", false, req -> {
            State.Release release = state.release;
            if (release == null) {
                return ok(Json.obj("needUpdate", false, "forceUpdate", false, "descList", Collections.emptyList(), "downloadUrl", ""));
            }
            return ok(Json.obj("needUpdate", true, "forceUpdate", release.force, "descList", release.notes,
                    "downloadUrl", s.files().url(release.apkKey)));
        });
        s.http().route("GET", "/wx/trafficBuy/nowTraffic", true, req -> {
            State.Account account = state.account(req.session.uid);
            int live = 0;
            for (State.Room room : state.roomsOf(account.uid)) if (room.pushStatus == State.Room.LIVE) live++;
            long end = (account.created + 365L * 24 * 3600) * 1000;
            return ok(Json.obj("server_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                    "now", Json.obj("name", PLAN, "version", "basic", "end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end))),
                    "all", Collections.singletonList(PLAN),
                    "app_info", Json.obj("online_count", live, "app_limit", PLAN_ROOMS)));
        });
        s.http().route("GET", "/Wx/HolyApp/getCustomerService", true, req -> {
            if (s.files().get(SERVICE_QR_KEY) == null) s.files().put(Files.qr("kefu_" + state.nextId()), SERVICE_QR_KEY);
            return ok(s.files().url(SERVICE_QR_KEY));
        });
    }
}
