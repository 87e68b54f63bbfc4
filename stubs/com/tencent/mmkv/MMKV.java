package com.tencent.mmkv;

/**
 * Stand-in for Tencent MMKV, whose native library cannot load on the JVM: initialize creates the
 * root folder and returns it, and never calls the library loader.
 */
public class MMKV {

    /** Loads MMKV's native library; the stand-in has none to load. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String sRootDir;

    /**
     * The log level is ignored as well, unlike MMKV, which hands it to its native library.
     */
    public static String initialize(String rootDir, LibLoader loader, MMKVLogLevel logLevel) {
        new java.io.File(rootDir).mkdirs();
        sRootDir = rootDir;
        return rootDir;
    }
}
