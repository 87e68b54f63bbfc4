package com.ixvatra.security.splash;

import android.content.Intent;
import android.os.Bundle;

/**
 * Lifecycle and result hooks forwarded from the hosting activity. start begins the splash flow.
 */
public interface SplashView {
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onDestroy();

    void onResume();

    void onStop();

    void recycleBitmaps();

    void setISplashCallback(SplashCallback splashCallback);

    void start(Bundle bundle);
}
