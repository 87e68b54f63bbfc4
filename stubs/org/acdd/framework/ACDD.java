package org.acdd.framework;

/**
 * Stand-in for the ACDD plugin loader's framework entry: no plugin bundle is ever installed here,
 * so no bundle has a class loader.
 */
public class ACDD {

    private static final ACDD INSTANCE = new ACDD();

    public static ACDD getInstance() {
        return INSTANCE;
    }

    /**
     * The class loader of an installed bundle; always null, as none is installed.
     */
    public ClassLoader getBundleClassLoader(String packageName) {
        return null;
    }
}
