package com.cm.plugincluster.me.interfaces;

import android.content.Intent;

import client.core.model.Event;

import com.ixvatra.security.newmain.MainTabView;

/**
 * The "me" page that the me plugin hands the main screen; the plugin is not part of this build,
 * so nothing implements it here.
 */
public interface IMeFragment {

    void setMainTabRefreshListener(MainTabView tabView);

    void preLoad();

    void setIsShowMe(boolean showing);

    void onSelectMeFragment();

    void setShouldRefreshMe(boolean refresh);

    void updateLoginInfo();

    /**
     * Main-screen events handed on while on the UI thread.
     */
    void onEventInUiThread(Event event);

    /**
     * The activity result, passed on from the host activity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
