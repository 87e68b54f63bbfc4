/*
 * Robolectric tests that drive NewsWebActivity through intents and then inspect what it produces.
 * They read its WebView through ShadowWebView, its ViewFlipper of loading and error pages, its
 * popup menu, the intents it starts and the rows it logs under the tag "infoc". Each test builds
 * its own activity, and the view helpers look views up by id on whichever instance they are given,
 * so they work on any activity created inside a test. Together the tests trace URL assembly from
 * extras, progress and error display, back navigation, browser and app handoff, the file chooser,
 * WebView cache clearing on destroy, and the share picture cached while the screen is open.
 */
package com.alterel.weather.sdk.news;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.util.hash.Md5Util;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.net.db.DbPath;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsWebActivityTest {

    /**
     * Base page address; the tests expect the activity to append query parameters, starting with
     * share=0, before it loads the page.
     */
    private static final String URL = "https://example.com/a";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start and resume, so the WebView has already been
     * asked to load by the time the controller is returned.
     */
    private static ActivityController<NewsWebActivity> controller(Intent intent) {
        return Robolectric.buildActivity(NewsWebActivity.class, intent).setup();
    }

    /**
     * Extras come as key-value pairs: an even index is a key and the next element its string
     * value, so open("_push_msg_id", "77") adds one extra. An odd count reads past the end of the
     * array and throws.
     */
    private NewsWebActivity open(String... extras) {
        Intent intent = new Intent(app, NewsWebActivity.class).putExtra("app_web_url", URL)
                .putExtra("app_web_title", "News");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return controller(intent).get();
    }

    private static WebView web(Activity a) {
        return (WebView) a.findViewById(R.id.webview);
    }

    private static ShadowWebView shadowWeb(Activity a) {
        return shadowOf(web(a));
    }

    private static ViewFlipper flipper(Activity a) {
        return (ViewFlipper) a.findViewById(R.id.viewflipper_layout);
    }

    /**
     * Compares the whole message exactly, so a row carrying any extra field does not count as
     * logged.
     */
    private static boolean logged(String row) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            if (item.msg.equals(row)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void opensThePageWithItsParameters() {
        NewsWebActivity a = open("_push_msg_id", "77");
        // A plain open takes its title from app_web_title, shows the loading page (child 0) and
        // adds only share=0 to the URL; the push message id extra adds one click row carrying that
        // id.
        assertEquals("News", ((TextView) a.findViewById(R.id.custom_title_txt)).getText().toString());
        assertEquals(View.VISIBLE, flipper(a).getVisibility());
        assertEquals(0, flipper(a).getDisplayedChild());
        assertEquals(URL + "?share=0", shadowWeb(a).getLastLoadedUrl());
        assertTrue(logged("cm_push_click: msgid=77&action=2"));

        // Passing is_raiders with pkg_name makes the activity add language and isinstall
        // parameters after share=0.
        Intent raiders = new Intent(app, NewsWebActivity.class).putExtra("app_web_url", URL)
                .putExtra("is_raiders", 4).putExtra("pkg_name", "x.y");
        assertEquals(URL + "?share=0&language=en_US&isinstall=false",
                shadowWeb(controller(raiders).get()).getLastLoadedUrl());

        // With app_post_data set, the activity makes no loadUrl call, so the shadow has no last
        // loaded URL.
        assertNull(shadowWeb(open("app_post_data", "a=1")).getLastLoadedUrl());
    }

    @Test
    public void progressAndErrorStatesFollowTheWebView() {
        NewsWebActivity a = open();
        WebView web = web(a);
        View bar = a.findViewById(R.id.progressbar_Horizontal);
        // The callbacks go straight to the chrome client the activity registered; at 60 percent
        // the WebView layout replaces the flipper.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, a.findViewById(R.id.webviewLayout).getVisibility());
        assertEquals(View.GONE, flipper(a).getVisibility());
        int shown = a.progressBar.getProgress();
        // A lower value after a higher one leaves the bar where it was, so shown progress does not
        // move back.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(shown, a.progressBar.getProgress());

        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // At 100 the bar stays visible until the main looper has run for 100 ms, so hiding it is
        // posted with a delay no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, bar.getVisibility());

        // A new page starts over; a main-frame error offers a retry that loads the page again.
        shadowOf(web).getWebViewClient().onPageStarted(web, URL, null);
        assertEquals(View.VISIBLE, flipper(a).getVisibility());
        // An error reported for the page's own URL hides the WebView and flips to child 1, the
        // error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "x", URL);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(1, flipper(a).getDisplayedChild());
        // Loading about:blank first means the later URL check can only pass if the retry issues a
        // fresh load of the page.
        web.loadUrl("about:blank");
        ViewGroup error = (ViewGroup) flipper(a).getCurrentView();
        // The retry control is taken as the last child of the error page; performClick returns
        // true only when that view has a click listener.
        assertTrue(error.getChildAt(error.getChildCount() - 1).performClick());
        assertEquals(0, flipper(a).getDisplayedChild());
        assertEquals(URL + "?share=0", shadowOf(web).getLastLoadedUrl());
        // onPageFinished sets isLoaded and makes the WebView visible again after the error had
        // hidden it.
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertTrue(a.isLoaded);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void backWalksTheHistoryThenClosesAndReportsScreensaverExit() {
        NewsWebActivity a = open();
        // With history available, back steps the WebView once and leaves the activity running.
        shadowWeb(a).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowWeb(a).getGoBackInvocations());
        assertFalse(a.isFinishing());

        NewsWebActivity.startFromScreensaver(app, URL, "News");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The start comes from an Application context, so the intent must carry NEW_TASK; masking
        // lets other flags be present too.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, intent.getFlags() & flags);
        NewsWebActivity fromScreensaver = controller(intent).get();
        // The exit row belongs to the back button, not to creation, so it is checked absent before
        // the click.
        assertFalse(logged("cm_news_stats: action=6"));
        fromScreensaver.findViewById(R.id.back_btn).performClick();
        assertTrue(fromScreensaver.isFinishing());
        assertTrue(logged("cm_news_stats: action=6"));
    }

    @Test
    public void menuOpensThePageInTheBrowser() {
        NewsWebActivity a = open();
        // The menu opens with the normal share entry hidden; choosing the browser entry dismisses
        // the popup and fires ACTION_VIEW with the same URL the WebView loaded.
        a.findViewById(R.id.web_btn_show_menu).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.share_normal).getVisibility());
        menu.getContentView().findViewById(R.id.browser).performClick();
        assertFalse(menu.isShowing());
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL + "?share=0", view.getDataString());
    }

    @Test
    public void otherSchemesAreHandedToApps() {
        NewsWebActivity a = open();
        WebView web = web(a);
        // True means the activity handled the link itself: tel: goes to another app, while the
        // https link stays in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:123"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/b"));
        // mms returns false, so that link is left to the WebView even though it is not a web
        // scheme.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mms://x"));
        // an intent link without data is handed on by its action
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "intent:#Intent;action=android.intent.action.SEND;end"));
    }

    @Test
    public void fileChooserHandsThePickedFileToThePage() {
        NewsWebActivity a = open();
        WebView web = web(a);
        final Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> got[0] = value;
        // Returning true means the activity has taken the callback; it launches a chooser with
        // request code 101.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null));
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        Uri picked = Uri.parse("content://files/1");
        // A RESULT_OK carrying data delivers a one-element array holding the picked Uri.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, got[0]);

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        chooser = shadowOf(a).getNextStartedActivityForResult();
        // A cancel still answers the same callback, with null, which overwrites the earlier result
        // in got[0].
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }

    @Test
    public void destroyClearsTheWebViewAtMostEveryThreeDays() {
        ActivityController<NewsWebActivity> c = controller(new Intent(app, NewsWebActivity.class).putExtra("app_web_url", URL));
        ShadowWebView web = shadowWeb(c.get());
        // finish() marks the activity as finishing before the lifecycle is ended with destroy.
        c.get().finish();
        c.pause().stop().destroy();
        // The first destroy clears the WebView cache and stores a nonzero clear time.
        assertTrue(web.wasClearCacheCalled());
        assertNotEquals(0, UIConfigManager.getInstanse(app).getLastClearWebViewTime());

        // A second destroy right after finds a recent stored time, so the cache is left alone; the
        // test name puts the interval at three days.
        c = controller(new Intent(app, NewsWebActivity.class).putExtra("app_web_url", URL));
        web = shadowWeb(c.get());
        c.pause().stop().destroy();
        assertFalse(web.wasClearCacheCalled());
    }

    @Test
    public void sharePictureIsCachedWhileTheScreenIsOpen() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress, so no fixed port
        // is needed.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets the same 8x8 PNG, sent with its exact length.
        server.createContext("/", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String pic = "http://127.0.0.1:" + server.getAddress().getPort() + "/share.png";
            // The activity is expected to cache the picture in the picture directory under the MD5
            // of its URL.
            File cached = new File(DbPath.getPictureParentDir() + Md5Util.getStringMd5(pic));
            ActivityController<NewsWebActivity> c = controller(new Intent(app, NewsWebActivity.class)
                    .putExtra("app_web_url", URL).putExtra("share_pic_url", pic));
            // The download runs off the main thread; the loop polls up to 200 times 50 ms, about
            // 10 s, idling the main looper each time so posted work can complete.
            for (int i = 0; i < 200 && cached.length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(cached.length() > 0);

            c.pause().stop().destroy();
            // Deleting the cached file is posted to BackgroundThread on destroy; because that
            // thread runs posted tasks in order, a latch posted afterwards counts down only once
            // the deletion has run.
            CountDownLatch done = new CountDownLatch(1);
            BackgroundThread.post(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertFalse(cached.exists());
        } finally {
            // Stopping with no delay inside finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
