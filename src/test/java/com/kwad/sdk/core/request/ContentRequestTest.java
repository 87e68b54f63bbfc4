/*
 * Robolectric tests of the kwad content request managers against a local HttpServer, whose address
 * reaches the SDK through the kwad.base.url system property. The handler records every request and
 * replies from a queue of canned JSON answers. Callbacks land in Outcome, which stores the result
 * or error and whether it ran on the main looper, and await spins that looper until a callback
 * arrives. Each test queues its answers, makes its calls, and then checks both what was sent and
 * what came back. Tests differ in whether results must arrive on the main thread and whether null
 * list entries are dropped.
 */
package com.kwad.sdk.core.request;

import android.content.Context;
import android.os.Looper;

import com.kwad.sdk.core.request.model.AdSceneStyle;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CommentResponse;
import com.kwad.sdk.core.response.model.PhotoShareInfo;
import com.kwad.sdk.core.response.model.TrendInfo;
import com.kwad.sdk.protocol.model.AdScene;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentRequestTest {
    private HttpServer server;
    /** Canned answers, one per request; the last one repeats. */
    private final ConcurrentLinkedQueue<String> answers = new ConcurrentLinkedQueue<>();
    /** Each request seen, as {method, path, query, body}. */
    private final List<String[]> seen = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // Set only after start, once the chosen port is known. stopServer clears it so no later
        // test targets a closed address.
        System.setProperty("kwad.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("kwad.base.url");
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        // The body is read byte by byte until end of stream, before any answer is sent.
        for (int b; (b = in.read()) != -1; ) {
            body.write(b);
        }
        // The request is recorded before the reply, so it is already listed when the client's
        // callback fires.
        seen.add(new String[] {exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getQuery(), body.toString("UTF-8")});
        // poll is used only while more than one answer waits, so the last answer stays for every
        // later request. With answers a then b queued, the first request gets a and all later ones
        // get b. A test must queue at least one answer before making a request.
        String answer = answers.size() > 1 ? answers.poll() : answers.peek();
        byte[] bytes = answer.getBytes("UTF-8");
        // The length is the UTF-8 byte count, which differs from the character count for non-ASCII
        // text.
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject lastBody() throws Exception {
        // Parses the body of the most recent request as JSON.
        return new JSONObject(seen.get(seen.size() - 1)[3]);
    }

    /** Records the one outcome of any manager callback, and whether it ran on the main thread. */
    static class Outcome implements ContentFeedRequestManager.ContentFeedCallback,
            CommentRequestManager.CommentCallback,
            PhotoShareUrlRequestManager.PhotoShareUrlCallback,
            TrendRequestManager.TrendTemplateCallback, AdResultLoader.AdResultCallback {
        /**
         * These fields are volatile because callbacks may arrive off the test thread, as the raw
         * feed test expects.
         */
        volatile boolean done;
        volatile boolean onMain;
        volatile Object value;
        volatile int code;
        volatile String error;

        void finish(Object result) {
            // Looper.myLooper is read inside the callback, so it reflects the thread that
            // delivered the result.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            value = result;
            // done is written last, so a reader that sees it true also sees value and onMain.
            done = true;
        }

        @Override
        public void onError(int errorCode, String msg) {
            code = errorCode;
            error = msg;
            // An error leaves value null and keeps the code and message.
            finish(null);
        }

        @Override
        public void onSuccess(List<AdTemplate> list) {
            finish(list);
        }

        @Override
        public void onSuccess(CommentResponse response) {
            finish(response);
        }

        @Override
        public void onSuccess(PhotoShareInfo shareInfo) {
            finish(shareInfo);
        }

        @Override
        public void onSuccess(AdResultData adResultData) {
            finish(adResultData);
        }

        Outcome await() throws InterruptedException {
            // Waits up to five seconds. Each round idles the main looper so callbacks posted there
            // run, while callbacks on other threads set done by themselves.
            long end = System.currentTimeMillis() + 5000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no callback", done);
            return this;
        }
    }

    private static ContentFeedRequest.ContentFeedParams feedParams() {
        ContentFeedRequest.ContentFeedParams params = new ContentFeedRequest.ContentFeedParams();
        // Asks for two items in scene 1 with an empty push string, which the feed test expects to
        // be left out of the body.
        params.scene = new AdScene(1);
        params.requestCount = 2;
        params.pushStr = "";
        return params;
    }

    @Test
    public void contentFeedDeliversNonNullTemplatesOnMainOrFailsWithoutVideos() throws Exception {
        // The first answer holds one template and one null entry. The second has result 0 and no
        // list, which gives the error named in the test for a feed without videos.
        answers.add("{\"result\":1,\"adTemplateList\":[{\"photoId\":7,\"coverUrl\":\"\"},null]}");
        answers.add("{\"result\":0}");
        Outcome feed = new Outcome();
        ContentFeedRequestManager.requestContentFeeds(feedParams(), feed);
        // The feed arrives on the main thread with the null entry dropped, leaving one template
        // whose photoId is 7.
        assertTrue(feed.await().onMain);
        List<?> templates = (List<?>) feed.value;
        assertEquals(1, templates.size());
        assertEquals(7, ((AdTemplate) templates.get(0)).photoId);
        assertEquals("POST", seen.get(0)[0]);
        assertEquals("/content/feed", seen.get(0)[1]);
        JSONObject body = lastBody();
        assertEquals(0, body.getJSONObject("contentInfo").getInt("contentType"));
        assertEquals(2, body.getJSONObject("contentInfo").getInt("requestCount"));
        // Content feed requests carry the content-alliance ad style in adScene.
        assertEquals(AdSceneStyle.ContentAllianceAd.adStyle,
                body.getJSONObject("adScene").getInt("adStyle"));
        assertFalse(body.has("pushStr"));

        Outcome empty = new Outcome();
        ContentFeedRequestManager.requestContentFeeds(feedParams(), empty);
        assertTrue(empty.await().onMain);
        assertTrue(empty.error, empty.error.endsWith("(无视频资源)"));
    }

    @Test
    public void rawFeedKeepsNullEntriesAndAnswersOffMain() throws Exception {
        answers.add("{\"result\":1,\"adTemplateList\":[{\"photoId\":7,\"coverUrl\":\"\"},null]}");
        Outcome raw = new Outcome();
        ContentFeedRequestManager.requestAdResult(feedParams(), raw);
        // requestAdResult answers off the main thread and keeps the raw list, so both entries, the
        // null one included, are there.
        assertFalse(raw.await().onMain);
        assertEquals(2, ((AdResultData) raw.value).adTemplateList.size());
    }

    @Test
    public void commentsSendPhotoIdAsQueryAndShareUrlInBody() throws Exception {
        answers.add("{\"result\":1}");
        Outcome comments = new Outcome();
        // Comments send the photo id in the query string of /photo, while the share-URL request
        // sends it in the JSON body of /photo/share.
        new CommentRequestManager().requestComments(new AdScene(1), 42, comments);
        assertTrue(comments.await().onMain);
        assertTrue(comments.value instanceof CommentResponse);
        assertEquals("/photo", seen.get(0)[1]);
        assertEquals("photoId=42", seen.get(0)[2]);

        Outcome share = new Outcome();
        new PhotoShareUrlRequestManager().requestShareInfo(new AdScene(1), 42, share);
        assertTrue(share.await().onMain);
        assertTrue(share.value instanceof PhotoShareInfo);
        assertEquals("/photo/share", seen.get(1)[1]);
        assertEquals(42, lastBody().getLong("photoId"));
    }

    @Test
    public void trendInfosDropNullTrendsAndFailWhenNoneLeft() throws Exception {
        // The second answer's only trend is null. Once it is dropped no trend remains, and the
        // request fails with the no-trend message.
        answers.add("{\"result\":1,\"trends\":[{\"trendId\":3,\"name\":\"a\"}]}");
        answers.add("{\"result\":1,\"trends\":[null]}");
        final Outcome trends = new Outcome();
        final Outcome none = new Outcome();
        TrendRequestManager.requestTrendInfos(new TrendInfosOutcome(trends));
        assertTrue(trends.await().onMain);
        assertEquals(3, ((List<TrendInfo>) trends.value).get(0).trendId);
        // The trend request body carries the SDK version string.
        assertEquals("2.6.9", lastBody().getString("SDKVersion"));
        assertEquals("/trend/list", seen.get(0)[1]);

        TrendRequestManager.requestTrendInfos(new TrendInfosOutcome(none));
        assertTrue(none.await().onMain);
        assertTrue(none.error, none.error.endsWith("(无热点资源)"));
    }

    /** Hands a trend list to an Outcome (its onSuccess erases like the template list's). */
    static class TrendInfosOutcome implements TrendRequestManager.TrendInfoListCallback {
        final Outcome owner;

        TrendInfosOutcome(Outcome owner) {
            this.owner = owner;
        }

        @Override
        public void onError(int code, String msg) {
            owner.onError(code, msg);
        }

        @Override
        public void onSuccess(List<TrendInfo> list) {
            owner.finish(list);
        }
    }

    @Test
    public void trendFeedKeepsSceneStyleAndFailsOnEmptyList() throws Exception {
        answers.add("{\"result\":1,\"adTemplateList\":[{\"photoId\":1}]}");
        // An empty template list counts as the no-video error, just as a missing list does.
        answers.add("{\"result\":1,\"adTemplateList\":[]}");
        AdScene scene = new AdScene(1);
        // requestFeedByTrendId sends the scene's style 99 unchanged. createTrend later sets the
        // same scene object's style to content-alliance in place.
        scene.adStyle = 99;
        Outcome feed = new Outcome();
        TrendRequestManager.requestFeedByTrendId(scene, 5, feed);
        assertTrue(feed.await().onMain);
        assertEquals(1, ((List<?>) feed.value).size());
        JSONObject body = lastBody();
        assertEquals(5, body.getLong("trendId"));
        assertEquals(99, body.getJSONObject("adScene").getInt("adStyle"));

        Outcome empty = new Outcome();
        TrendRequestManager.requestFeedByTrendId(scene, 5, empty);
        assertTrue(empty.await().onMain);
        assertTrue(empty.error, empty.error.endsWith("(无视频资源)"));

        TrendRequestManager.createTrend(scene, "p");
        assertEquals(AdSceneStyle.ContentAllianceAd.adStyle, scene.adStyle);
    }

    @Test
    public void withoutServerEveryManagerReportsErrorOnMain() throws Exception {
        // With no base URL, the feed fails with code -1 and the error is still delivered on main.
        System.clearProperty("kwad.base.url");
        Outcome feed = new Outcome();
        ContentFeedRequestManager.requestContentFeeds(feedParams(), feed);
        assertTrue(feed.await().onMain);
        assertEquals(-1, feed.code);

        // Pointing the SDK at the stopped server's port makes the connection fail, which again
        // gives -1 on main.
        server.stop(0);
        System.setProperty("kwad.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        Outcome comments = new Outcome();
        new CommentRequestManager().requestComments(new AdScene(1), 42, comments);
        assertTrue(comments.await().onMain);
        assertEquals(-1, comments.code);
    }

    @Test
    public void configUpdaterPostsOnceAndAppliesAnswer() throws Exception {
        answers.add("{\"result\":1,\"abConfig\":{\"x\":1},\"requestInterval\":60}");
        // init's request finishes with no callback to wait on, so the loop polls the static
        // requestIntervalSec until it becomes 60.
        SdkConfigUpdater.init(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 5000;
        while (SdkConfigUpdater.requestIntervalSec != 60 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(60, SdkConfigUpdater.requestIntervalSec);
        // Read through the context the updater keeps (the first init's, if another test called it).
        assertEquals("{\"x\":1}", SdkConfigUpdater.appContext
                .getSharedPreferences("ksadsdk_config", Context.MODE_PRIVATE).getString("ab_config", null));
        // The extra wait leaves time for a second, unwanted request to arrive before the count is
        // checked.
        Thread.sleep(300);
        assertEquals(1, seen.size());
        assertEquals("/config", seen.get(0)[1]);
        // The config request's scene carries posId 0.
        assertEquals(0, lastBody().getJSONObject("adScene").getLong("posId"));
    }
}
