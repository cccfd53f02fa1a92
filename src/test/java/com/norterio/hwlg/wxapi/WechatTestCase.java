/*
 * Helpers through which a test installs WeChat in Robolectric's package manager, opens the start
 * screen and answers the app's auth request. A test first calls installWechat, since without it
 * the login only reports WeChat as missing. It then calls startTicked and clicks the login button,
 * which leaves the request as a started activity. answerAuth must come after that click, since it
 * consumes that intent and sends back a response echoing its state and transaction.
 */
package com.norterio.hwlg.wxapi;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests in which the test plays the WeChat app: installed with the certificate the OpenSDK checks,
 * it takes the SDK's SendAuth request and answers as WeChat does, with a response intent sent
 * through the SDK's message channel to the app's WXEntryActivity.
 */
public abstract class WechatTestCase extends HostTestCase {

    protected static final String WECHAT = "com.tencent.mm";

    /** Installs WeChat, signed with WeChat's certificate as the SDK holds it. */
    protected static void installWechat() {
        try {
            // The constant is private to the SDK, hence getDeclaredField and setAccessible;
            // get(null) works because it is a static field.
            Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            cert.setAccessible(true);
            PackageInfo info = new PackageInfo();
            info.packageName = WECHAT;
            info.signatures = new Signature[]{new Signature((String) cert.get(null))};
            // Both the package name and the signature must match for the SDK to accept the package
            // as WeChat.
            shadowOf(app().getPackageManager()).installPackage(info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The start screen, its agreement box ticked. */
    protected static StartActivity startTicked() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.cb_check_agreement).performClick();
        return start;
    }

    /**
     * As WeChat: takes the app's pending auth request and answers it with errCode and an auth
     * code, then opens the WXEntryActivity that the answer starts.
     */
    protected static WXEntryActivity answerAuth(int errCode, String code) {
        Intent request = shadowOf(app()).getNextStartedActivity();
        // Skips intents started for other packages; each skipped intent is consumed and lost for
        // later checks.
        while (request != null && !WECHAT.equals(request.getComponent().getPackageName())) {
            request = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull("no request to WeChat", request);
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Echoing state and transaction lets the app pair the response with its own request.
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.launchMode = 1;
        args.bundle = bundle;
        // The SDK reads the sender's package from this context, so the message arrives as if
        // WeChat sent it.
        MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args);
        // send started the app's entry activity; its intent is taken here and replayed into a
        // WXEntryActivity built through setup.
        Intent reply = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
