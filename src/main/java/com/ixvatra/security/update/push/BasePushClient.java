package com.ixvatra.security.update.push;

import android.content.Context;

/**
 * Base of one push channel's client: keeps the application context and the reg-id state a
 * subclass works with; on its own it is never registered and reports nothing.
 */
public class BasePushClient {

    protected Context context;
    protected String oldRegId;
    /** Seconds of the last stored registration. */
    protected long lastRegTime;
    /** Fallback report URLs; no fallback host is configured, so they stay null. */
    protected String regIdServerUrl;
    protected String actionServerUrl;

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so a client that outlives an
        // activity does not hold on to it; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void onStart() {
    }

    public boolean needsReport() {
        // A registered client needs no report. The base is never registered, so here a report is
        // always needed until a subclass overrides isRegistered.
        return !isRegistered();
    }

    public boolean isRegistered() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public boolean reportRegId(int event, String regId) {
        return false;
    }

    public boolean reportMsgAction(String msgId, int action) {
        return false;
    }

    protected void onRegIdReceived(int event, String regId) {
    }

    protected void onCommandResult(int event, String msg) {
    }

    protected void onTopicResult(int event, String msg) {
    }

    protected void onAliasResult(int event, String msg) {
    }
}
