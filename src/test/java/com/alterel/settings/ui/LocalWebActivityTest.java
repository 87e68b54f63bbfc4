/*
 * Starts the local web screen with different launch extras and checks which page its WebView
 * loads, the page title and whether the feedback button shows. Pages come from assets, from remote
 * URLs, or from the FAQ URL with query parameters built from the locale and the caller's extras.
 * The tests also call the page client by hand to follow the spinner, error and retry views. A
 * CookieManager shadow that throws covers a WebView that cannot start.
 */
package com.alterel.settings.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alterel.hpsharelib.launcher.SettingsLauncher;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalWebActivityTest {

    private static final String FAQ = "https://support.example/alterel_cn/faq.php";
    private static final String PRIVACY = "https://www.vendor.example/protocol/alterel/privacy.html";
    private static final String ASSET = "file:///android_asset/";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh activity through setup, so any URL is read after the first load.
     */
    private LocalWebActivity start(Intent intent) {
        return Robolectric.buildActivity(LocalWebActivity.class, intent).setup().get();
    }

    private LocalWebActivity start(int launch) {
        return start(new Intent(app, LocalWebActivity.class).putExtra("launch", launch));
    }

    /**
     * Reads the last URL passed to the shadow WebView; null means nothing was loaded.
     */
    private static String url(LocalWebActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl();
    }

    private static int feedback(LocalWebActivity a) {
        return a.findViewById(R.id.to_feedback_btn).getVisibility();
    }

    @Test
    public void eachLaunchTypeLoadsItsPage() {
        // Type 6 goes through the launcher helper, so the intent that helper builds is what gets
        // tested.
        SettingsLauncher.launchLocalWebActivity(app, 6, true);
        LocalWebActivity a = start(shadowOf(app).getNextStartedActivity());
        assertEquals(ASSET + "private_policy.html", url(a));
        assertEquals("Privacy policy", ((TextView) a.findViewById(R.id.setting_help_title)).getText().toString());
        assertEquals(View.GONE, feedback(a));

        // No "launch" extra opens the FAQ with the caller's section.
        a = start(new Intent(app, LocalWebActivity.class).putExtra("expand", "clean up").putExtra("top", true));
        // The section is URL-encoded, with %20 for the space, and true becomes top=1. lang follows
        // the default en_US test locale.
        assertEquals(FAQ + "?lang=en_US&ver=1.0&expand=clean%20up&top=1", url(a));
        assertEquals(View.VISIBLE, feedback(a));
        a = start(4);
        // Type 4 supplies the manage section and top=1 by itself.
        assertEquals(FAQ + "?lang=en_US&ver=1.0&expand=manage&top=1", url(a));
        assertEquals(View.VISIBLE, feedback(a));

        a = start(1);
        assertEquals(PRIVACY, url(a));
        assertEquals(View.GONE, feedback(a));
        a = start(3);
        assertEquals("https://www.vendor.example/protocol/alterel/eula.html", url(a));
        assertEquals(View.VISIBLE, feedback(a));
        assertEquals(ASSET + "user_agreement.html", url(start(5)));

        // An unknown type loads nothing and closes the screen.
        a = start(99);
        assertNull(url(a));
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleGetsBundledPages() {
        // Under a Chinese locale the privacy and agreement types switch to bundled assets, and the
        // FAQ carries lang=zh_CN with no section parameters.
        assertEquals(ASSET + "private_policy.html", url(start(1)));
        assertEquals(ASSET + "user_agreement.html", url(start(3)));
        assertEquals(FAQ + "?lang=zh_CN&ver=1.0", url(start(0)));
    }

    @Test
    public void clientSwitchesLoadingPageAndErrorAndRetryReloads() {
        new LocalWebActivity().reload(); // before initViews: nothing happens
        LocalWebActivity a = start(6);
        WebView web = (WebView) a.findViewById(R.id.web);
        View spinner = a.findViewById(R.id.waiting_progress);
        View error = a.findViewById(R.id.refresh_notify_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = url(a);

        // The client is called directly, because the Robolectric WebView never fetches pages.
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // An error reported before the page finishes means that, at finish, the error view shows
        // and both the WebView and the spinner are hidden.
        client.onReceivedError(web, -2, "x", url);
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());

        // Retry reloads once. A clean start and finish afterwards shows the page again, so the
        // earlier error does not persist.
        a.findViewById(R.id.refresh_btn).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    /** A WebView whose provider cannot load. */
    @Implements(CookieManager.class)
    public static class BrokenCookieManager {
        /**
         * Replaces CookieManager.getInstance so that every call throws, as happens when the
         * WebView provider cannot load.
         */
        @Implementation
        protected static CookieManager getInstance() {
            throw new IllegalStateException("no WebView provider");
        }
    }

    @Test
    @Config(shadows = BrokenCookieManager.class)
    public void corruptWebViewClosesBeforeLoading() {
        // The screen must finish without loading any URL.
        LocalWebActivity a = start(1);
        assertTrue(a.isFinishing());
        assertNull(url(a));
    }

    @Test
    public void feedbackOpensFeedbackAndBackCloses() {
        // Feedback opens the feedback activity and closes this one.
        LocalWebActivity a = start(0);
        a.findViewById(R.id.to_feedback_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.alterel.feedback.FeedBackActivity", next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        a = start(2);
        a.findViewById(R.id.btn_back_main).performClick();
        assertTrue(a.isFinishing());
    }
}
