package com.ixvatra.security;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * MMKV's native-library loader for this application: loads the named library with
 * System.loadLibrary.
 */
class MmkvLogCallback implements MMKV.LibLoader {

    private final MainEntry owner;
    private final Context base;

    MmkvLogCallback(MainEntry owner, Context base) {
        this.owner = owner;
        this.base = base;
    }

    @Override
    public void loadLibrary(String libName) {
        // System.loadLibrary maps the name to lib<name>.so and throws UnsatisfiedLinkError when no
        // such library is found.
        System.loadLibrary(libName);
    }
}
