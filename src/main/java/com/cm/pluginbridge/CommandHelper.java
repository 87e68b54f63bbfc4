/*
 * Turns a plugin id into a command code with getCommandCode and runs it through CommanderManager,
 * returning the command's result as a string.
 */
package com.cm.pluginbridge;

import com.cm.plugincluster.spec.CommanderManager;

public class CommandHelper {

    public static String runCommand(int pluginId) {
        String ret = "";
        try {
            // Any throwable, including a ClassCastException from a non-String result, is
            // swallowed, so the empty string set above is returned.
            ret = (String) CommanderManager.invokeCommandProblematic(getCommandCode(pluginId));
        } catch (Throwable e) {
        }
        return ret;
    }

    // Maps a plugin id to its command code; unknown ids give 0.
    public static int getCommandCode(int pluginId) {
        switch (pluginId) {
            case 2:
                return 1261578;
            case 5:
                return 1294361;
            case 6:
                return 1581060;
            case 8:
                return 1597448;
            case 9:
                return 2277385;
            case 10:
                return 1671173;
            case 11:
                return 2236423;
            case 15:
                return 2326589;
            case 16:
                return 2261001;
            case 17:
                return 2310166;
            case 19:
                return 2408453;
            case 20:
                return 2416642;
        }
        // Ids with no case, such as 1 or 18, end here, so runCommand still calls CommanderManager,
        // passing 0.
        return 0;
    }
}
