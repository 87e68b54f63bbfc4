package com.alterel.feedback;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a feedback submission's outcome (table cm_feedback_result): result_ 1 on success,
 * 2 on failure.
 */
public class FeedbackResultReporter extends BaseTracer {

    public FeedbackResultReporter() {
        super("cm_feedback_result");
    }

    /**
     * Returns this so the call can be chained before the row is reported.
     */
    public FeedbackResultReporter setSuccess(boolean success) {
        set("result_", success ? 1 : 2);
        return this;
    }
}
