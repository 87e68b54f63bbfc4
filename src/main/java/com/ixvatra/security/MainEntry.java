/*
 * Application subclass that works out, in attachBaseContext, which process it runs in. Before that
 * it loads secondary dex files on devices older than API 21 and sets up MMKV and the service
 * registry. It then creates one AppEnv subclass for that process type and forwards later lifecycle
 * calls to it, so mMoApp must be set before onCreate and onTerminate run. onCreate takes a
 * separate path for the reboot process. Otherwise it wraps the delegate's beforeCreate and
 * onCreate around the plugin update launch, followed by EULA, auto-start and wake-up SDK setup,
 * most of which acts only in the UI process.
 */
package com.ixvatra.security;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.base.plugin.PluginInitializer;
import com.alterel.hpcommonlib.utils.PackageManagerWrapper;
import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.base.ipc.ServiceManager;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.crash.ProbeCrash;
import com.alterel.hpsharelib.performance.appboot.AppBootManager;
import com.alterel.hpsharelib.performance.appboot.data.AppBootData;
import com.alterel.loader.SubDexLoader;
import com.alterel.service.ServiceRegistry;
import com.drarivik.cloudconfig.init.CloudConfigEnv;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.drarivik.pluginslive.plugin.upgrade.process.UpgradeProcess;
import com.ixvatra.security.update.push.getui.InvokeActivity;
import com.ixvatra.security.update.push.getui.MyWakedService;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.sdk.plus.WusManager;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.channels.FileLock;
import java.util.List;

import org.acdd.framework.ActivityRecorder;

public class MainEntry extends InsetMainEntry {

	private final static String TAG = "MainEntry";
    /**
     * Set by the constructor to the latest instance, and passed to SubDexLoader.load as the
     * application.
     */
    private static MainEntry theApp = null;
    /**
     * Per-process delegate; it stays null only when reflective creation fails, and the process is
     * then killed.
     */
    private AppEnv mMoApp = null;
    /**
     * Guards loadSubDexes so a second call on the same instance returns at once.
     */
    private boolean mSubDexsLoaded;

	public MainEntry() {
    	super();
        this.mMoApp = null;
        this.mSubDexsLoaded = false;
        theApp = this;
    }


    protected void attachBaseContext(Context base) {
    	// Recorded first so the boot timing covers everything that follows, including the crash
    	// probe.
    	AppBootData.setAppStartTime();
        ProbeCrash.Probe(base);

        super.attachBaseContext(base);

        boolean isUIProcess = isUIProcess();
        if ( isUIProcess ) {
        }

        // The name must be known before RuntimeCheck is set up with it, because the process-type
        // checks below depend on it.
        mProcName = getProcessName( base );
        Log.v(TAG, "new process "+ mProcName+" created");
        
        RuntimeCheck.Init(mProcName);

        AppBootData.setLoadSubdexStartTime();
        // Dex loading runs before MMKV, the service registry and the reflective lookups of the
        // process classes below.
        loadSubDexes(base);
        AppBootData.setLoadSubdexEndTime();
        
        initMMKV(base);
        RuntimeCheck.init(mProcName);

        ServiceInit();

        // Checks run in order UI, service, worker, crash, daemon, and the first match wins; any
        // other process gets DefaultProcessApp. A failed lookup or instantiation is only printed
        // and leaves mMoApp null.
        try {
			if (RuntimeCheck.isUIProcess()) {
                mMoApp = (AppEnv) Class.forName(UiProcessApp.class.getName()).newInstance();
			} else if (RuntimeCheck.isServiceProcess()) {
                mMoApp = (AppEnv) Class.forName(ServiceProcessApp.class.getName()).newInstance();
			} else if (RuntimeCheck.isWorkerProcess()) {
                mMoApp = (AppEnv) Class.forName(WorkerProcessApp.class.getName()).newInstance();
			} else if (RuntimeCheck.isCrashProcess()) {
                mMoApp = (AppEnv) Class.forName(CrashProcessApp.class.getName()).newInstance();
			} else if (RuntimeCheck.isDeamonProcess()) {
                mMoApp = (AppEnv) Class.forName(DaemonProcessApp.class.getName()).newInstance();
			} else {
                mMoApp = (AppEnv) Class.forName(DefaultProcessApp.class.getName()).newInstance();
            }
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// With no delegate the process cannot go on, so it kills itself rather than fail later in
		// onCreate.
		if (this.mMoApp == null) {
	        Log.e("MainEntry", "CRITICAL EXCEPTION!! UNABLE INSTANCE MoSecurityApplication.");
	        android.os.Process.killProcess(android.os.Process.myPid());
	    }
		else {
			// The delegate gets its context, process name and owning application before it is
			// registered with the activity recorder and before the plugin and boot initializers
			// run.
			this.mMoApp.attachContext(base);
			this.mMoApp.setProcessName(this.mProcName);
			this.mMoApp.setApplication(this);
			ActivityRecorder.registerActivityRecorder(mMoApp);
			PluginInitializer.init();
			installReport();
            initNotificationCount();
            CloudConfigEnv.setApplicationContext(AppEnv.getContext());
            // initForProcess is called here only for the service process.
            if (RuntimeCheck.isServiceProcess()) {
                mMoApp.initForProcess(RuntimeCheck.isUIProcess(), RuntimeCheck.isServiceProcess());
            }

			AppBootData.setAttachBaseContextEndTime();
			com.alterel.boot.init.BootInitializer.init();
			PackageManagerWrapper.init(AppEnv.getContext());
		}
    }

    /**
     * Posts the count task to the background thread in the UI process only; any Throwable raised
     * while posting is swallowed.
     */
    private void initNotificationCount() {
        if (RuntimeCheck.isUIProcess()) {
            try {
                BackgroundThread.post(new NotificationCountTask(this));
            } catch (Throwable e) {
            }
        }
    }
    
    private void initMMKV(Context base){
    	// MMKV stores its data under an mmkv folder in the app's internal files directory and logs
    	// at info level through MmkvLogCallback.
    	String rootDir = base.getFilesDir().getAbsolutePath()+"/mmkv";
		MMKV.initialize(rootDir, new MmkvLogCallback(this,base), MMKVLogLevel.LevelInfo);
    }

    private void ServiceInit() {

		ServiceManager.getInstance().registerServices(ServiceRegistry.SERVICES);

	}

    private void installReport() {
        // Reports only from the UI or service process; only an Error thrown while posting is
        // caught, so any other exception propagates.
        if (isUIProcess() || RuntimeCheck.isServiceProcess())  {
            try {
                BackgroundThread.post(new InstallReportTask(this));
            } catch (Error e) {
            }
        }
    }

    /**
     * A null context falls back to AppEnv.getContext(); the SDK is set up only in the UI process
     * on API 16 or later, using the package name as the app name.
     */
    public static void initKSSDK(Context context) {
        if(context == null) {
            context = AppEnv.getContext();
        }

        if(context != null && RuntimeCheck.isUIProcess() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SdkConfig config = new SdkConfig.Builder()
                    .appId("YOUR_KS_APP_ID")
                    .appName(context.getPackageName())
                    .showNotification(true)
                    .debug(false)
                    .build();
            KsAdSDK.init(context, config);
        }
    }

    /**
     * On API 21 and later it returns without loading or setting the flag. Otherwise a file lock in
     * the files directory serialises loading across this app's processes.
     */
    private void loadSubDexes(Context context) {

    	if (this.mSubDexsLoaded)
    		return;
    	
    	if (Build.VERSION.SDK_INT >= 21)
    		return;
    	
    	SubDexLoader.prepare('#');

		FileOutputStream fos = null;
		FileLock flock = null;
		File lckFile = null;
		
        try {
			lckFile = new File(context.getFilesDir(), "10011010_subdex.lck");
			fos = new FileOutputStream(lckFile);
			// lock() blocks until any other process holding the lock releases it.
			flock = fos.getChannel().lock();

			SubDexLoader.load(theApp, mProcName);
		} catch (IOException e) {
			// If the lock file cannot be opened or locked, the loader is switched to mode 0 and
			// loading goes ahead without the lock.
			SubDexLoader.setMode(0);
			SubDexLoader.load(theApp, mProcName);
		} finally {
			if (flock != null)
				try {
					flock.release();
				} catch (IOException e1) {
				}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The lock file stays: a process still waiting on it must lock the same file that a
			// later start locks.
		}
        // Set on both the locked and the fallback path, so a later call on this instance does
        // nothing.
        mSubDexsLoaded = true;
        Log.d("MainEntry", "loadSecondaryDexTime " + AppBootData.getLoadSubdexDuration());
    }

    public void onCreate() {
        AppBootData.setApp_OnCreate_StartTime();
		// The reboot process runs its own handlers and returns, skipping super.onCreate and the
		// delegate entirely.
		if (RuntimeCheck.IsRebootProcess()) {
			com.plug.reboot.RebootProcess.onCreate(this);
			UpgradeProcess.start();
			return;
		}
        super.onCreate();
        mMoApp.beforeCreate();
        
        // Runs between the delegate's beforeCreate and onCreate.
        launchPluginUpdateService();
        mMoApp.onCreate();
        changeEULAAgreedState();
        checkAutoStartPermissionState();
        //检测UI进程是否通过点击图标进入的应用
        AppBootManager.checkUIProcessIsStartFromMainActivity();
        AppBootData.setApp_OnCreate_EndTime();
        //记录ui进程的启动信息
        AppBootManager.recordAppBootInfo();
        initWakeUpSdk();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            closeAndroidPDialog();
    }

    /**
     * Uses two separate try blocks so a failure in the first step does not skip the second. The
     * first only looks up PackageParser$Package's String constructor and makes it accessible. The
     * second sets mHiddenApiWarningShown on the current ActivityThread to true, so the platform
     * treats the hidden-API warning as already shown.
     */
    private void closeAndroidPDialog() {
        try {
            Class<?> PackageParser$Package = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> PackageParser$PackageConstructor =
                    PackageParser$Package.getDeclaredConstructor(String.class);
            PackageParser$PackageConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
//            获取ActivityThread
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object ActivityThread = currentActivityThread.invoke(null);
            //            禁用非SDK接口提示框
            Field mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(ActivityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void changeEULAAgreedState(){
        try {
            // The EULA is marked accepted only when it is not required, the channel id is neither
            // of the two listed values and it is not already agreed. Both the UI and service
            // config records are then set; any Throwable is printed.
            if(!EulaPolicy.isEulaRequired() && 2010006237 != CommendUtils.getChannelId() && 100008 != CommendUtils.getChannelId() &&
                    !UIConfigManager.getInstanse(AppEnv.getContext()).isEULAAgreed()){
                UIConfigManager.getInstanse(AppEnv.getContext()).setUserAllowEULA(true);
                ServiceConfigManager.getInstanse(AppEnv.getContext()).setAllowEULA(true);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public void onTerminate() {
    	super.onTerminate();
        // The base class terminates first, then the delegate.
        mMoApp.onTerminate();
    }
    
    /**
     * Order of sources: /proc/self/cmdline up to its first NUL when it names this package, then the
     * running process list on API 21+, then the manifest process name.
     */
    public String getProcessName(Context base) {

		File file = new File("/proc/self/cmdline");
		if (file.exists() && !file.isDirectory()) {

			BufferedReader br = null;

			try {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				String procName = br.readLine();
				// Only a name of this package counts; a host JVM holds its own NUL-separated command line.
				if (!TextUtils.isEmpty(procName)) {
					// cmdline holds NUL-separated arguments, so a content such as
					// "com.example:worker\0\0" becomes "com.example:worker", which is accepted
					// when the package is com.example.
					procName = procName.split("\0")[0].trim();
					String pkg = base.getPackageName();
					if (procName.equals(pkg) || procName.startsWith(pkg + ":"))
						return procName;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (Exception e) {
                        e.printStackTrace();
                    }
				}
            }

		}
    	
		if (Build.VERSION.SDK_INT >= 21) {
			ActivityManager activityManager = (ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE);
            // Without an ActivityManager it falls back to the manifest process name.
            if (activityManager == null) {
                return getApplicationInfo().processName;
            }
			List<RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
			if (procList != null) {
				for (RunningAppProcessInfo appProcess : procList) {
					// The entry whose pid matches this process supplies the name.
					if (appProcess.pid == android.os.Process.myPid())
						return appProcess.processName.trim();
				}
			}
		}

		return getApplicationInfo().processName;
        
    }

    private void checkAutoStartPermissionState(){
        // Only the UI process records this, based on the service's last alive timestamp. A stored
        // 0 is treated as now and so counts as open. A timestamp 6 minutes old gives 360000 ms,
        // which is over the 300000 ms limit, so the permission is recorded as closed.
        if(RuntimeCheck.IsUIProcess()){
            long ServiceTime = ServiceConfigManager.getInstanse(AppEnv.getContext()).getServiceAliveLastTimeStamp();
            if(ServiceTime == 0) {
                ServiceTime = System.currentTimeMillis();
            }
            if(System.currentTimeMillis() - ServiceTime > (5 * 60 * 1000)){
                ServiceConfigManager.getInstanse(AppEnv.getContext()).setAutoStartPermissionOpen(false);
            } else {
                ServiceConfigManager.getInstanse(AppEnv.getContext()).setAutoStartPermissionOpen(true);
            }
        }
    }

    private void initWakeUpSdk() {
        // The wake-up SDK is set up only in the UI process, with its activity and service
        // registered before init; an exception from init is printed.
        if(RuntimeCheck.isUIProcess()) {
            WusManager.getInstance().registerUserActivity(InvokeActivity.class);
            WusManager.getInstance().registerUserService(MyWakedService.class);
            try {
                WusManager.getInstance().init(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
