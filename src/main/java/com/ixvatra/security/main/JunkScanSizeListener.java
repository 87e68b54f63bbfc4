/*
 * Receives junk engine progress messages and keeps the controller's scan size, in whole megabytes,
 * current. It also forwards the raw byte count to the controller's size listener. Only message
 * type 1000000001 is acted on.
 */
package com.ixvatra.security.main;

import com.alterel.junk.engine.JunkEngineWrapperUpdateInfo;
import com.cm.plugincluster.junkengine.junk.engine.JunkEventCommandInterface;

class JunkScanSizeListener implements JunkEventCommandInterface {
    final JunkScanController owner;

    JunkScanSizeListener(JunkScanController controller) { this.owner = controller; }

    @Override
    public void callbackMessage(int msgType, int scene, int actionId, Object content) {
        switch (msgType) {
            case 1000000001:
                JunkEngineWrapperUpdateInfo info = (JunkEngineWrapperUpdateInfo) content;
                // Integer division floors to whole megabytes: 5,500,000 bytes gives 5.
                long size = info.mScanSize / 1024 / 1024;
                // The size is only ever raised, except when the status is 2, which overwrites it
                // even with a smaller value.
                if (size > this.owner.scanSizeMb || info.mEngineWrapperStatus == 2) {
                    this.owner.scanSizeMb = size;
                    // The listener is skipped when it is absent or when the byte count is zero or
                    // below. It receives bytes, not megabytes, and whether the status is 2.
                    if (!(this.owner.scanSizeListener == null || info.mScanSize <= 0)) {
                        this.owner.scanSizeListener.notify(info.mScanSize, info.mEngineWrapperStatus == 2);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
