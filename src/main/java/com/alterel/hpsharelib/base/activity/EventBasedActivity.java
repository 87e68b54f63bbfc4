package com.alterel.hpsharelib.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import client.core.model.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus on the activity side: every created instance is registered until it is
 * destroyed, and {@link #postEvent(Event)} hands an event, from any thread, to each of them in
 * {@link #onEventInUiThread(Event)} on the main thread.
 */
public class EventBasedActivity extends FragmentActivity {

    private static final List<EventBasedActivity> sActivities = new CopyOnWriteArrayList<EventBasedActivity>();

    public Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean needMenu = false;
    private final List<OnToggleMenuListener> toggleMenuListeners = new CopyOnWriteArrayList<OnToggleMenuListener>();

    /**
     * Told when the Menu key (such as the Meizu SmartBar's menu) is released on a screen that needs it.
     */
    public interface OnToggleMenuListener {
        void onToggleMenu();
    }

    public static void postEvent(Event event) {
        for (EventBasedActivity activity : sActivities) {
            activity.mHandler.post(new EventDeliverRunnable(activity, event));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        sActivities.remove(this);
        super.onDestroy();
    }

    public void setNeedMenu(boolean needMenu) {
        this.needMenu = needMenu;
    }

    public void addToggleMenuListner(OnToggleMenuListener listener) {
        toggleMenuListeners.add(listener);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (needMenu && keyCode == KeyEvent.KEYCODE_MENU) {
            for (OnToggleMenuListener listener : toggleMenuListeners) {
                listener.onToggleMenu();
            }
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
