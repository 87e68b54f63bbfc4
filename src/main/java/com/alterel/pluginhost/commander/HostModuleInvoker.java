/*
 * Command handler that ignores its parameters and returns the shared host module from
 * HostModuleProvider.
 */
package com.alterel.pluginhost.commander;

import com.cm.plugincluster.spec.CommandInvoker;

class HostModuleInvoker implements CommandInvoker {

	final HostModuleCommander commander;
	
	HostModuleInvoker(HostModuleCommander commander) {
		this.commander = commander;
	}
	
	@Override
	public Object invoke(Object... params) {
		return HostModuleProvider.getModule();
	}

}
