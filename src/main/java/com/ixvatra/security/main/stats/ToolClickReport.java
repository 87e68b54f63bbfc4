package com.ixvatra.security.main.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Reports a click on a tool or card entry: where it was shown (source), its slot (position) and
 * the entry's id (itemid).
 */
public class ToolClickReport extends BaseTracer {

    public ToolClickReport() {
        super("cm_cn_tool_click");
    }

    /**
     * Each setter returns this, so source, position and item id can be chained before reporting.
     */
    public ToolClickReport setSource(int source) {
        set("source", source);
        return this;
    }

    public ToolClickReport setPosition(int position) {
        set("position", position);
        return this;
    }

    public ToolClickReport setItemId(int itemId) {
        set("itemid", itemId);
        return this;
    }
}
