/*
 * Base for the list-screen tests: before each test it logs in a fixed user. It offers helpers that
 * seed server data with the app's own Retrofit calls and that read what a RecyclerView shows. The
 * row helpers only see rows laid out as child views, and rows() treats a hidden list as empty, so
 * tests poll them with await until the screen settles. Subclasses that use page() must set screen
 * first.
 */
package com.norterio.hwlg.modules.vest_comment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norterio.hwlg.HostTestCase;

import org.junit.Before;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Helpers of the vest, quick-reply and sensitive-word tests: a logged-in user, tab pages and list rows. */
public abstract class VestTestCase extends HostTestCase {

    protected String uid;
    /** The screen with two tabs under test. */
    protected FragmentActivity screen;

    @Before
    public void logIn() {
        // Runs before every test, so uid is always set when a test body starts.
        uid = loginAs("13900000009", "vest123");
    }

    /** Sends one of the app's requests as the logged-in user (to set the server up); its data. */
    protected static String call(Call<ResponseBody> call) {
        try {
            // execute() runs the request synchronously on the test thread; the body must parse as
            // a JSON object.
            JsonObject answer = JsonParser.parseString(call.execute().body().string()).getAsJsonObject();
            // Any code but "200" fails the test, with the whole answer as the message.
            assertEquals(answer.toString(), "200", answer.get("code").getAsString());
            // Returns data re-serialised as JSON, so a string value comes back quoted: ok is
            // returned as "ok" with the quotes.
            return answer.get("data").toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        later(0);
    }

    /** The page of the screen's tab i. */
    protected View page(int i) {
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // A missing fragment, or one whose view is not yet created, gives an empty View whose
        // lookups return null, instead of an index error.
        return pages.size() > i && pages.get(i).getView() != null ? pages.get(i).getView() : new View(screen);
    }

    /** The texts of the rows the list under root shows. */
    protected static List<String> rows(View root, int listId) {
        later(0);
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // getChildCount counts only laid-out rows, not the adapter's items, so rows that are not
        // laid out are left out.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            texts.add(textOf(list.getChildAt(i)));
        }
        return texts;
    }

    /** The shown row of the list under root that holds text. */
    protected static View row(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        fail("no row " + text + " in " + rows(root, listId));
        return null;
    }
}
