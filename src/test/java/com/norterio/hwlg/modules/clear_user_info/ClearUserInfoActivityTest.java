/*
 * Checks account deletion end to end through the deletion web page, with the test acting as the
 * WebView's engine because Robolectric's WebView runs no page. The request helper sends a page
 * request to the activity's WebViewClient on a pool thread. The pageCall helper then answers the
 * script the client evaluates and collects the client's reply. The order matters: the request
 * starts first, the script answer comes second, and the body is read last. The test ends by
 * checking that a later page request closes the screen and clears the login flag.
 */
package com.norterio.hwlg.modules.clear_user_info;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.modules.clear_user_info.view.ClearUserInfoActivity;
import com.norterio.hwlg.modules.setting.view.SettingActivity;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.norterio.hwlg.net.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's WebView runs no page or script, so the test is the WebView's engine: it fetches
 * the page with the app's cookie, sends the page's requests to the activity's WebViewClient on a
 * loader thread, and answers the activity's scripts with what the page's inputs hold.
 */
public class ClearUserInfoActivityTest extends HostTestCase {

    /**
     * Builds a POST sub-frame request with no headers for the stub server's URL. It runs
     * shouldInterceptRequest off the main thread, so the main looper stays free to evaluate the
     * script and deliver the callback that the interception waits for.
     */
    private static CompletableFuture<WebResourceResponse> request(WebView view, String path) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(server().httpUrl() + path); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "POST"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        return CompletableFuture.supplyAsync(() -> shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request));
    }

    /** The page calls path; the activity's script reading scriptPart gets value; the page's answer. */
    private static String pageCall(WebView view, String path, String scriptPart, String value) throws Exception {
        CompletableFuture<WebResourceResponse> answer = request(view, path);
        ShadowWebView web = shadowOf(view);
        // The wait matches scriptPart, the class of the input the script reads. This way a script
        // left over from an earlier call is never answered in place of the new one.
        await(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().contains(scriptPart));
        // value has the form of an evaluateJavascript result, a JSON literal: a quoted string for
        // the phone input, or an array of phone and code for the delete call.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        await(answer::isDone);
        // The body is read only after the future is done. Until the callback above is delivered,
        // the interception has not produced a response.
        return new String(answer.get().getData().readAllBytes());
    }

    @Test
    public void deletingTheAccountThroughItsPageLogsOut() throws Exception {
        String uid = loginAs("13800000801", "pw0801");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_clear_user_info).performClick();
        ClearUserInfoActivity screen = startNext(setting);
        WebView view = screen.findViewById(R.id.wv_content);
        assertEquals(Urls.CLEAR_USER_INFO_URL, shadowOf(view).getLastLoadedUrl());
        URLConnection page = new URL(Urls.CLEAR_USER_INFO_URL).openConnection();
        // The page is fetched with the same cookie the activity passed to loadUrl. The check that
        // the code input is present shows the server treats the page as the logged-in user's.
        page.setRequestProperty("Cookie", shadowOf(view).getLastAdditionalHttpHeaders().get("cookie"));
        assertTrue(new String(page.getInputStream().readAllBytes()).contains("class=\"code-inp\""));

        assertTrue(pageCall(view, "/Mobile/User/sendMsgByDoDelete", "mobile-inp", "\"13800000801\"").contains("发送成功"));
        // The SMS code is read from the stub server's state, so the delete call uses the code the
        // send call stored for this phone.
        String code = server().state().smsCode("13800000801", "doDelete");
        assertTrue(pageCall(view, "/Mobile/User/doDelete", "code-inp", "[\"13800000801\",\"" + code + "\"]").contains("注销成功"));
        assertNull(server().state().account(uid));

        // Only the navigation to the index path is sent and its answer is ignored. The screen
        // closing, the toast, the start screen and the cleared login flag are what show the logout
        // happened.
        request(view, "/Mobile/Index");
        await(screen::isFinishing);
        assertEquals("账号已注销", toast());
        assertEquals(StartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreferencesUtil.getSharePreBoolean("isLogin"));
    }
}
