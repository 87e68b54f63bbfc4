/*
 * Robolectric tests for the home page's custom widgets: the stretchy-header list, the view pager,
 * the tip card, the default result card, the header finger guide and the refresh list's ad. Each
 * widget is hosted in a FrameLayout set as the content of a plain activity. Animations are moved
 * on by idle in 20 ms slices so that every frame sees the clock advance. Tests of endless
 * animations also pause the choreographer, so frames wait for the clock. Stats rows are read back
 * from the "infoc" log tag, and the icon test runs its own local HTTP server.
 */
package com.ixvatra.security.newmain;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.AbsListView;

import com.alterel.onews.business.activity.NewsActivity;
import com.ixvatra.security.util.CardImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    private Activity act;
    private FrameLayout root;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(act);
        act.setContentView(root);
    }

    /** idleFor jumps the clock, so step it for animations to see each frame. */
    private static void idle(long ms) {
        // Slices are at most 20 ms and the last one is cut short, so the total is exactly ms:
        // idle(10) moves 10 ms, and idle(50) moves 20 + 20 + 10.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, ms - t)));
        }
    }

    /** Records what the list tells its header listeners. */
    static class Recorder implements NewMainListView.HeaderScrollListener {
        /**
         * Every scroll callback appends to both lists, so a percentage and its offset share an
         * index.
         */
        final List<Float> percents = new ArrayList<Float>();
        final List<Float> heights = new ArrayList<Float>();
        /**
         * Counts attach callbacks; the bounce test expects exactly one over several drags.
         */
        int attached;

        public void onHeaderScrolled(float percentage, float offset) {
            percents.add(percentage);
            heights.add(offset);
        }

        public void onDragDirection(boolean direction) { }

        public void onHeaderAttached(NewMainListView listView) {
            attached++;
        }
    }

    /**
     * Builds a list with a 300-px header that may shrink to 100 px, over the given number of rows,
     * in a 400-px-high frame. The idle(10) lets it lay out before the test drags it.
     */
    private NewMainListView list(Recorder recorder, int rows) {
        NewMainListView list = new NewMainListView(act);
        View header = new View(act);
        header.setLayoutParams(new AbsListView.LayoutParams(-1, 300));
        list.addHeaderView(header);
        list.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, Collections.nCopies(rows, "row")));
        list.setHeaderHeight(300);
        list.setMinHeaderHeight(100);
        list.addScrollListener(recorder);
        root.addView(list, new FrameLayout.LayoutParams(-1, 400));
        idle(10);
        return list;
    }

    /**
     * Sends a down at ys[0], one move to ys[1] and an up at ys[1], all at x=50 and 100 ms apart;
     * any further values are ignored.
     */
    private static void drag(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, ys[1], 0));
    }

    @Test
    public void listStretchesHeaderThenSnapsBackAndBouncesAtBottom() {
        Recorder recorder = new Recorder();
        NewMainListView list = list(recorder, 6);
        // Pulling down 60 px on a 300-px header reports 1.2, which matches (300 + 60) / 300.
        drag(list, 100, 160);
        assertEquals(1.2f, recorder.percents.get(0), 0.001f);
        // After release the header animates back: more than two offsets are reported, and the last
        // one is the full 300.
        idle(200);
        assertTrue(recorder.heights.size() > 2);
        assertEquals(300f, recorder.heights.get(recorder.heights.size() - 1), 0.5f);

        // At the last row a 60-px drag up lifts the whole list above its place (negative y); after
        // 300 ms it settles back at 0.
        list.setSelection(6);
        idle(10);
        drag(list, 300, 240);
        assertTrue(list.getY() < 0);
        idle(300);
        assertEquals(0f, list.getY(), 0.01f);
        assertEquals(1, recorder.attached);
    }

    @Test
    public void listTapsAndShortListsKeepTheHeader() {
        Recorder recorder = new Recorder();
        NewMainListView list = list(recorder, 2);
        // A 4-px move counts as a tap, so no header scroll is reported.
        drag(list, 100, 104);
        assertTrue(recorder.percents.isEmpty());
        // a drag up on a list of fewer than four items never collapses the header
        drag(list, 200, 100);
        idle(200);
        for (float height : recorder.heights) {
            assertTrue(height >= 300f);
        }
    }

    /** Plain pages. */
    static class Pages extends PagerAdapter {
        final View[] pages;

        Pages(View... pages) {
            this.pages = pages;
        }

        public int getCount() {
            return pages.length;
        }

        /**
         * Adds the same view object on every call, so a page must be destroyed before it is
         * instantiated again.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages[position]);
            return pages[position];
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Test
    public void pagerScrollsToPageAndRestoresIt() {
        SLViewPager pager = new SLViewPager(act);
        root.addView(pager, new FrameLayout.LayoutParams(-1, 200));
        Pages pages = new Pages(new View(act), new View(act));
        pager.setAdapter(pages);
        final List<String> calls = new ArrayList<String>();
        pager.setOnPageChangeListener(new SLViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int pixels) { }

            public void onPageSelected(int position) {
                calls.add("selected " + position);
            }

            public void onPageScrollStateChanged(int state) {
                calls.add("state " + state);
            }
        });
        idle(10);
        // Item 5 lies past the two pages and ends on the last one, index 1; once the scroll
        // settles, scrollX equals one page width, which is page 1's left edge.
        pager.setCurrentItem(5);
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(pager.getWidth(), pager.getScrollX());
        assertEquals(pages.pages[1].getLeft(), pager.getScrollX());
        // The listener hears one selection, then two state changes, in this order.
        assertEquals("[selected 1, state 2, state 0]", calls.toString());

        // Round-trips the saved state through a Parcel, as a real save would. It is restored
        // before any adapter is set, so the pager must hold the pending item and apply it when the
        // adapter arrives.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(pager.onSaveInstanceState(), 0);
        parcel.setDataPosition(0);
        Parcelable saved = parcel.readParcelable(SLViewPager.class.getClassLoader());
        SLViewPager restored = new SLViewPager(act);
        restored.onRestoreInstanceState(saved);
        restored.setAdapter(new Pages(new View(act), new View(act)));
        assertEquals(1, restored.getCurrentItem());

        // An empty adapter with a requested item must add no child view.
        SLViewPager empty = new SLViewPager(act);
        empty.setAdapter(new Pages());
        empty.setCurrentItem(1);
        assertEquals(0, empty.getChildCount());
    }

    /**
     * Reads the solid color of the dot's GradientDrawable background; the tests shift it right by
     * 24 to get the alpha byte.
     */
    private static int dotColor(View view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void tipCardStepsDotsAndFadesGradient() {
        // the dots loop for ever: frames must wait for the clock instead of moving it on
        ShadowChoreographer.setPaused(true);
        NewMainMoreFunctionTipCardView card = new NewMainMoreFunctionTipCardView(act);
        root.addView(card);
        View dot1 = card.findViewById(R.id.image_view_load_1);
        // The first dot's alpha is 0xFF at 600 ms, 0x66 at 1100 ms and 0xFF again at 2200 ms.
        idle(600);
        assertEquals(0xFF, dotColor(dot1) >>> 24);
        idle(500);
        assertEquals(0x66, dotColor(dot1) >>> 24);
        idle(1100);
        assertEquals(0xFF, dotColor(dot1) >>> 24);

        View gradient = card.findViewById(R.id.gridient_background);
        // Progress 0.5 and 1 show the gradient fully, and 0 hides it; each change gets 200 ms to
        // fade.
        card.onProgress(0.5f);
        idle(200);
        assertEquals(1f, gradient.getAlpha(), 0f);
        card.onProgress(0);
        idle(200);
        assertEquals(0f, gradient.getAlpha(), 0f);
        card.onProgress(1);
        idle(200);
        assertEquals(1f, gradient.getAlpha(), 0f);
    }

    @Test
    public void defaultCardOpensNewsAndReportsClick() {
        Application app = act.getApplication();
        // A card built on the application rather than an activity starts nothing when clicked. A
        // card on the activity starts the news screen for a result, with source 2 and request code
        // 0, and logs its click row.
        new NewMainResultPageDefaultCardView(app).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        NewMainResultPageDefaultCardView card = new NewMainResultPageDefaultCardView(act);
        assertTrue(card.performClick());
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(NewsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.intent.getIntExtra("source", 0));
        assertEquals(0, started.requestCode);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            logged |= item.msg.equals("cm_cn_tool_click: source=2&position=30&itemid=30520");
        }
        assertTrue(logged);
    }

    @Test
    public void defaultCardFetchesUncachedIconAMinuteLater() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/i.png", exchange -> {
            byte[] body = {1, 2, 3, 4};
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/i.png";
            FileWriter config = new FileWriter(new File(act.getFilesDir(), "cloud_config.properties"));
            config.write("section_main_result_default.key_icon=" + url + "\n");
            config.close();
            new NewMainResultPageDefaultCardView(act);
            File cached = new File(CardImageLoader.getCachePath(url));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            // A real sleep gives an early background fetch time to show up before the no-file
            // check.
            Thread.sleep(200);
            assertFalse(cached.exists());
            // Two more seconds take the clock past one minute, which starts the fetch; polling
            // then waits up to 5 s for the 4-byte body to land at the cache path.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (int i = 0; i < 100 && !CardImageLoader.isCached(url); i++) {
                Thread.sleep(50);
            }
            assertEquals(4, cached.length());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void headerFingerStaysShownUntilItsGuideEnds() {
        // The finger guide runs on clock-driven frames: it is still shown after 1 s and gone after
        // 2.5 s.
        ShadowChoreographer.setPaused(true);
        NewMainHeaderView header = new NewMainHeaderView(act);
        root.addView(header);
        View finger = header.findViewById(R.id.main_header_finger);
        header.startFingerAnimation();
        idle(1000);
        assertEquals(View.VISIBLE, finger.getVisibility());
        idle(1500);
        assertEquals(View.GONE, finger.getVisibility());
    }

    @Test
    public void refreshAdEndsNormalAndSpecialEventHasNoInvoker() {
        CustomRefreshListView refreshList = new CustomRefreshListView(act);
        // A 100-ms ad animator puts the header ad in SHOWING; 200 ms later it has ended in NORMAL.
        refreshList.playHeaderAd(ValueAnimator.ofFloat(0f, 1f).setDuration(100));
        assertEquals(CustomFindTopAdView.AdStatus.SHOWING, refreshList.headerView.adStatus);
        idle(200);
        assertEquals(CustomFindTopAdView.AdStatus.NORMAL, refreshList.headerView.adStatus);

        // With no commander registered for this event, the call must return without throwing.
        CommanderHelper.reportSpecialEvent();
    }
}
