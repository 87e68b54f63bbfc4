/*
 * Makes sure an external plugin is installed and initialized before running caller-supplied code.
 * The static run method builds a fresh instance per call, holding the plugin id, the two result
 * runnables and optional message resource ids. An installed plugin goes straight to
 * initialization. Otherwise the network is checked, the user is asked to confirm on non-Wi-Fi
 * connections, and the shared fetcher for the id is started behind a progress dialog.
 * FetcherCallback sends fetch events either to that dialog and the alert dialogs or, in silent
 * mode, to an outside callback, and on success returns to initAndRunPlugin.
 */
package com.alterel.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alterel.hpsharelib.base.util.net.NetworkUtil;
import com.alterel.feedback.FeedBackActivity;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.base.util.system.AsyncTaskEx;
import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.alterel.junk.ui.activity.FileManagerActivity;
import com.alterel.settings.tracer.PluginFloatStateTracer;
import com.alterel.ui.floatwindow.ui.RoundProgressBar;
import com.cm.plugincluster.pluginmgr.interfaces.IPluginManager;
import com.drarivik.pluginslive.plugin.upgrade.single.SinglePluginFetcher;
import com.drarivik.pluginslive.plugin.upgrade.single.SinglePluginFetcherManager;
import com.drarivik.pluginslive.plugin.util.PluginUtils;
import com.plug.observer.PluginInitObserver;
import com.plug.init.ObserverRegistry;
import com.plug.init.PluginInitHelper;
import com.yh.android.cooler.R;

public class ExternalPluginManager {
    public static final String TAG = ExternalPluginManager.class.getSimpleName();

    /**
     * Shared by every instance. Each initialization registers its observer here, and the result is
     * what PluginInitHelper.init receives.
     */
    private static ObserverRegistry msPluginInitObservers = new ObserverRegistry();

    private int mPluginId;
    /**
     * String resource id for the non-Wi-Fi confirmation message. The value 0 means the default
     * plugin_mobile_download_tip text is used.
     */
    private int mMobileNetworkDownloadTips;
    /**
     * String resource id for the download-failed message. The value 0 falls back to
     * plugin_download_failed_message.
     */
    private int mDownloadFailTips;

	private ExternalPluginManager(int pluginId, Runnable initSuccessRunnable, Runnable initFailRunnable) {
        this.mPluginId = pluginId;
        this.mRunnablePluginInitSuccess = initSuccessRunnable;
        this.mRunnablePluginInitFail = initFailRunnable;
    }

	/**
	 * Synchronizing on the class only serializes setup. Download, initialization and the runnables
	 * all finish later on other callbacks. Pass 0 for either tip to get the default text, and
	 * either runnable may be null.
	 */
	public static synchronized void run(Context ctx, int pluginId, Runnable initSuccessRunnable,
										int mobileNetworkDownloadTips, int DownloadFailTips, Runnable initFailRunnable) {
        ExternalPluginManager manager =
				new ExternalPluginManager(pluginId, initSuccessRunnable, initFailRunnable);
        manager.setMobileNetworkDownloadTips(mobileNetworkDownloadTips);
        manager.setDownloadFailTips(DownloadFailTips);
		manager.execute(ctx);
    }

    private void setMobileNetworkDownloadTips(int tips) {
        mMobileNetworkDownloadTips = tips;
    }

    private void setDownloadFailTips(int tips) {
        mDownloadFailTips = tips;
    }

    /**
     * An installed plugin skips all network checks and dialogs. Only a missing plugin leads to a
     * download attempt.
     */
    private void execute(final Context context) {
		if (isPluginInstalled(mPluginId)) {
            initAndRunPlugin(mPluginId);
            return;
        }

        prepare2DownloadPlugin(context);
    }

    private void initAndRunPlugin(int pluginId) {
		// An already initialized plugin runs the success runnable at once, in the calling thread.
		// No observer is registered in that case.
		if (PluginInitHelper.isInitialized(pluginId)) {
            // plugin already initialized
			if (mRunnablePluginInitSuccess != null) {
				mRunnablePluginInitSuccess.run();
			}
        } else {
            // Clears any earlier init state for this id before a new init, so the observer below
            // is the one that reports its outcome.
            PluginInitHelper.resetState(pluginId);
            PluginInitHelper.init(mPluginId, msPluginInitObservers.register(new PluginInitObserver() {
                @Override
                public void onInitSuccess(int pluginId) {

                    if (mRunnablePluginInitSuccess != null) {
                        mRunnablePluginInitSuccess.run();
                    }
                }

                @Override
                public void onInitFailed(int pluginId) {
                    if (mRunnablePluginInitFail != null) {
                        mRunnablePluginInitFail.run();
                    }
                }
            }));
        }
    }

    /**
     * With no network at all, only the settings dialog is shown. On mobile data, the download
     * starts only through that dialog's positive button, which calls doExplicitDownloadPlugin
     * directly and so skips these checks.
     */
    private void prepare2DownloadPlugin(Context context) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showNetworkNotAvailableDialog(context);
            return;
        }
        if (!NetworkUtil.isWifiNetworkUp(context)) {
            showNetworkNotWifiDialog(context);
            return;
        }

        doExplicitDownloadPlugin(context);
    }

	/**
	 * Downloads with no dialog, forwarding progress and results to the given callback. It always
	 * uses the fetcher for id 8, whatever mPluginId holds. The callback is added even when that
	 * fetcher is already running, so it joins the download in progress. Any throwable from
	 * starting the task is printed and swallowed, such as the IllegalStateException AsyncTask
	 * throws for a task that has already run.
	 */
	public synchronized void doSilenceDownloadPlugin(Context context, IPluginManager.IPluginFetcherCallback callback) {
        SinglePluginFetcher fetcher = SinglePluginFetcherManager.getInstance().getFetcher(8);
		FetcherCallback fcCallback = new FetcherCallback(context, true, callback);
		fcCallback.setCircleProgressView(null);
		fcCallback.setDownloadDialog(null);
		fetcher.addCallback(fcCallback);
        try {
            if (fetcher.getStatus() != AsyncTask.Status.RUNNING) {
                fetcher.executeOnExecutor(AsyncTaskEx.THREAD_POOL_EXECUTOR);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        CMLogUtils.e(TAG, " ExternalPluginManager doSilenceDownloadPlugin");
	}

    /**
     * If the fetcher for this id is already running, only a toast appears and no callback or
     * dialog is attached. Otherwise a progress dialog and a non-silent callback are wired to the
     * fetcher before it starts.
     */
    final void  doExplicitDownloadPlugin(Context context) {
        Dialog downloadDlg = null;
        final SinglePluginFetcher fetcher = SinglePluginFetcherManager.getInstance().getFetcher(mPluginId);
        if (fetcher.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(context, context.getString(R.string.plugin_download_running), Toast.LENGTH_LONG).show();
        } else {
            downloadDlg = createDownloadProgressDialog(context,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            // Cancelling the dialog drops any pending poll and resets the tick
                            // count, so a later attempt gets the full 25 tries. The callback
                            // already added to the fetcher stays attached.
                            mCount = 0;
                        }
                    });

			FetcherCallback fcCallback = new FetcherCallback(context, false, null);
			// The progress bar is looked up in the dialog's inflated layout, so onProgress can
			// update it.
			fcCallback.setCircleProgressView(downloadDlg != null
					? (RoundProgressBar)downloadDlg.findViewById(R.id.progress_view) : null);
			fcCallback.setDownloadDialog(downloadDlg);
			fetcher.addCallback(fcCallback);

            // A delayed start happens only for plugin id 11, and only while ServiceConfigManager
            // reports the locker download flag as set.
            boolean isDelay = false;
            if (11 == mPluginId) {
                if (ServiceConfigManager.getPluginLockerDownload()) {
                    isDelay = true;
                }
            }

            if (isDelay) {
                // Poll every 200 ms while the locker download flag is set, starting anyway on the 25th try
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick is 200 ms, so reaching the 25th tick means waiting about 5
                        // seconds at most before the download starts regardless of the flag.
                        mCount++;
                        if (mCount == 25 || !ServiceConfigManager.getPluginLockerDownload()) {
                            mCount = 0;
                            // The status is checked again because another caller may have started
                            // the same shared fetcher during the wait.
                            if (fetcher.getStatus() != AsyncTask.Status.RUNNING) {
                                fetcher.executeOnExecutor(AsyncTaskEx.THREAD_POOL_EXECUTOR);
                            }
                        } else {
                            mHandler.postDelayed(this, 200);
                        }
                    }
                }, 200);
            } else {
                // The status was already checked above to be not running, so the fetcher is
                // started right away.
                fetcher.executeOnExecutor(AsyncTaskEx.THREAD_POOL_EXECUTOR);
            }

            // The dialog is shown after the fetch has been started or scheduled. Its cancel
            // listener is the one defined above.
            if (downloadDlg != null && !downloadDlg.isShowing()) {
                downloadDlg.show();
            }
            CMLogUtils.e(TAG, " ExternalPluginManager doExplicitDownloadPlugin");
        }
    }

	public boolean isPluginInstalled(int pluginId) {
        return PluginUtils.isInstalled(pluginId);
    }

    private void showNetworkNotAvailableDialog(final Context activity) {
        MyAlertDialog.Builder builder = createBasicMyAlertDialogBuilder(activity,
                R.string.loststars_no_network_title, R.string.loststars_no_network_message);
        builder.setPositiveButton(R.string.loststars_no_network_positive_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setNegativeButtonAutoDismiss(true);

        showDialog(activity, builder);
    }

    private void showNetworkNotWifiDialog(final Context activity) {
        MyAlertDialog.Builder builder = createBasicMyAlertDialogBuilder(activity,
                R.string.loststars_3g_network_title,
                (mMobileNetworkDownloadTips != 0 ?
                        mMobileNetworkDownloadTips : R.string.plugin_mobile_download_tip));
        builder.setPositiveButton(R.string.loststars_3g_network_positive_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doExplicitDownloadPlugin(activity);
                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setNegativeButtonAutoDismiss(true);
        showDialog(activity, builder);
    }

    /**
     * Created with the Looper of the thread that builds the instance. Callers of run need a thread
     * with a Looper, normally the main thread.
     */
    Handler mHandler = new Handler();
    /**
     * Counts poll ticks for the delayed locker start. It is reset when the download starts or the
     * dialog is cancelled.
     */
    int mCount = 0;

    /**
     * Builds a title-less dialog with a transparent window background around the download progress
     * layout. It is returned unshown.
     */
    private Dialog createDownloadProgressDialog(final Context context,
			DialogInterface.OnCancelListener onCancelListener) {
        View content = View.inflate(context, R.layout.loststars_download_progress, null);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0));

        dialog.setOnCancelListener(onCancelListener);

        return dialog;
    }

    /**
     * Listens to one fetch attempt. In silent mode it only forwards events to mSilenceCallback and
     * reports the tracer code. Otherwise it drives the progress bar and dialogs, and on success
     * goes on to initAndRunPlugin.
     */
    private class FetcherCallback extends IPluginManager.IPluginFetcherCallback {
        RoundProgressBar mCircleProgressView;
        Dialog mDownloadDialog;
        Context mContext;

        boolean mSilence = false;
		IPluginManager.IPluginFetcherCallback mSilenceCallback = null;

		FetcherCallback(Context ctx, boolean silence, IPluginManager.IPluginFetcherCallback silenceCallback) {
            mSilence = silence;
			mSilenceCallback = silenceCallback;
            mContext = ctx;
            reconnectionIndex = 0;
        }

        @Override
        public void onProgress(int progress) {
            // In visible mode, progress is drawn only while the bar is visible. Silent mode with a
            // null outside callback drops the updates.
            if (mSilence) {
				if (mSilenceCallback != null)
					mSilenceCallback.onProgress(progress);
            } else {
                if (mCircleProgressView != null && mCircleProgressView.getVisibility() == View.VISIBLE)
                    mCircleProgressView.setProgress(progress);
            }
        }

        @Override
        public void onSuccess() {
            // The tracer code is 104 for a silent success and 4 for a visible one. Failures follow
            // the same scheme by adding 100.
            final int code = mSilence ? 104 : 4;
            new PluginFloatStateTracer(code).report();

            if (mSilence) {
				if (mSilenceCallback != null)
					mSilenceCallback.onSuccess();
            } else {
                if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                    try {
                        mDownloadDialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // Only the visible path initializes the plugin here. A silent caller must react
                // through its own onSuccess.
                initAndRunPlugin(mPluginId);
            }
        }

        @Override
        public void onFail(int code) {
            // The raw code is normalized for the tracer, but the switch below and the silent
            // callback both get the raw code.
            final int errCode = PluginFloatStateTracer.normalizeState(code);
            new PluginFloatStateTracer(mSilence ? errCode + 100 : errCode).report();

            if (mSilence) {
				if (mSilenceCallback != null)
					mSilenceCallback.onFail(code);
            } else {
                // Code 1 is retried while reconnectionIndex <= 2. Trace: index 0, 1 and 2 each
                // retry and increment, giving three retries. At index 3 the index resets to 0 and
                // the failed dialog is shown. Codes 2 and 3 show their dialogs at once, and any
                // other code shows nothing.
                switch (code) {
                    case 1: {
                        if (reconnectionIndex <= MAX_RECONNECTION) {
                            reconnectionIndex++;
							// Passes this same callback, so reconnectionIndex carries over from
							// one retry to the next.
							reconnection(mContext, mSilence, mSilenceCallback, this);
                        } else {
                            reconnectionIndex = 0;
                            showDownloadFailedDialog(mContext);
                        }
                        break;
                    }
                    case 2: {
                        showDownloadFailedDialog(mContext);
                        break;
                    }
                    case 3: {
                        showInstallFailedDialog(mContext);
                        break;
                    }
                    default:
                        break;
                }

                // Both listeners are cleared before dismissing, so closing the progress dialog
                // here runs none of them.
                if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                    mDownloadDialog.setOnDismissListener(null);
                    mDownloadDialog.setOnCancelListener(null);
                    try {
                        mDownloadDialog.dismiss();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        void setCircleProgressView(RoundProgressBar bar) {
            mCircleProgressView = bar;
        }

        void setDownloadDialog(Dialog downloadDialog) {
            mDownloadDialog = downloadDialog;
        }

        int reconnectionIndex;
        final int MAX_RECONNECTION = 2;

        /**
         * Starts a new SinglePluginFetcher for mPluginId instead of the one held by
         * SinglePluginFetcherManager. A new callback is made only when none is passed in.
         */
        private void reconnection(Context context, boolean silence, IPluginManager.IPluginFetcherCallback silenceCallback,
								  FetcherCallback fetcherCallback) {
            FetcherCallback callback = fetcherCallback;
            if (callback == null)
				callback = new FetcherCallback(context, mSilence, silenceCallback);
            final SinglePluginFetcher singlePluginFetcher = new SinglePluginFetcher(mPluginId);
            singlePluginFetcher.addCallback(callback);
            singlePluginFetcher.executeOnExecutor(AsyncTaskEx.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The retry button calls doExplicitDownloadPlugin again, which checks whether the fetcher is
     * already running but does not check the network.
     */
    private void showDownloadFailedDialog(final Context context) {
        MyAlertDialog.Builder builder = createBasicMyAlertDialogBuilder(context,
                R.string.loststars_plugin_download_failed_title,
                (mDownloadFailTips != 0 ? mDownloadFailTips : R.string.plugin_download_failed_message));
        builder.setPositiveButton(R.string.loststars_plugin_download_failed_positive_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doExplicitDownloadPlugin(context);
                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setNegativeButtonAutoDismiss(true);
        showDialog(context, builder);
    }

    /**
     * The positive button opens the feedback screen built by FeedBackActivity.createIntent.
     */
    private void showInstallFailedDialog(final Context context) {
        MyAlertDialog.Builder builder = createBasicMyAlertDialogBuilder(context,
                R.string.loststars_plugin_install_failed_title, R.string.loststars_plugin_install_failed_message);
        builder.setPositiveButton(R.string.loststars_plugin_install_failed_positive_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = FeedBackActivity.createIntent(
                                context, 15);
                        ComponentUtils.startActivity(context, it);
                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setNegativeButtonAutoDismiss(true);
        showDialog(context, builder);
    }

    private MyAlertDialog.Builder createBasicMyAlertDialogBuilder(Context context, int title, int message) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        return builder;
    }

    /**
     * Nothing is shown if the builder returns null. When the host is a FileManagerActivity,
     * dismissing or cancelling the alert finishes that activity.
     */
    private void showDialog(final Context context, MyAlertDialog.Builder builder) {
        MyAlertDialog dialog = builder.create();
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (context instanceof FileManagerActivity) {
                        FileManagerActivity activity = (FileManagerActivity)context;
                        activity.finish();
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (context instanceof FileManagerActivity) {
                        FileManagerActivity activity = (FileManagerActivity)context;
                        activity.finish();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Set once in the constructor and run from either the init observer or initAndRunPlugin.
     * Either may be null, in which case that outcome is ignored.
     */
    Runnable mRunnablePluginInitSuccess;
    Runnable mRunnablePluginInitFail;
}
