/*
 * Stores a reduced estimate of the system-reported cache size for a ScanCacheItem, then refreshes
 * the card and ends its scan.
 */
package com.ixvatra.security.newmain.resultpage.item;

import com.alterel.junk.util.SysCacheUtils;

class CacheSizeCallback implements SysCacheUtils.ICacheSizeCallback {
    final ScanCacheItem owner;

    CacheSizeCallback(ScanCacheItem owner) {
        this.owner = owner;
    }

    /**
     * For example, a reported size of 1000 is saved as 400; the cast drops any fraction.
     */
    @Override
    public void setSize(long cacheSize) {
        // 系统返回的缓存大小按比例缩小作为估算值
        owner.saveScanResult(owner.sortOrder, (long) (cacheSize * 0.4));
        owner.refresh();
        owner.onScanFinished();
    }
}
