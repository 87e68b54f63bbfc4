package com.alterel.ui.app.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of the market editor's comment form (table cm_market_editor).
 */
public class EditorReport extends BaseTracer {

    /**
     * Private: rows are only made and sent through reportAction.
     */
    private EditorReport() {
        super("cm_market_editor");
    }

    public static void reportAction(int action) {
        EditorReport report = new EditorReport();
        report.set("action", action);
        report.report();
    }
}
