package com.cm.plugincluster.pluginmgr.data;

/**
 * Describes one plugin the host knows: its id, label, package, bundle file, entry points, the
 * version range it accepts and the processes it runs in.
 */
public class PluginConfig {
    /**
     * True for plugins shipped with the host.
     */
    private final boolean builtIn;
    private final int pluginId;
    private final String pluginLabel;
    private final String packageName;
    private final String soFile;
    private final String assetVerKey;
    private final String appClass;
    private final String initMethod;
    private final String entryActivity;
    private final String verLow;
    /**
     * Low and high ends of the accepted versions, kept as strings.
     */
    private final String verHigh;
    private final String md5;
    /**
     * Stored as given, so later changes to the caller's array show through here.
     */
    private final String[] processes;

    /**
     * Every field is final; a changed plugin needs a new PluginConfig.
     */
    public PluginConfig(boolean builtIn, int pluginId, String pluginLabel, String packageName, String soFile,
                        String assetVerKey, String appClass, String initMethod, String entryActivity,
                        String verLow, String verHigh, String md5, String[] processes) {
        this.builtIn = builtIn;
        this.pluginId = pluginId;
        this.pluginLabel = pluginLabel;
        this.packageName = packageName;
        this.soFile = soFile;
        this.assetVerKey = assetVerKey;
        this.appClass = appClass;
        this.initMethod = initMethod;
        this.entryActivity = entryActivity;
        this.verLow = verLow;
        this.verHigh = verHigh;
        this.md5 = md5;
        this.processes = processes;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public int getPluginId() {
        return pluginId;
    }

    public String getPluginLabel() {
        return pluginLabel;
    }

    /** The bundle file name, under which the plugin server serves it and the host keeps it. */
    public String getSoFile() {
        return soFile;
    }

    /** The highest plugin version this host accepts. */
    public String getVerHigh() {
        return verHigh;
    }
}
