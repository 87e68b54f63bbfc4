package com.cm.plugincluster.softmgr.interfaces.junk;

/**
 * Progress of a scan task: action 5 hands one scanned app (an InfoData), action 6 ends the scan.
 */
public interface IScanTaskCallback {

    void callbackMessage(int action, int progress, int mode, Object args);
}
