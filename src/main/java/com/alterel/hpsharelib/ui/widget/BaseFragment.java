package com.alterel.hpsharelib.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import client.core.model.Event;

/**
 * Base of the app's support fragments: holds the title that the host activity shows and receives
 * the events its host forwards.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until setTitle is called.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The host activity, which the fragment's views and adapters take as their context.
     */
    public Activity getActivityContext() {
        // Null before the fragment is attached and after it is detached.
        return getActivity();
    }

    /**
     * The support library in use has no Fragment.getContext(): the context is the host activity,
     * which adapters and dialogs of the page may cast to Activity.
     */
    public Context getContext() {
        return getActivity();
    }

    /**
     * The support library in use has no child fragment manager, so child fragments go into the
     * manager that hosts this fragment.
     */
    public FragmentManager getChildFragmentManager() {
        // Child fragments added here belong to the host's manager, so removing this fragment does
        // not remove them.
        return getFragmentManager();
    }

    /**
     * Called on the main thread with each event the host activity forwards.
     */
    public void onEventInUiThread(Event event) {
    }
}
