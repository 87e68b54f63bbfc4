/*
 * Fetches the SDK config over and over on its own background thread and applies the AB settings
 * and refresh interval it returns. init starts the HandlerThread once and queues an immediate
 * refresh. Each ConfigRefreshTask initialises the core, starts the SDK on its first run only,
 * sends a config request and queues the next run after requestIntervalSec seconds. A successful
 * response replaces requestIntervalSec, which each later scheduling step reads. All state is
 * static, and init must run before any refresh can be queued.
 */
package com.kwad.sdk.core.request;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.kwad.sdk.core.config.CoreInitializer;
import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.JsonRequest;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.network.ResponseCallback;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.startup.SdkStarter;
import com.kwad.sdk.protocol.model.AdScene;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the SDK config on a timer, and updates the AB config and the request interval.
 */
public class SdkConfigUpdater {

    // Request interval (sec)
    static volatile long requestIntervalSec = 3600L;

    /**
     * Only read and written inside ConfigRefreshTask, which runs on the config thread, so no
     * locking is needed.
     */
    private static boolean coreInitialized = false;

    /**
     * Set only by the first init call; later calls keep the original context.
     */
    static Context appContext;

    // Config request thread
    private static HandlerThread configThread = null;

    // Handler of the config request thread
    private static Handler configHandler = null;

    private static volatile boolean threadStarted = false;

    // Message code of the queued config refresh
    private static final int MSG_REFRESH_CONFIG = 0x01010112;

    /**
     * Synchronized so concurrent first calls cannot start two threads; every call, repeats
     * included, cancels the pending timer and refreshes at once.
     */
    public static synchronized void init(Context context) {
        if (!threadStarted) {
            appContext = context;

            configThread = new HandlerThread("ksadsdk-config-request");
            configThread.start();
            configHandler = new Handler(configThread.getLooper());
            threadStarted = true;
        }
        scheduleNext(0);
    }

    private static void scheduleNext(long delay) {
        // Drops any queued refresh so at most one stays pending; without it, repeated init calls
        // would stack parallel refresh loops.
        configHandler.removeMessages(MSG_REFRESH_CONFIG);

        Message msg = Message.obtain(configHandler, new ConfigRefreshTask());
        msg.what = MSG_REFRESH_CONFIG;
        // The delay is in seconds, so the default 3600 becomes 3,600,000 ms.
        configHandler.sendMessageDelayed(msg, 1000 * delay);
    }

    private static class ConfigRefreshTask implements Runnable {
        @Override
        public void run() {
            // Initialise the core module
            CoreInitializer.init(appContext);

            // Start right after initialising
            if (!coreInitialized) {
                // Follows CoreInitializer.init, so the starter sees an initialised core.
                SdkStarter.start(appContext);
                coreInitialized = true;
            }

            AdScene scene = new AdScene(0);
            new SdkConfigUpdater().requestConfig(scene);

            // Rescheduled whatever the request outcome, so a failed request is retried after the
            // current interval.
            scheduleNext(requestIntervalSec);
        }
    }

    public void requestConfig(final AdScene scene) {
        // Request the SDK's config
        new JsonRequest() {

            @Override
            protected BaseResultData parseResponse(String response) throws JSONException {
                return parseConfig(response);
            }

            @Override
            protected RequestTask createRequest() {
                return buildSceneRequest();
            }

            protected SdkConfigData parseConfig(String response) throws JSONException {
                JSONObject data = new JSONObject(response);
                SdkConfigData result = new SdkConfigData();
                result.parseJson(data);
                return result;
            }

            protected SceneRequest buildSceneRequest() {
                return new SceneRequest(scene);
            }
        }.request(new ResponseCallback<SceneRequest, SdkConfigData>() {
            @Override
            public void onSuccess(SceneRequest request, SdkConfigData result) {
                // Initialise the AB features
                CoreInitializer.updateAbConfig(appContext, result.abConfig);

                // Applied from the next scheduleNext call on; a value of 0 would queue the
                // following refresh with no delay.
                requestIntervalSec = result.requestInterval;
            }
        });
    }
}
