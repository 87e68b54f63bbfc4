package com.alterel.hpsharelib.common.model;

/**
 * How long (ms) the user stayed on the main screens since the last report: the home page, the
 * standard and advanced junk screens, privacy, tasks, uninstall, APK manager and app move. Nothing
 * records these times in this build, so each stays 0; the home page still reports them when it is
 * destroyed and clears them.
 */
public class StayTimeInfo {

    /**
     * Created eagerly with the class, so getInstance needs no lock.
     */
    private static final StayTimeInfo INSTANCE = new StayTimeInfo();

    private long mainTime;
    private long junkStdTime;
    private long junkAdvTime;
    private long privacyTime;
    private long taskTime;
    private long uninstallTime;
    private long apkManageTime;
    private long apkMoveTime;

    public static StayTimeInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Every access locks the instance, so a reader never sees a clear that is half done.
     */
    public synchronized long getMainTime() {
        return mainTime;
    }

    public synchronized long getJunkStdTime() {
        return junkStdTime;
    }

    public synchronized long getJunkAdvTime() {
        return junkAdvTime;
    }

    public synchronized long getPrivacyTime() {
        return privacyTime;
    }

    public synchronized long getTaskTime() {
        return taskTime;
    }

    public synchronized long getUninstallTime() {
        return uninstallTime;
    }

    public synchronized long getApkManageTime() {
        return apkManageTime;
    }

    public synchronized long getApkMoveTime() {
        return apkMoveTime;
    }

    /**
     * Zeroes all eight fields at once under the lock, after the home page has reported them.
     */
    public synchronized void clearStayTime() {
        mainTime = 0;
        junkStdTime = 0;
        junkAdvTime = 0;
        privacyTime = 0;
        taskTime = 0;
        uninstallTime = 0;
        apkManageTime = 0;
        apkMoveTime = 0;
    }
}
