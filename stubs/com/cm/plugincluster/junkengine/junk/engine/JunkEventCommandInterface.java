package com.cm.plugincluster.junkengine.junk.engine;

/**
 * Stand-in for the junk engine's event observer: message 28 carries a finished cache scan.
 */
public interface JunkEventCommandInterface {

    void callbackMessage(int msgType, int scene, int actionId, Object obj);
}
