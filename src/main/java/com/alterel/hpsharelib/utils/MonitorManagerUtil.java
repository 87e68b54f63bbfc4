package com.alterel.hpsharelib.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitors of app-wide happenings by type (6 is a finished update check). A notification of a
 * type reaches its monitors from the highest priority down, on the notifying thread.
 */
public class MonitorManagerUtil {

    /**
     * Told each happening of the type it was added for.
     */
    public interface Monitor {
        void monitorNotify(int type, Object data);
    }

    /**
     * Copy-on-write lets notifyMonitors run unlocked over a snapshot. Adds and removes made during
     * a notification take effect from the next one.
     */
    private static final List<MonitorEntry> entries = new CopyOnWriteArrayList<MonitorEntry>();

    public static synchronized void addMonitor(int type, Monitor monitor, int priority) {
        int index = 0;
        // Goes after every entry of equal or higher priority, so equal priorities keep the order
        // they were added in. For example, [5, 3] plus 3 gives [5, 3, new].
        while (index < entries.size() && entries.get(index).priority >= priority) {
            index++;
        }
        entries.add(index, new MonitorEntry(type, monitor, priority));
    }

    public static synchronized void removeMonitor(int type, Monitor monitor) {
        for (MonitorEntry entry : entries) {
            if (entry.type == type && entry.monitor == monitor) {
                entries.remove(entry);
            }
        }
    }

    public static void notifyMonitors(int type, Object data) {
        for (MonitorEntry entry : entries) {
            if (entry.type == type) {
                entry.monitor.monitorNotify(type, data);
            }
        }
    }
}

/**
 * One added monitor with its type and priority.
 */
class MonitorEntry {
    final int type;
    final MonitorManagerUtil.Monitor monitor;
    final int priority;

    MonitorEntry(int type, MonitorManagerUtil.Monitor monitor, int priority) {
        this.type = type;
        this.monitor = monitor;
        this.priority = priority;
    }
}
