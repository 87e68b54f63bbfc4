package com.cm.plugincluster.spec;

/**
 * One command of the command bus: runs with the caller's parameters and returns its answer.
 */
public interface CommandInvoker {
    /**
     * A null answer makes invokeCommand return its default value.
     */
    Object invoke(Object... params);
}
