package com.alterel.activitymanagerhelper;

/**
 * One running process: its uid, pid and name.
 */
public class RunningAppProcessInfo {

    /**
     * A plain copy of one process entry; ActivityManagerHelper sets the fields directly.
     */
    public int uid;
    public int pid;
    public String processName;
}
