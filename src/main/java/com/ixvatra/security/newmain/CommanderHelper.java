/*
 * Sends one fixed command id, with argument 0, through CommanderManager.invokeCommandExpNull.
 */
package com.ixvatra.security.newmain;

import com.cm.plugincluster.spec.CommanderManager;

public class CommanderHelper {
    public static void reportSpecialEvent() {
        CommanderManager.invokeCommandExpNull(2277514, 0);
    }
}
