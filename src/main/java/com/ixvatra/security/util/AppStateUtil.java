package com.ixvatra.security.util;

import android.content.Context;
import android.media.AudioManager;

import com.ixvatra.security.AppEnv;

/**
 * Which content tabs the app offers. The tab bar builds every one of them, and no setting in this
 * app turns one off; whether a tab is really on screen is the main screen's to say.
 */
public class AppStateUtil {

    /**
     * Always true. Callers still ask through these methods instead of assuming the tab is there.
     */
    public static boolean isGameTabEnabled() {
        return true;
    }

    public static boolean isVideoTabEnabled() {
        return true;
    }

    public static boolean isNewsTabEnabled() {
        return true;
    }

    /**
     * The video tab starts muted while the phone is set to silent or vibrate.
     */
    public static boolean shouldMuteVideo() {
        // Reads the ringer mode each time it is called, so a change made while the app runs takes
        // effect on the next call.
        AudioManager audio = (AudioManager) AppEnv.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate both mute. A missing audio service counts as normal ringing, so the
        // video is not muted.
        return audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}
