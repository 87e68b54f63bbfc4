package com.alterel.hpsharelib.security.update;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;

/**
 * Version of the updatable data library; "0" until a data update has stored one.
 */
public class UpdateManager {

    private static final String DATA_VERSION = "data_version";
    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public String getDataVersion() {
        return ServiceConfigManager.getInstance().getStringValue(DATA_VERSION, "0");
    }
}
