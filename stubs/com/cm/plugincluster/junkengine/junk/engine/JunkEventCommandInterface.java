package com.cm.plugincluster.junkengine.junk.engine;

/**
 * Stand-in for the junk engine's event observer: message 28 carries a finished cache scan, and
 * message 1000000001 the size of a whole junk scan (status 2 when it has finished).
 */
public interface JunkEventCommandInterface {

    void callbackMessage(int msgType, int scene, int actionId, Object obj);
}
