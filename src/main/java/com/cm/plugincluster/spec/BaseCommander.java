package com.cm.plugincluster.spec;

import android.util.SparseArray;

/**
 * One module's table of command codes and their invokers. A subclass fills the table in
 * {@link #buildFancyCommands()}, which runs on the first lookup.
 */
public class BaseCommander {

    private SparseArray<CommandInvoker> commands;

    /**
     * The commands this module serves; the base serves none.
     */
    protected SparseArray<CommandInvoker> buildFancyCommands() {
        return new SparseArray<CommandInvoker>();
    }

    synchronized CommandInvoker getInvoker(int code) {
        if (commands == null) {
            SparseArray<CommandInvoker> built = buildFancyCommands();
            commands = built != null ? built : new SparseArray<CommandInvoker>();
        }
        return commands.get(code);
    }
}
