/*
 * Covers several small settings pieces: the news shortcut guide, the location consent dialog, the
 * floating-window intro overlay and the notification bar theme selector. Results are read through
 * Robolectric shadows and through the shared ServiceConfigManager, which the screens write and the
 * tests read back. Some work is posted to the main looper or to the shared background thread, so
 * the tests advance or drain those loopers before asserting.
 */
package com.alterel.settings.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsMiscTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared config store; the tests read the consent and shortcut values from it after the
     * screens write them.
     */
    private final ServiceConfigManager config = ServiceConfigManager.getInstance();

    @Test
    public void addSwapsInTheTipAndBroadcastsTheShortcutTwoSecondsLater() {
        NewsShortcutGuideActivity activity = Robolectric.buildActivity(NewsShortcutGuideActivity.class)
                .setup().get();
        View added = activity.findViewById(R.id.addedTapBtn);
        assertEquals(View.GONE, added.getVisibility());
        // After the click, two seconds of main-looper time must pass before the add button is gone
        // and the added tip shows.
        activity.findViewById(R.id.addTapBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.addTapBtn).getVisibility());
        assertEquals(View.VISIBLE, added.getVisibility());
        // Drains the background thread first and then the main looper, so the broadcast prepared
        // in the background and anything it posts back have both run.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Exactly one install-shortcut broadcast is sent.
        assertEquals(1, sent.size());
        Intent shortcut = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(app.getString(R.string.setting_news_hot), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertTrue(shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON) instanceof Bitmap);
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.cmcm.knob.floatwindow.SideSlipActivity", target.getComponent().getClassName());
        assertEquals("com.alterel.action.sideslip", target.getAction());
        // The first shortcut time is stored as a non-zero value.
        assertNotEquals(0L, config.getLongValue("news_shortcut_first_time", 0L));

        // Tapping the title closes the guide.
        activity.findViewById(R.id.title_label).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndRememberThenFinishes() {
        LocationAllowActivity activity = Robolectric.buildActivity(LocationAllowActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without a from extra, the dialog has a remember checkbox that starts checked.
        assertTrue(((CheckBox) dialog.findViewById(R.id.checkbox)).isChecked());
        // Agreeing with the box checked stores both allowed and remember as true.
        dialog.findViewById(R.id.alert_positive).performClick();
        assertTrue(config.getBooleanValue("location_allowed", false));
        assertTrue(config.getBooleanValue("location_remember", false));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromOneHasNoCheckboxIgnoresBackAndDisagreeStoresRefusal() {
        // from=1 builds the dialog without the checkbox.
        Intent intent = new Intent(app, LocationAllowActivity.class).putExtra("from", 1);
        LocationAllowActivity activity = Robolectric.buildActivity(LocationAllowActivity.class, intent)
                .setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog.findViewById(R.id.checkbox));
        // Back is ignored while this dialog is up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.alert_negative).performClick();
        // The defaults are the opposite of the expected values, which proves the keys were
        // written: allowed false and remember true.
        assertFalse(config.getBooleanValue("location_allowed", true));
        assertTrue(config.getBooleanValue("location_remember", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyDismissesAShowingDialog() {
        ActivityController<LocationAllowActivity> controller =
                Robolectric.buildActivity(LocationAllowActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Destroying the activity while the dialog is showing must dismiss it.
        controller.destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void floatIntroShowsOnceAtSeventyTwoPercentAndTapCloses() {
        // A plain activity is enough as host, because the intro adds its own window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatSettingIntroBuilder intro = new FloatSettingIntroBuilder(activity);
        intro.showIntro();
        View image = intro.findId(R.id.float_image);
        // The image's parent is the root added to the window manager; a non-null parent on the
        // root means it is attached.
        View root = (View) image.getParent();
        assertNotNull(root.getParent());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        int height = ((WindowManager) app.getSystemService(Application.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        assertEquals(0, params.x);
        // The overlay sits at the left edge, 72 percent of the way down the display. For example,
        // a 1000-pixel display gives y = 720.
        assertEquals((int) (height * 0.72f), params.y);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(View.INVISIBLE, image.getVisibility());
        // The image and the tip become visible only after 100 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.VISIBLE, intro.findId(R.id.float_tips_message).getVisibility());
        intro.showIntro(); // a second window would throw "already added"

        // Tapping the image removes the root from the window and hides the image again.
        assertTrue(image.performClick());
        assertNull(root.getParent());
        assertEquals(View.INVISIBLE, image.getVisibility());
    }

    @Test
    public void floatIntroFollowsTheLauncherOnlySetting() {
        // With the launcher-only setting off, showIntro adds no window, so the root stays
        // detached.
        config.setBooleanValue("float_window_only_in_launcher", false);
        FloatSettingIntroBuilder intro = new FloatSettingIntroBuilder(
                Robolectric.buildActivity(Activity.class).setup().get());
        intro.showIntro();
        assertNull(intro.findId(R.id.float_image).getParent().getParent());
    }

    @Test
    public void themeSelectorDescriptionColourFollowsEnabled() {
        NotificationBarThemeSelector selector = new NotificationBarThemeSelector(
                Robolectric.buildActivity(Activity.class).setup().get());
        TextView desc = (TextView) selector.findViewById(R.id.feature_default_desc);
        // Disabled by default, the description uses gray. setEnabled switches it to black and then
        // back to gray.
        int gray = app.getResources().getColor(R.color.text_gray);
        assertEquals(gray, desc.getCurrentTextColor());
        selector.setEnabled(true);
        assertEquals(app.getResources().getColor(R.color.black), desc.getCurrentTextColor());
        selector.setEnabled(false);
        assertEquals(gray, desc.getCurrentTextColor());
    }
}
