/*
 * Checks the first-start agreement chain and the agreement tick gate on the start screen. The
 * privacy policy is started for a result. Its agree button sets the result code, and feeding that
 * code back to the start screen starts the service agreement next.
 */
package com.norterio.hwlg.modules.start;

import android.app.Activity;
import android.content.Intent;

import com.norterio.hwlg.HostTestCase;
import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.agreement.view.StartAgreementActivity;
import com.norterio.hwlg.modules.start.view.StartActivity;
import com.norterio.hwlg.net.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends HostTestCase {

    @Test
    public void firstStartShowsPrivacyPolicyThenServiceAgreement() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.IntentForResult privacy = shadowOf(start).getNextStartedActivityForResult();
        // The privacy policy opens with request code 32, and the agree button answers with result
        // code 34.
        assertEquals(32, privacy.requestCode);
        assertEquals(StartAgreementActivity.class.getName(), privacy.intent.getComponent().getClassName());
        assertEquals(Urls.URL_PRIVACY_POLICY, privacy.intent.getBundleExtra("data").getString("url"));

        StartAgreementActivity agreement = Robolectric.buildActivity(StartAgreementActivity.class, privacy.intent).setup().get();
        agreement.findViewById(R.id.tv_agree).performClick();
        assertEquals(34, shadowOf(agreement).getResultCode());

        // Passing 34 back moves the chain on to the service agreement at URL_RECHARGE_AGREE.
        shadowOf(start).receiveResult(privacy.intent, 34, new Intent());
        Intent service = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(Urls.URL_RECHARGE_AGREE, service.getBundleExtra("data").getString("url"));
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Takes the privacy-policy intent out of the way, so the null check below proves the phone
        // login did not start.
        shadowOf(start).getNextStartedActivity();
        // The agreement box is never ticked, so the login click only shows the warning toast.
        start.findViewById(R.id.ll_login_phone).performClick();
        assertEquals("请仔细阅读星河用户协议与隐私政策后，勾选并同意", toast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
