/*
 * Robolectric tests for the placeholder News and Game tabs. The file also provides the host, shows
 * and text helpers that NewVideoFragmentTest imports. Each tab starts on its loading layout and
 * switches to the retry layout after six seconds of main-looper time. The tests check that a retry
 * click, and a click on the title, run the fragment's callback. They also check that a
 * "cm_main_statistics" row is logged only when the arguments carry a title, a load text and the
 * init_ttg_report flag.
 */
package com.ixvatra.security.newmain;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NullTabsTest {

    /**
     * Hosts the fragment in a plain support activity, as the main screen's pager would, and leaves
     * the main looper unrun: Robolectric plays a whole view animation at the next idle.
     */
    static View host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so an added fragment gets
        // its view created.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the commit synchronously, so getView() is non-null when it is returned.
        a.getSupportFragmentManager().executePendingTransactions();
        return fragment.getView();
    }

    static boolean shows(View root, int id) {
        // Needs a view with that id under root; findViewById returns null otherwise, and the call
        // fails.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            if (item.msg.startsWith("cm_main_")) {
                rows.add(item.msg);
            }
        }
        return rows;
    }

    @Test
    public void news() {
        // A one-element array lets the callback lambdas increment a shared counter.
        final int[] actions = {0};
        NullNewsFragment fragment = NullNewsFragment.newInstance();
        fragment.setCallback(() -> actions[0]++);
        View root = host(fragment);
        assertTrue(shows(root, R.id.news_loading_layout) && !shows(root, R.id.news_retry_layout));
        assertEquals("News", text(root, R.id.title));
        // Six seconds of looper time are enough for loading to give way to retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(!shows(root, R.id.news_loading_layout) && shows(root, R.id.news_retry_layout));
        root.findViewById(R.id.news_retry_click_layout).performClick();
        assertTrue(shows(root, R.id.news_loading_layout) && !shows(root, R.id.news_retry_layout));
        assertEquals(1, actions[0]);
        // Without arguments the retry logs no report row.
        assertTrue(rows().isEmpty());

        NullNewsFragment titled = NullNewsFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("title", "Top news");
        args.putString("load_text", "Loading news");
        args.putBoolean("init_ttg_report", true);
        titled.setArguments(args);
        titled.setCallback(() -> actions[0]++);
        root = host(titled);
        assertEquals("Top news", text(root, R.id.title));
        assertEquals("Loading news", text(root, R.id.load_text));
        // A click on the title also runs the callback.
        root.findViewById(R.id.title).performClick();
        assertEquals(2, actions[0]);
        assertTrue(rows().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        root.findViewById(R.id.news_retry_click_layout).performClick();
        assertEquals(3, actions[0]);
        // With the report flag, the retry logs exactly this one row.
        assertEquals("[cm_main_statistics: action=7]", rows().toString());

        // Texts without the report flag: the retry reports nothing.
        NullNewsFragment unflagged = NullNewsFragment.newInstance();
        args = new Bundle();
        args.putString("title", "Top news");
        args.putString("load_text", "Loading news");
        unflagged.setArguments(args);
        unflagged.setCallback(() -> actions[0]++);
        root = host(unflagged);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        root.findViewById(R.id.news_retry_click_layout).performClick();
        assertEquals(4, actions[0]);
        // Still one row in total, so the unflagged retry added none.
        assertEquals(1, rows().size());
    }

    @Test
    public void newsWithoutCallbackOrTextsKeepsLayout() {
        NullNewsFragment fragment = NullNewsFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("title", "");
        args.putString("load_text", "Loading news");
        args.putBoolean("init_ttg_report", true);
        fragment.setArguments(args);
        View root = host(fragment);
        // With an empty title, both the default title and the default load text are shown, even
        // though a load text was supplied.
        assertEquals("News", text(root, R.id.title));
        assertEquals("Loading…", text(root, R.id.load_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // There is no callback here, so the retry click leaves the loading layout showing and,
        // despite the flag, logs no row.
        root.findViewById(R.id.news_retry_click_layout).performClick();
        assertTrue(shows(root, R.id.news_loading_layout));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void game() {
        NullNewsFragment unbuilt = NullNewsFragment.newInstance();
        // These calls come before the fragment has any view, and the test only requires that they
        // do not throw.
        unbuilt.startLoading();
        unbuilt.hideLoading();

        View root = host(NullGameFragment.newGameFragment());
        // The game tab hides the title bar entirely.
        assertEquals(View.GONE, root.findViewById(R.id.titlebar).getVisibility());
        assertTrue(shows(root, R.id.news_loading_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(!shows(root, R.id.news_loading_layout) && shows(root, R.id.news_retry_layout));
    }
}
