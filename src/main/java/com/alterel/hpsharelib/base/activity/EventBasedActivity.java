package com.alterel.hpsharelib.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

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

    /**
     * Called on the main thread for each posted event; subclasses hand it on to their fragments.
     */
    protected void onEventInUiThread(Event event) {
    }
}
