/*
 * Observer for a junk engine scan that forwards only the message type and payload to
 * ScanCacheItem.handleEngineMessage, dropping scene and action id.
 */
package com.ixvatra.security.newmain.resultpage.item;

import com.cm.plugincluster.junkengine.junk.engine.JunkEventCommandInterface;

class JunkEventCallback implements JunkEventCommandInterface {
    final ScanCacheItem owner;

    JunkEventCallback(ScanCacheItem owner) {
        this.owner = owner;
    }

    @Override
    public void callbackMessage(int msgType, int scene, int actionId, Object obj) {
        owner.handleEngineMessage(msgType, obj);
    }
}
