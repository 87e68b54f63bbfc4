package com.cm.plugincluster.spec;

import android.util.SparseArray;

/**
 * One module's table of command codes and their invokers. A subclass fills the table in
 * {@link #buildFancyCommands()}, which runs on the first lookup; a screen may also put commands
 * in and take them out while it runs.
 */
public class BaseCommander {

    /**
     * Built on first use by table(); guarded by this object's lock.
     */
    private SparseArray<CommandInvoker> commands;

    /**
     * The commands this module serves; the base serves none.
     */
    protected SparseArray<CommandInvoker> buildFancyCommands() {
        return new SparseArray<CommandInvoker>();
    }

    /**
     * Package-private, for the bus's lookups.
     */
    synchronized CommandInvoker getInvoker(int code) {
        return table().get(code);
    }

    /**
     * Serves the command with the invoker from now on, in place of any earlier one.
     */
    public synchronized void putCommand(int code, CommandInvoker invoker) {
        table().put(code, invoker);
    }

    public synchronized void removeCommand(int code) {
        table().remove(code);
    }

    /**
     * Every caller holds the lock, so buildFancyCommands runs at most once per commander.
     */
    private SparseArray<CommandInvoker> table() {
        if (commands == null) {
            SparseArray<CommandInvoker> built = buildFancyCommands();
            // A subclass that returns null still gets an empty table that accepts commands.
            commands = built != null ? built : new SparseArray<CommandInvoker>();
        }
        return commands;
    }
}
