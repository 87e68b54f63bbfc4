package com.alterel.pluginhost.commander;

import com.cm.plugincluster.spec.CommandInvoker;

class HostModuleInvoker implements CommandInvoker {

	final HostModuleCommander outer;
	
	HostModuleInvoker(HostModuleCommander commander) {
		outer = commander;
	}
	
	/**
	 * Params are ignored. Every call returns the one shared host module.
	 */
	@Override
	public Object invoke(Object... params) {
		return HostModuleProvider.getModule();
	}

}
