/*
 * Hands out one lazily created shared instance and answers the current launcher's name by asking
 * the shared library's LauncherUtil again on each call.
 */
package com.alterel.base.util.system;

/**
 *	通过com.alterel.hpsharelib.base.util.system.LauncherUtil获取当前桌面名称。
 */
public class MachineInfo {
    private static volatile MachineInfo s_inst = null;
    private String m_strLauncherName = "";

    /**
     * The volatile field plus the second null check inside the lock make sure that two racing
     * threads never both construct an instance.
     */
    public static MachineInfo getInstance() {
        if (s_inst == null) {
            synchronized (MachineInfo.class) {
                if (s_inst == null) {
                    s_inst = new MachineInfo();
                }
            }
        }
        return s_inst;
    }

    private MachineInfo() {
    }

    /**
     * Passes false to getCurrentLauncherName and stores nothing, so every call repeats the lookup.
     */
    String getLauncherName() {
        return com.alterel.hpsharelib.base.util.system.LauncherUtil.getInst().getCurrentLauncherName(false);

    }
}
