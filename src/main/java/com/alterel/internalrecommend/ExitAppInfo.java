package com.alterel.internalrecommend;

/**
 * One app of the exit-recommend lists: its package and the activity the recommend names.
 */
public class ExitAppInfo {

    private final String packageName;
    private final String activityName;

    public ExitAppInfo(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    @Override
    public String toString() {
        // The flattened component form, which ExitAppInfoParser.parse reads back into the same
        // pair.
        return packageName + "/" + activityName;
    }
}
