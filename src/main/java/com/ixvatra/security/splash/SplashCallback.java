/*
 * Host hooks: onCancel after the home key, onSplashNext with the hand-off bundle.
 */
package com.ixvatra.security.splash;

import android.os.Bundle;

public interface SplashCallback {
    void onCancel();

    void onSplashNext(Bundle bundle);
}
