/*
 * Base for the main-screen tests. After each test it dismisses every dialog still shown, and it
 * offers a search through the intents the application has started.
 */
package com.norterio.hwlg.modules.main;

import android.app.Dialog;
import android.content.Intent;

import com.norterio.hwlg.HostTestCase;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the main-screen tests: dialogs and the activities the app started. */
public abstract class MainTestCase extends HostTestCase {

    /** DialogUtils keeps some dialogs in statics until they are dismissed. */
    @After
    public void dismissDialogs() {
        // Every dialog still shown is dismissed, and later(0) runs the main-looper work that
        // follows, so nothing carries over into the next test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        later(0);
    }

    /** The next activity the app started for the target class or action, skipping others; null when none. */
    protected static Intent nextStarted(String classOrAction) {
        // Each getNextStartedActivity call takes an intent off the queue, so the non-matching
        // intents skipped here are gone for later calls. A match is either the action or, when a
        // component is set, its class name.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (classOrAction.equals(i.getAction())
                    || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
