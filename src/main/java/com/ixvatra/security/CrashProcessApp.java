/*
 * Runs the start-up work for the process that MainEntry classifies as the crash process. onCreate
 * hands the application context to the cleaning, bit-loader and cloud-config libraries and
 * installs the info reporter. It then runs the plugin and per-process init hooks, records the
 * start time and queues a CrashProcessInitTask through this instance's scheduler before calling
 * onInitFinished.
 */
package com.ixvatra.security;

import com.alterel.bitloader.BitLoaderIniter;
import com.alterel.cleancloud.KCleanCloudManager;
import com.alterel.kinfoc.base.InfocReporterHolder;
import com.alterel.kinfocreporter.InfocReporterImpl;
import com.cmcm.adsdk.dynamic.InjectAssetManager;
import com.drarivik.cloudconfig.init.CloudConfigEnv;
import com.plug.common.base.PlugInitializer;
import com.plug.task.TaskDispatcher;
import com.plug.task.TaskScheduler;

public class CrashProcessApp extends AppEnv {

	private TaskScheduler taskScheduler = new TaskScheduler();

	@Override
	public void onCreate() {

		// Passing false keeps MoEnvContextUtil.isAllowAccessNetwork() returning true in this
		// process.
		MoEnvContextUtil.init(appContext, false);
		
        KCleanCloudManager.setApplicationContext(appContext);
        KCleanCloudManager.setCleanCloudGlue(CleanCloudGlueProvider.get());
        BitLoaderIniter.getInstance().init(appContext);
        CloudConfigEnv.setApplicationContext(appContext);
		initBaseModules();
        InfocReporterHolder.setReporter(new InfocReporterImpl());

		PlugInitializer.init();
		initPluginModules();
		initProcessModules();
		
		InjectAssetManager.getInstance().initAssetManager(appContext);
		
		setStartTime(System.currentTimeMillis());

		// The task is wrapped by the per-instance scheduler before dispatch, and onInitFinished
		// follows the dispatch call directly.
		TaskDispatcher.dispatch(10, taskScheduler.wrap(new CrashProcessInitTask(this)));

		onInitFinished();

	}

	@Override
	protected void initProcessModules() {
	}

	@Override
	protected void initDeferredModules() {
	}

}
