/*
 * Lazily creates one host-module implementation and hands it out. getModule is synchronized, so
 * concurrent first calls share the same instance. The implementation forwards root, channel and
 * location requests to their managers.
 */
package com.alterel.pluginhost.commander;

import com.alterel.hpsharelib.base.Commons;
import com.alterel.service.location.LocationUpdateManager;
import com.cm.plugincluster.ironman.interfaces.IIronManHostModule;
import com.cm.root.RootManager;

public class HostModuleProvider {

	private static HostModuleImpl module = null;

	public synchronized static IIronManHostModule getModule() {
		if (null == module) {
			module = new HostModuleImpl();
		}
		return module;
	}

	private static class HostModuleImpl implements IIronManHostModule {

		@Override
		public boolean isMobileRoot() {
			return RootManager.getInstance().isMobileRoot();
		}

		@Override
		public String getRegion() {
			return null;
		}

		@Override
		public String getChannelId2String() {
			return Commons.getChannelId2String();
		}

		@Override
		public void updateLocation() {
			// Starts an update only when none is running and canUpdate(true) agrees, so repeated
			// calls during a run do nothing.
			if (!LocationUpdateManager.getInstance().isRunning() && LocationUpdateManager.getInstance().canUpdate(true)) {
				LocationUpdateManager.getInstance().startUpdate(false);
			}
		}
	}
}
