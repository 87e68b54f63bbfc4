package com.ixvatra.security;

import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.oeam.OEMConfig;

/**
 * Decides whether the user must accept the EULA: pre-installed (Xiaomi) channels and OEM builds
 * need it; the plain build does not.
 */
class EulaPolicy {

    static boolean isEulaRequired() {
        // Either condition alone is enough; the OEM check runs only when the channel check is
        // false.
        return CommendUtils.isXiaomiPreInstalledChannel() || OEMConfig.isOEM();
    }
}
