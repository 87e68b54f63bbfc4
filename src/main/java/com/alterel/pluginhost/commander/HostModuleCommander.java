/*
 * Registers the host-module command. The first buildFancyCommands call creates a map with one
 * invoker under id 1572865, and later calls return that same map under the method's lock.
 */
package com.alterel.pluginhost.commander;

import android.util.SparseArray;

import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;

public class HostModuleCommander extends BaseCommander {

    private SparseArray<CommandInvoker> invokers = null;

	@Override
	protected synchronized SparseArray<CommandInvoker> buildFancyCommands() {
        if (null == invokers) {
            invokers = new SparseArray<CommandInvoker>();
            invokers.put(1572865, new HostModuleInvoker(this));
        }
        return invokers;
	}
}
