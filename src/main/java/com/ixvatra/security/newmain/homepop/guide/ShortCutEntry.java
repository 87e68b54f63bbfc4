/*
 * Contract for home pop entries: tryShow checks eligibility, show displays the entry.
 */
package com.ixvatra.security.newmain.homepop.guide;

import android.app.Activity;

public interface ShortCutEntry {

    boolean tryShow(Activity activity);

    void show(Activity activity);
}
