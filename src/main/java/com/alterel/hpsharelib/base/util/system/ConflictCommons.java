package com.alterel.hpsharelib.base.util.system;

/**
 * Build flavour flags shared by the modules.
 */
public class ConflictCommons {

    /**
     * True: this is the China build.
     */
    public static boolean isCNVersion() {
        // Constant, so every check on it always takes the China branch.
        return true;
    }
}
