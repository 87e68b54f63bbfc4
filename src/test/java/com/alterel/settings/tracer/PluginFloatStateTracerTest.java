/*
 * Checks the report rows that PluginFloatStateTracer logs under the infoc tag, and its state
 * normalisation. Between reports, the active network is switched in Robolectric's
 * ConnectivityManager.
 */
package com.alterel.settings.tracer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginFloatStateTracerTest {

    /**
     * Keeps only this tracer's rows, in logged order.
     */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            if (item.msg.startsWith("cm_cn_plugin_float_state: ")) {
                rows.add(item.msg);
            }
        }
        return rows;
    }

    private static void setActiveNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void rowCarriesNetworkThenState() {
        // The network is left at its default, then set to connected Wi-Fi, then to none; the rows
        // show network_ as 2, 1 and 3 in that order, each followed by the state given to the
        // constructor.
        new PluginFloatStateTracer(1).forceReport().report();
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new PluginFloatStateTracer(2).forceReport().report();
        setActiveNetwork(null);
        new PluginFloatStateTracer(3).forceReport().report();
        assertEquals(Arrays.asList(
                "cm_cn_plugin_float_state: network_=2&state_=1",
                "cm_cn_plugin_float_state: network_=1&state_=2",
                "cm_cn_plugin_float_state: network_=3&state_=3"), rows());
    }

    @Test
    public void normalizeStateKeepsOneToThree() {
        // 3 passes through unchanged, while values outside the range, such as 7 and -1, become 0.
        assertEquals(3, PluginFloatStateTracer.normalizeState(3));
        assertEquals(0, PluginFloatStateTracer.normalizeState(7));
        assertEquals(0, PluginFloatStateTracer.normalizeState(-1));
    }
}
