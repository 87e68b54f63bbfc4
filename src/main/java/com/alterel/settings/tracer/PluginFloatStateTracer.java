/*
 * Prepares a report record under a fixed name that carries a network code and a caller-supplied
 * state. The constructor sets the network field first, then the state, and every setter returns
 * this for chaining.
 */
package com.alterel.settings.tracer;

import com.alterel.hpsharelib.base.util.net.NetworkUtil;
import com.alterel.hpsharelib.report.BaseTracer;
import com.ixvatra.security.AppEnv;

/**
 * 本地悬浮窗状态统计埋点
 */
public class PluginFloatStateTracer extends BaseTracer {
    public PluginFloatStateTracer(int in) {
        super("cm_cn_plugin_float_state");
        setNetworkState();

        setState(in);
    }

    public PluginFloatStateTracer setState(int in) {
        set("state_", in);
        return this;
    }

    public PluginFloatStateTracer forceReport() {
        super.setForceReportEnabled();
        return this;
    }

    /**
     * Maps the first entry of NetworkUtil's status array: 1 becomes 1, 0 becomes 2 and -1 becomes
     * 3. A null or empty array, or any other value, becomes 0.
     */
    public PluginFloatStateTracer setNetworkState() {
        int[] status = NetworkUtil.getNetWorkInfoStatus(
                AppEnv.getContext());

        int state = 0;
        if (status == null || status.length <= 0){
            state = 0;
        } else if (1 == status[0]) {
            state = 1;
        } else if (0 == status[0]){
            state = 2;
        } else if (-1 == status[0]){
            state = 3;
        }
        set("network_", state);

        return this;
    }

    /**
     * Passes 1, 2 and 3 through unchanged and turns every other value, including 0 and negatives,
     * into 0.
     */
    public static int normalizeState(int state) {
        int normalizeState = 0;
        switch (state) {
            case 1:
            case 2:
            case 3:
                normalizeState = state;
                break;
        }
        return normalizeState;
    }
}
