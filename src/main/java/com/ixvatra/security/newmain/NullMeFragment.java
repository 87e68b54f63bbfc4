/*
 * A NullNewsFragment with no changes, created through its own factory method.
 */
package com.ixvatra.security.newmain;

public class NullMeFragment extends NullNewsFragment {
    public static NullMeFragment newMeFragment() {
        return new NullMeFragment();
    }
}
