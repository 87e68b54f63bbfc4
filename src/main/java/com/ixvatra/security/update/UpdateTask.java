package com.ixvatra.security.update;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.utils.MonitorManagerUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One background update check: fetches the update file from the URL in the setting
 * {@code update_check_url} and reads its {@code key=value} pairs (mode, state, trigger,
 * interval_hours, url). A mode-8 answer, an update the user may choose, becomes the pending task
 * and marks that such an update was offered, so the main screen checks for it from then on;
 * monitors of type 6 hear that the check is over either way.
 */
public class UpdateTask implements Runnable {

    /**
     * Monitors of type 6 get this task as the data of every finished check, whether or not it got
     * a config.
     */
    static final int MONITOR_TYPE_UPDATE_CHECKED = 6;
    private static final String TAG = "UpdateTask";
    private static final int TIMEOUT_MS = 10000;

    /**
     * The update's terms: its mode, whether it is on (state), the trigger that may show it (1 a
     * resume, 2 the back key), the hours between showings, and the download page.
     */
    public static class Config {
        public int mode;
        public int state;
        public int trigger;
        public int intervalHours;
        public String url;
    }

    private final int checkType;
    /**
     * This stays null until run has fetched and is null again after a failed fetch, so read it
     * after the type 6 notice.
     */
    private Config config;

    public UpdateTask(int checkType) {
        this.checkType = checkType;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public void run() {
        String url = ServiceConfigManager.getInstance().getStringValue(UpdateConfig.KEY_UPDATE_CHECK_URL, "");
        // The fetched config replaces any earlier one, so running a task again can drop it back to
        // null.
        config = fetch(url);
        if (config == null) {
            Log.d(TAG, "update check " + checkType + " got no answer");
        } else if (config.mode == 8) {
            // Only a mode-8 answer becomes pending. A config with another mode stays readable
            // through getConfig only.
            UpdateConfig.getInstance().setPendingTask(this);
            // The flag is only ever set to true here, so once a choice update was offered it stays
            // set.
            AppConfig.getInstance().setHaveLastShowAllowChoiceUpdate(true);
        }
        // Monitors are told only after the pending task is stored, so a monitor can already read
        // it.
        MonitorManagerUtil.notifyMonitors(MONITOR_TYPE_UPDATE_CHECKED, this);
    }

    /**
     * Null when the URL is empty or the fetch fails.
     */
    static Config fetch(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Config parsed = new Config();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Pairs may be split by whitespace or &, so "mode=8&state=1" on one line and
                    // one pair per line both parse. A later key overrides an earlier one, and a
                    // blank line gives one empty pair, which put skips.
                    for (String pair : line.trim().split("[\\s&]+")) {
                        put(parsed, pair);
                    }
                }
            } finally {
                reader.close();
            }
            // A 200 answer with an empty or unknown body still gives a Config of all zeros and a
            // null url, not null.
            return parsed;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads one {@code key=value} pair into the config; other keys and bad numbers are skipped.
     */
    private static void put(Config config, String pair) {
        int eq = pair.indexOf('=');
        // -1 means there is no '=' and 0 means an empty key, and both are skipped. Only the first
        // '=' splits, so a value may itself contain '='.
        if (eq <= 0) {
            return;
        }
        String key = pair.substring(0, eq);
        String value = pair.substring(eq + 1);
        // url is taken as it stands, even when empty, and is never parsed as a number.
        if ("url".equals(key)) {
            config.url = value;
            return;
        }
        try {
            // A value outside the int range fails to parse and leaves the field as it was.
            int number = Integer.parseInt(value);
            if ("mode".equals(key)) {
                config.mode = number;
            } else if ("state".equals(key)) {
                config.state = number;
            } else if ("trigger".equals(key)) {
                config.trigger = number;
            } else if ("interval_hours".equals(key)) {
                config.intervalHours = number;
            }
        } catch (NumberFormatException e) {
        }
    }
}
