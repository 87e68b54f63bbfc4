package com.alterel.hpsharelib.oeam;

import com.alterel.hpsharelib.base.ConfigIniReader;

/**
 * Distribution controls of OEM builds, from the product ini: {@code [cm_cn]
 * flag_oem_distribute_control=1} turns the start page's privacy page off.
 */
public class OEMDistributeControl {

    public static boolean isStartPagePrivacyEnable() {
        // The privacy page stays on unless the value is exactly "1", including when the key is
        // missing.
        return !"1".equals(ConfigIniReader.getInstance().getValue(
                ConfigIniReader.CFG_SECTION_NAME_CM_CN, ConfigIniReader.CFG_KEY_NAME_FLAG_OEM_DISTRIBUTE_CONTROL));
    }
}
