package com.alterel.junk.util;

import android.content.Context;

/**
 * Stand-in for the junk engine's media-store search tree: the engine never registers a media-store
 * listener here, so there is none to remove.
 */
public class KSearchStringTreeHelper {

    public static void unregisterMediaStoreListener(Context context) {
    }
}
