package com.cm.plugincluster.spec;

import android.util.Log;
import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The command bus: modules register their commanders, and a command code is dispatched to the
 * invoker of the first commander that serves it.
 */
public class CommanderManager {

    private static final String TAG = "CommanderManager";
    /**
     * Copy-on-write, so dispatch can iterate while others register; list order is priority order.
     */
    private static final List<BaseCommander> commanders = new CopyOnWriteArrayList<BaseCommander>();
    /**
     * Guarded by the class lock that getCommander holds.
     */
    private static final SparseArray<BaseCommander> commandersById = new SparseArray<BaseCommander>();

    /**
     * Adds each commander once; for a code served twice, the one registered first wins.
     */
    public static void registerCommander(BaseCommander commander) {
        if (commander != null && !commanders.contains(commander)) {
            commanders.add(commander);
        }
    }

    /**
     * The commander kept under the module id; one is made and registered on first use, so the
     * commands put into it are served at once.
     */
    public static synchronized BaseCommander getCommander(int moduleId) {
        BaseCommander commander = commandersById.get(moduleId);
        if (commander == null) {
            commander = new BaseCommander();
            commandersById.put(moduleId, commander);
            registerCommander(commander);
        }
        return commander;
    }

    /**
     * First match in registration order wins, so a commander made by getCommander comes after
     * every one registered before it.
     */
    private static CommandInvoker findInvoker(int code) {
        for (BaseCommander commander : commanders) {
            CommandInvoker invoker = commander.getInvoker(code);
            if (invoker != null) {
                return invoker;
            }
        }
        return null;
    }

    /**
     * Runs the command; null when no commander serves the code or its invoker throws.
     */
    public static Object invokeCommandExpNull(int code, Object... params) {
        CommandInvoker invoker = findInvoker(code);
        if (invoker == null) {
            return null;
        }
        try {
            return invoker.invoke(params);
        } catch (Exception e) {
            Log.w(TAG, "command " + code + " failed", e);
            return null;
        }
    }

    /**
     * Runs the command; the given default when no commander serves the code, its invoker throws
     * or answers null.
     */
    public static Object invokeCommand(int code, Object defaultValue, Object... params) {
        Object result = invokeCommandExpNull(code, params);
        // A command that answers null cannot be told apart from one that no commander serves.
        return result == null ? defaultValue : result;
    }

    /**
     * Runs the command and lets its failures through: IllegalStateException when no commander
     * serves the code, or whatever the invoker throws.
     */
    public static Object invokeCommandProblematic(int code, Object... params) {
        CommandInvoker invoker = findInvoker(code);
        if (invoker == null) {
            throw new IllegalStateException("no commander serves command " + code);
        }
        return invoker.invoke(params);
    }
}
