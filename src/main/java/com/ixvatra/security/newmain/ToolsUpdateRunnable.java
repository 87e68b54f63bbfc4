package com.ixvatra.security.newmain;

/**
 * Rebuilds the tools adapter's rows on the background thread and hands them back to it.
 */
class ToolsUpdateRunnable implements Runnable {

    final NewToolsAdapter adapter;

    ToolsUpdateRunnable(NewToolsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Building runs here, off the main thread, and only the finished list is posted back.
     */
    @Override
    public void run() {
        adapter.postUpdatedTools(adapter.buildTools());
    }
}
