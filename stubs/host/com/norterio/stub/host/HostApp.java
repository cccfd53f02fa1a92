package com.norterio.stub.host;

import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.SmileyUtil;
import com.norterio.hwlg.net.NetHelper;
import com.norterio.hwlg.net.Urls;
import com.norterio.stub.server.StubServer;

/**
 * The app as the host (Robolectric) runs it: App, pointed at the server stand-in on this machine
 * before anything is requested. Each start of the app gets a fresh server.
 */
public class HostApp extends App {

    public static StubServer server;

    @Override
    public void onCreate() {
        // SharedPreferencesUtil keeps the first App in a static; the host starts a new App per test.
        try {
            java.lang.reflect.Field context = SharedPreferencesUtil.class.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server != null) server.stop();
        server = new StubServer();
        server.start();
        Urls.HOST_URL = server.httpUrl();
        Urls.CONSOLE_HOST_URL = server.httpUrl();
        Urls.WS_URL = server.wsUrl();
        Urls.CLEAR_USER_INFO_URL = server.httpUrl() + "/Mobile/Index/cancellation";
        Urls.OSS_CALLBACK_URL = server.httpUrl() + "/Mobile/PictureLive/ossCallBack";
        SmileyUtil.SMILEY_NET_PATH = server.httpUrl() + "/Public/Home/Images/Faces/";
        SmileyUtil.NEW_SMILEY_NET_PATH = server.httpUrl() + "/Public/Home/Images/newFaces/";
        NetHelper.getInstance().resetNet();
        super.onCreate();
    }
}
