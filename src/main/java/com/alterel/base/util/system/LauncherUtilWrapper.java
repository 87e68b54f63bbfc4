/*
 * Implements the ILauncherUtil interface by passing each desktop shortcut lookup, keyed by a URI
 * string, straight to the shared library's static LauncherUtil method.
 */
package com.alterel.base.util.system;

import com.cm.plugincluster.common.CMShortcutInfo;
import com.cm.plugincluster.common.ILauncherUtil;

import java.util.List;

/**
 * 为了兼容外层桌面检测Util 的方法
 */
public class LauncherUtilWrapper implements ILauncherUtil {

    @Override
    public List<CMShortcutInfo> getCMShortcutInfoOnDesktop(String uriStr) {
        return com.alterel.hpsharelib.base.util.system.LauncherUtil.getCMShortcutInfoOnDesktop(uriStr);
    }

}
