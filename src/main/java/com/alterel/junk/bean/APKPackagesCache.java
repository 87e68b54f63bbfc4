/*
 * Plain holder for grouped APK scan results with their total size and their installed,
 * not-installed and backup counts.
 */
package com.alterel.junk.bean;

import java.util.List;

public class APKPackagesCache {
	public List<List<APKModel>> mAPKPackagesList = null;
    public long mTotalSize = 0;
    public int mInstalledCount = 0;
    public int mNotInstalledCount = 0;
    public int mBackupCount = 0;
}
