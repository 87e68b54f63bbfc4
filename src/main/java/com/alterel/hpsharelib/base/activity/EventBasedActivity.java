package com.alterel.hpsharelib.base.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import client.core.model.Event;

import com.alterel.hpcommonlib.utils.CmBroadcastManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus on the activity side: every created instance is registered until it is
 * destroyed (or, with auto-detach on, while it is paused), and {@link #postEvent(Event)} hands an
 * event, from any thread, to each of them in {@link #onEventInUiThread(Event)} on the main thread.
 * While resumed, a screen also hears the Home key ({@link #dealHomeKey()}) and reports itself
 * active ({@link #autoReportActive()}).
 */
public class EventBasedActivity extends FragmentActivity {

    /**
     * CopyOnWriteArrayList lets postEvent iterate on any thread while screens add and remove
     * themselves.
     */
    private static final List<EventBasedActivity> sActivities = new CopyOnWriteArrayList<EventBasedActivity>();

    public Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean needMenu = false;
    private boolean autoDetachOnPause = false;
    private HomeKeyWatcher homeKeyWatcher;
    private final List<OnToggleMenuListener> toggleMenuListeners = new CopyOnWriteArrayList<OnToggleMenuListener>();

    /**
     * Told when the Menu key (such as the Meizu SmartBar's menu) is released on a screen that needs it.
     */
    public interface OnToggleMenuListener {
        void onToggleMenu();
    }

    public static void postEvent(Event event) {
        for (EventBasedActivity activity : sActivities) {
            // Each screen gets its own runnable on its main-thread handler, so each screen
            // receives events in the order they were posted.
            activity.mHandler.post(new EventDeliverRunnable(activity, event));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds back a screen that auto-detach removed on pause; the check keeps it from being
        // listed twice.
        if (!sActivities.contains(this)) {
            sActivities.add(this);
        }
        // A new watcher on each resume, paired with the unregister in onPause.
        homeKeyWatcher = new HomeKeyWatcher(this);
        CmBroadcastManager.getInstance(this).registerReceiver(homeKeyWatcher,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        autoReportActive();
    }

    @Override
    protected void onPause() {
        if (homeKeyWatcher != null) {
            CmBroadcastManager.getInstance(this).unregisterReceiver(homeKeyWatcher);
            homeKeyWatcher = null;
        }
        if (autoDetachOnPause) {
            sActivities.remove(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removed so no new events are posted to it; any already queued are dropped by
        // EventDeliverRunnable.
        sActivities.remove(this);
        super.onDestroy();
    }

    /**
     * With auto-detach on, a paused screen gets no events until it resumes.
     */
    public void setAutoDetachOnPauseEnabled(boolean enabled) {
        this.autoDetachOnPause = enabled;
    }

    /**
     * Called on each resume; a screen that reports its visits overrides it.
     */
    protected void autoReportActive() {
    }

    /**
     * Called when the Home key is pressed while this screen is resumed.
     */
    public void dealHomeKey() {
    }

    public void setNeedMenu(boolean needMenu) {
        this.needMenu = needMenu;
    }

    public void addToggleMenuListner(OnToggleMenuListener listener) {
        toggleMenuListeners.add(listener);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled only after setNeedMenu(true); it is off by default.
        if (needMenu && keyCode == KeyEvent.KEYCODE_MENU) {
            for (OnToggleMenuListener listener : toggleMenuListeners) {
                listener.onToggleMenu();
            }
            // Consumed here, so the key never reaches the default handling.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Called on the main thread for each posted event; subclasses hand it on to their fragments.
     */
    protected void onEventInUiThread(Event event) {
    }
}
