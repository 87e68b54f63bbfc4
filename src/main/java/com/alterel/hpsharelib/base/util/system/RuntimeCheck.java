package com.alterel.hpsharelib.base.util.system;

/**
 * Tells which process this is from its name: the package name alone is the UI process; the
 * suffixes {@code :service}, {@code :worker}, {@code :crash}, {@code :daemon} and {@code :reboot}
 * name the others (components of other processes must use these names).
 */
public class RuntimeCheck {

    private static final String SERVICE_SUFFIX = ":service";
    private static final String WORKER_SUFFIX = ":worker";
    private static final String CRASH_SUFFIX = ":crash";
    private static final String DAEMON_SUFFIX = ":daemon";
    private static final String REBOOT_SUFFIX = ":reboot";

    /** Marks of the service and worker process names, as found in a running process's name. */
    public static final String ALTEREL_SERVICE_PROCESSNAME = SERVICE_SUFFIX;
    public static final String ALTEREL_WORKER_PROCESSNAME = WORKER_SUFFIX;

    /**
     * Null until init runs, and every check returns false until then.
     */
    private static String sProcessName;

    /**
     * Both spellings set the same field.
     */
    public static void Init(String processName) {
        init(processName);
    }

    /**
     * Must run with the running process's name before any of the checks below is used.
     */
    public static synchronized void init(String processName) {
        sProcessName = processName;
    }

    public static boolean IsUIProcess() {
        return isUIProcess();
    }

    public static boolean isUIProcess() {
        // Read once into a local, so both tests see the same value.
        String name = sProcessName;
        // The UI process name has no colon. "pkg" is the UI process, but "pkg:worker" is not.
        return name != null && name.length() > 0 && name.indexOf(':') < 0;
    }

    public static boolean isServiceProcess() {
        return hasSuffix(SERVICE_SUFFIX);
    }

    public static boolean isWorkerProcess() {
        return hasSuffix(WORKER_SUFFIX);
    }

    public static boolean isCrashProcess() {
        return hasSuffix(CRASH_SUFFIX);
    }

    public static boolean isDeamonProcess() {
        return hasSuffix(DAEMON_SUFFIX);
    }

    public static boolean IsRebootProcess() {
        return hasSuffix(REBOOT_SUFFIX);
    }

    private static boolean hasSuffix(String suffix) {
        String name = sProcessName;
        // Matches only at the end. "pkg:service" is the service process, but "pkg:serviceX" is
        // not.
        return name != null && name.endsWith(suffix);
    }
}
