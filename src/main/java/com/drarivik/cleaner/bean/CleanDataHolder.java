package com.drarivik.cleaner.bean;

/**
 * Holds the clean data that one screen hands to the next; the home page clears it when the app
 * exits.
 */
public class CleanDataHolder {

    private static final CleanDataHolder INSTANCE = new CleanDataHolder();

    /**
     * Guarded by this object's lock; setData(null) clears it.
     */
    private Object data;

    public static CleanDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setData(Object data) {
        this.data = data;
    }
}
