package com.cm.plugincluster.junkengine.junk.engine;

/**
 * Stand-in for the junk engine's scan interface, with the calls that the home cards (a package's
 * cache scan) and the main screen's junk scans (startScan) make.
 */
public interface IJunkEngineWrapper {

    void setObserver(JunkEventCommandInterface observer);

    void setupFileCloudEnable(boolean enable);

    /**
     * Scans the cache of one package and reports the result to the observer.
     */
    void startScanCache(String packageName, boolean quickScan);

    /**
     * Scans every app's cache and reports the total to the observer as a finished scan.
     */
    void startScan();
}
