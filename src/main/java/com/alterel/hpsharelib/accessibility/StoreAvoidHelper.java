/*
 * Decides whether the accessibility service is needed for the store flow. On MIUI it follows a
 * cloud-config switch that defaults to false. On EMUI 4 or later without MIUI it is never needed,
 * and on every other system it always is.
 */
package com.alterel.hpsharelib.accessibility;

import com.alterel.hpsharelib.base.util.MiuiV5Helper;
import com.alterel.hpsharelib.base.util.system.PhoneModelUtils;
import com.alterel.hpsharelib.cloudconfig.CloudConfigDataGetterProxy;

public class StoreAvoidHelper {

    public static final String MIUI_STORE_SECTION = "miui_store";
    public static final String KEY_MIUI_STORE_ACCESSIBILITY_SWITCH = "miui_store_accessibility_switch";

    public static boolean isNeedToOpenAccessibility(){
        boolean isNeed;
        if (MiuiV5Helper.isMiui() || PhoneModelUtils.isEMUIAbove4()){
            if (MiuiV5Helper.isMiui()) {
                isNeed = CloudConfigDataGetterProxy.getBooleanValue(9, MIUI_STORE_SECTION, KEY_MIUI_STORE_ACCESSIBILITY_SWITCH, false);
            }else{
                isNeed = false;
            }
        }else{
            isNeed = true;
        }
        return  isNeed;
    }
}
