/*
 * Gson type token for an ArrayList of ApkCloudBean, which lets fromJson build typed list elements
 * even though Java erases generic types at runtime.
 */
package com.drarivik.cleaner.receiver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ApkCloudBeanListToken extends TypeToken<ArrayList<UninstallBroadcastReceiver.ApkCloudBean>> {
    ApkCloudBeanListToken(UninstallBroadcastReceiver uninstallReceiver) {
        this.receiver = uninstallReceiver;
    }

    final UninstallBroadcastReceiver receiver;
}
