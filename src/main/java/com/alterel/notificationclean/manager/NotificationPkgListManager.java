package com.alterel.notificationclean.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatra.security.AppEnv;

import java.util.HashSet;
import java.util.Set;

/**
 * The packages whose notifications the notification cleaner handles, kept as a string set in the
 * prefs file notification_pkg_list.
 */
public class NotificationPkgListManager {

    private static final String PREFS_NAME = "notification_pkg_list";
    private static final String KEY_PKGS = "pkgs";
    private static final NotificationPkgListManager INSTANCE = new NotificationPkgListManager();

    public static NotificationPkgListManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads of this process cannot interleave read and write and lose a
     * change; a duplicate name writes nothing.
     */
    public synchronized void addPkgNameToNotificationList(String pkg) {
        Set<String> pkgs = getPkgs();
        if (pkgs.add(pkg)) {
            save(pkgs);
        }
    }

    /**
     * Removing an absent name writes nothing.
     */
    public synchronized void removePkgNameToNotificationList(String pkg) {
        Set<String> pkgs = getPkgs();
        if (pkgs.remove(pkg)) {
            save(pkgs);
        }
    }

    private SharedPreferences getPrefs() {
        return AppEnv.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** A copy: the set the prefs hand out must not be changed. */
    private Set<String> getPkgs() {
        return new HashSet<String>(getPrefs().getStringSet(KEY_PKGS, new HashSet<String>()));
    }

    private void save(Set<String> pkgs) {
        // apply writes the file later, but the prefs' in-memory copy changes at once, so the next
        // getPkgs already sees it.
        getPrefs().edit().putStringSet(KEY_PKGS, pkgs).apply();
    }
}
