package com.ixvatra.security.newmain;

import java.util.List;

/**
 * Shows the tools adapter's rebuilt rows, on the main thread.
 */
class ToolsSwapRunnable implements Runnable {

    final NewToolsAdapter adapter;
    private final List<NewToolBean> tools;

    ToolsSwapRunnable(NewToolsAdapter adapter, List<NewToolBean> tools) {
        this.adapter = adapter;
        this.tools = tools;
    }

    /**
     * The list is handed over as built. Nothing here copies it, so the builder must not change it
     * afterwards.
     */
    @Override
    public void run() {
        adapter.swapTools(tools);
    }
}
