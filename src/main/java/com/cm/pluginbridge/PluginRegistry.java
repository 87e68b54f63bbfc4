/*
 * Holds a fixed set of PluginConfig entries and lookups keyed by plugin id or package name. An id
 * resolves to a config in two steps: getPluginPackage maps it to a package name, then
 * getPluginConfigByPackage maps that name to one of the static configs. getPluginConfig finds a
 * config only when both switches have a case for it. findBuiltInPluginId walks pluginIdOrder from
 * its end and caches the first id whose config reports built-in. invokeCommandForPlugin sends the
 * id's code from getPluginCode to CommanderManager and returns the result as a string.
 */
package com.cm.pluginbridge;

import com.cm.plugincluster.pluginmgr.data.PluginConfig;
import com.cm.plugincluster.spec.CommanderManager;

public class PluginRegistry {
    /**
     * Every entry passes arguments in one order: a boolean, the plugin id, a name, the package
     * name that getPluginConfigByPackage keys on, a .so file name, an asset key, an application
     * class and method name, an activity class (empty in some), further strings, and process
     * names.
     */
    private static final PluginConfig screensaverConfig = new PluginConfig(true, 2, "UniformPlugin", "com.cm.plugin.screensaver", "plugin_uniform.so", "asset_v_screensaver", "com.cm.plugin.screensaver.main.ScreenSaverApplication", "init", "com.drarivik.screensavernew.ScreenSaver2Activity", "10010200000000", "10010220081110", "e245dee278c7e43145aea50b1a1c15da", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig newsConfig = new PluginConfig(true, 5, "NewsPlugin", "com.cm.plugin.news", "plugin_news.so", "asset_v_news", "com.cm.content.ContentSaverApplication", "init", "com.cm.content.gags.VideoDetailActivity", "10010500000000", "10010520081110", "234fce82c930c247bd7ca990d0dbb237", new String[]{"service_process", "main_process", "worker_process"});
    /**
     * Unlike the other entries, this one lists only service_process and main_process.
     */
    private static final PluginConfig ironManConfig = new PluginConfig(false, 6, "IronManPlugin", "com.cm.plugin.ironman", "plugin_ironman.so", "asset_v_ironman", "com.cm.plugin.ironman.IronManApplication", "onInit", "com.cm.plugin.ironman.IronManActivity", "10010600000000", "10010620081110", "052ee500e55fe7a16861d1c8513b40d1", new String[]{"service_process", "main_process"});
    private static final PluginConfig lostStarsConfig = new PluginConfig(false, 8, "LostStarsPlugin", "com.cm.plugin.loststars", "plugin_loststars.so", "asset_v_loststars", "com.cm.plugin.loststars.LostStarsApplication", "onInit", "com.cm.plugin.loststars.LostStarsMainActivity", "10010800000000", "10010820081110", "3561fadd51277e89507bdd46faf730cb", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig internalConfig = new PluginConfig(true, 10, "InternalPlugin", "com.cm.plugin.internal", "plugin_internal.so", "asset_v_internal", "com.cm.plugin.internal.InternalApplication", "init", "com.alterel.meplugin.setting.ui.SettingsActivity", "10011000000000", "10011020081110", "1e8108b461241cb94eb9241bafc30ef0", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig coreConfig = new PluginConfig(true, 9, "CorePlugin", "com.cm.plugin.core", "plugin_core.so", "asset_v_core", "com.cm.plugin.core.CoreApplication", "init", "", "10010900000000", "10010920081110", "00e447c6263db15a2adce4eb7ec91227", new String[]{"service_process", "main_process", "worker_process"});
    /**
     * Id 15 is not in pluginIdOrder, so findBuiltInPluginId never considers this config, though
     * getPluginConfig(15) still returns it.
     */
    private static final PluginConfig mainConfig = new PluginConfig(false, 15, "MainPlugin", "com.cm.plugin.main", "plugin_main.so", "asset_v_main", "com.cm.plugin.main.MainApplication", "init", "", "10011500000000", "10011520081100", "null", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig lockerConfig = new PluginConfig(true, 11, "CMLockerModule", "com.cm.plugin.locker", "plugin_locker.so", "asset_v_locker", "com.cmlocker.sdk.application.LockerApplication", "onInit", "com.cmlocker.core.settings.KMessageNotifySettingActivity", "10011100000000", "10011120081110", "1170dd5bd0f3d4d2e5fbfabee35e31a7", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig boostPlusConfig = new PluginConfig(true, 16, "BoostPlusPlugin", "com.cm.plugin.boostplus", "plugin_boostplus.so", "asset_v_boostplus", "com.cm.plugin.boostplus.BoostPlusApplication", "init", "", "10011600000000", "10011620072482", "f3bca71a80e6b51af5a88f435da0ac1d", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig junkPlusConfig = new PluginConfig(true, 17, "JunkPlusPlugin", "com.cm.plugin.junkplus", "plugin_junkplus.so", "asset_v_junkplus", "com.cm.plugin.junkplus.JunkPlusApplication", "init", "", "10011700000000", "10011720081110", "c98b8a96e8f8d1c979aed9b27aa63fed", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig libConfig = new PluginConfig(true, 19, "LibPlugin", "com.cm.plugin.lib", "plugin_lib.so", "asset_v_lib", "com.cm.plugin.lib.LibApplication", "init", "com.cm.plugin.lib.LibComponentActivity", "10011900000000", "10011920081110", "75496f55ea92a338148becc3cce6558b", new String[]{"service_process", "main_process", "worker_process"});
    private static final PluginConfig thirdPartyConfig = new PluginConfig(false, 20, "ThirdPartyPlugin", "com.cm.plugin.thirdparty", "plugin_thirdparty.so", "asset_v_thirdparty", "com.cm.plugin.thirdparty.ThirdPartyApplication", "init", "", "10012000000000", "10012020081110", "71a45d2af0ece485aced71535b7e69a0", new String[]{"service_process", "main_process", "worker_process"});
    /**
     * Each id here has a case in both getPluginPackage and getPluginConfigByPackage, so
     * getPluginConfig returns non-null for every element the scan reads.
     */
    public static final int[] pluginIdOrder = new int[]{9, 17, 2, 5, 6, 8, 10, 11, 19, 20};
    /**
     * -1 means not yet computed; if no scanned config is built-in it stays -1 and every call scans
     * again.
     */
    private static int builtInPluginId = -1;
    /**
     * Refers to the same array object as pluginIdOrder, so a write through either is seen through
     * both.
     */
    public static final int[] pluginIdCopy = pluginIdOrder;
    public static final String[] bundleInfoFiles = new String[]{"screensaver-bundle-info.json", "ironman-bundle-info.json", "news-bundle-info.json", "ttg-bundle-info.json", "loststars-bundle-info.json", "me-bundle-info.json", "locker-bundle-info.json", "core-bundle-info.json", "main-bundle-info.json", "junkplus-bundle-info.json", "lib-bundle-info.json", "thirdparty-bundle-info.json"};

    // Returns the last built-in plugin in pluginIdOrder, cached after the first lookup.
    public static int findBuiltInPluginId() {
        // There is no locking, so concurrent first calls may each run the scan and write the id
        // they find.
        if (builtInPluginId == -1) {
            // Example with the entries above: id 20 is constructed with false and id 19 with true.
            // If isBuiltIn reports that flag, the scan stops at 19 and caches it.
            for (int i = pluginIdOrder.length - 1; i >= 0; i--) {
                PluginConfig item = getPluginConfig(pluginIdOrder[i]);
                if (item.isBuiltIn()) {
                    builtInPluginId = item.getPluginId();
                    break;
                }
            }
        }
        return builtInPluginId;
    }

    // Maps a plugin id to its command code; unknown ids give 0.
    public static int getPluginCode(int pluginId) {
        // These codes differ from CommandHelper.getCommandCode for the same id. For example, id 2
        // gives 1171463 here and 1261578 there.
        switch (pluginId) {
            case 2:
                return 1171463;
            case 5:
                return 1294342;
            case 6:
                return 1581058;
            case 8:
                return 1597442;
            case 9:
                return 2277377;
            case 10:
                return 1671170;
            case 11:
                return 2236422;
            case 15:
                return 2326530;
            case 17:
                return 2310145;
            case 19:
                return 2408450;
            case 20:
                return 2416641;
            default:
                return 0;
        }
    }

    /**
     * Returns the empty string for an id with no case. getPluginConfigByPackage then takes its
     * default branch and returns null.
     */
    public static String getPluginPackage(int pluginId) {
        switch (pluginId) {
            case 2:
                return "com.cm.plugin.screensaver";
            case 5:
                return "com.cm.plugin.news";
            case 6:
                return "com.cm.plugin.ironman";
            case 8:
                return "com.cm.plugin.loststars";
            case 9:
                return "com.cm.plugin.core";
            case 10:
                return "com.cm.plugin.internal";
            case 11:
                return "com.cm.plugin.locker";
            case 15:
                return "com.cm.plugin.main";
            case 17:
                return "com.cm.plugin.junkplus";
            case 19:
                return "com.cm.plugin.lib";
            case 20:
                return "com.cm.plugin.thirdparty";
            default:
                return "";
        }
    }

    /**
     * Returns the shared static instance, not a copy, for a known package, and null for any other
     * name. A null pkgName makes the string switch throw NullPointerException. getPluginPackage
     * never returns null, so calls through getPluginConfig avoid that.
     */
    public static PluginConfig getPluginConfigByPackage(String pkgName) {
        switch (pkgName) {
            case "com.cm.plugin.main":
                return mainConfig;
            case "com.cm.plugin.screensaver":
                return screensaverConfig;
            case "com.cm.plugin.news":
                return newsConfig;
            case "com.cm.plugin.ironman":
                return ironManConfig;
            case "com.cm.plugin.loststars":
                return lostStarsConfig;
            case "com.cm.plugin.internal":
                return internalConfig;
            case "com.cm.plugin.core":
                return coreConfig;
            case "com.cm.plugin.junkplus":
                return junkPlusConfig;
            case "com.cm.plugin.locker":
                return lockerConfig;
            case "com.cm.plugin.lib":
                return libConfig;
            case "com.cm.plugin.thirdparty":
                return thirdPartyConfig;
            default:
                return null;
        }
    }

    /**
     * Throwables, including a ClassCastException from a non-String result, leave the empty string
     * as the result. A null result is returned as null.
     */
    public static String invokeCommandForPlugin(int pluginId) {
        String ret = "";
        try {
            ret = (String) CommanderManager.invokeCommandProblematic(getPluginCode(pluginId));
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Example: id 11 gives com.cm.plugin.locker and then lockerConfig. Id 3 gives the empty string
     * and then null, so callers must handle null.
     */
    public static PluginConfig getPluginConfig(int pluginId) {
        return getPluginConfigByPackage(getPluginPackage(pluginId));
    }
}
