/*
 * Single callback, call, that takes no arguments and returns nothing.
 */
package com.ixvatra.security.newmain.resultpage.callback;

public interface RefreshListener {
    void call();
}
