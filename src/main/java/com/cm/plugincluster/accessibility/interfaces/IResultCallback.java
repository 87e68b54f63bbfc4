package com.cm.plugincluster.accessibility.interfaces;

/**
 * Result of an accessibility-permission request; code 1 means the permission step succeeded.
 */
public interface IResultCallback {

    /**
     * Any code other than 1 is not a success.
     */
    void onFinish(int code);
}
