/*
 * Shows a news web page in a WebView, with a title bar, a loading and error flipper, a progress
 * bar, a popup menu for sharing or opening the page in a browser, and an optional ad footer.
 * onCreate checks the intent, copies its extras into fields through initFromIntent, then initViews
 * wires the views and WebView clients and calls loadPage, which adds query parameters to webUrl
 * before loading or posting it. The int read from the "is_raiders" extra into raidersType selects
 * several behaviours: showing over the lock screen, back-key handling and whether the loading
 * flipper appears. Progress passed to updateProgress is smoothed into a value that never goes
 * down, reveals the page past 50 and signals completion at 100 through the UI handler. onDestroy
 * detaches and destroys the WebView and clears its cache, history and cookies once the stored
 * last-clear time is old enough.
 */
package com.alterel.weather.sdk.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.base.widget.CmNetworkStateViewFlipper;
import com.alterel.bitmapcache.AppIconImageView;
import com.alterel.bitmapcache.MyVolley;
import com.alterel.hpsharelib.base.activity.EventBasedActivity;
import com.alterel.hpsharelib.base.util.hash.Md5Util;
import com.alterel.hpsharelib.base.util.net.NetworkUtil;
import com.alterel.hpsharelib.base.util.system.ConflictCommons;
import com.alterel.hpsharelib.base.util.system.DeviceUtils;
import com.alterel.hpsharelib.base.util.system.PackageUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.share.PublicShareDialog;
import com.alterel.hpsharelib.share.ShareHelper;
import com.alterel.hpsharelib.utils.KDBUtils;
import com.alterel.report.NewsStats;
import com.alterel.net.db.DbPath;
import com.alterel.resultpage.item.WizardResultItem;
import com.alterel.resultpage.model.CMWizardModel;
import com.alterel.settings.ui.WebViewEx;
import com.cm.plugin.base.log.PluginLogger;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;
import com.ixvatra.security.AppEnv;
import com.yh.android.cooler.R;

import java.io.File;
import java.net.URISyntaxException;

public class NewsWebActivity extends EventBasedActivity implements View.OnClickListener {

	/**
	 * Set in onCreate before initViews runs, because loadPage reaches getLanguageTag and
	 * openInBrowser uses it as the context.
	 */
	Context activityContext;

	private static String EXTRA_COME_FROM = "app_come_from";
	private static String EXTRA_WEB_TITLE = "app_web_title";
	private static String EXTRA_SHARE_TEXT = "share_text";
	private static String EXTRA_PKG_NAME = "pkg_name";

	private long lastResumeTime;
	
    private View footerLayout;
    
    /**
     * Upload callback held between openFileChooser and onActivityResult; non-null only while a
     * file pick is pending.
     */
    private ValueCallback<Uri> filePathCallback;
	
	/**
	 * Uses type 13, which is the value onCreate checks to add FLAG_SHOW_WHEN_LOCKED, and marks the
	 * launch so onBackPressed reports stat 6 when the user leaves.
	 */
	public static void startFromScreensaver(Context context, String url, String title) {
		Intent intent = build(context, url, title, 13);
		if (null == intent) {
			return;
		}
		// FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		intent.putExtra(EXTRA_COME_FROM, true);

		context.startActivity(intent);
	}

	private static Intent build(Context context, String url, String title, int type) {
		Intent intent = new Intent(context, NewsWebActivity.class);
		intent.putExtra("app_web_url", url);
		intent.putExtra(EXTRA_WEB_TITLE, title);
		intent.putExtra("is_raiders", type);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, so services and receivers can call this too.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	WebViewEx webView = null;
	private TextView titleView = null;
	ProgressBar progressBar = null;

	private String webUrl = "";
	private String postData = "";
	boolean isLoaded = false;
	private String pkgName = null;
	private String webTitle = null;
	boolean fromScreensaver = false;

	private static String EXTRA_FROM_SOURCE = "from_source";
	private int fromSource;

	
	FrameLayout rootParentLayout;
	private LinearLayout webViewLayout;
	
	private static String EXTRA_SHARE_PIC_URL = "share_pic_url";
	private static String EXTRA_SHARE_TITLE = "share_title";
	
	private String shareText = "";
	String sharePicUrl = "";
	private String shareTitle = "";
	private String wizardDeeplink = "";
	private boolean shareDisabled = false;

	private boolean hasShare = false;
	private ImageButton menuButton;

	private boolean securityOk = true;

	private int raidersType;

	View customView;
	WebChromeClient.CustomViewCallback customViewCallback = null;
	boolean delayImage = false;
	boolean backKeyJs = false;
	boolean backSuppressed = false;

    private boolean adShown = false;
    
	/**
	 * Receives MSG_LOAD_COMPLETED, which updateProgress posts once the shown progress reaches 100.
	 */
	private Handler handler =new UiHandler(this);
	
	@Override
	public void onBackPressed() {
		// Back first walks the WebView history; only when there is none, or no WebView, does the
		// activity close.
		if (webView != null) {
			if (webView.canGoBack()) {
				// For type 16 the page can take over the back key through its Android_BackKey
				// script, or the history walk can be skipped so back closes at once.
				if (raidersType == 16) {
					if (true == backKeyJs) {
						webView.loadUrl("javascript: Android_BackKey()");
					} else if (true == backSuppressed) {
						super.onBackPressed();
					} else {
						webView.goBack();
					}
				} else {
					webView.goBack();
				}
			} else {
				if(fromScreensaver){
					NewsStats.report(this, 6);
				}
				super.onBackPressed();
			}
		} else {
			if(fromScreensaver){
				NewsStats.report(this, 6);
			}
			super.onBackPressed();
		}
	}

	PublicShareDialog shareDialog = null;
	View rootScanView;

	private CmNetworkStateViewFlipper viewFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screensaver_news_web);
		

		// Reading any extra forces the extras bundle to be unparceled, so a bundle that cannot be
		// read throws here and the activity finishes before using any field; securityOk then stops
		// onNewIntent from doing any work.
		try {
			getIntent().getStringExtra("SecurityCheck");
		} catch (Exception e) {
			securityOk = false;
			finish();
			return;
		}

		if (KDBUtils.isWebViewProbablyCorrupt(this)) {
			finish();
			return;
		}

		activityContext = this;
		// Must run before initViews, since initViews reads webUrl, raidersType, delayImage and the
		// share fields it sets.
		initFromIntent();
		if (raidersType == 13) {
			getWindow().addFlags(
					android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}

		initViews();

		shareDisabled = false;
	}

	
	@Override
	protected void onResume() {
		super.onResume();

		lastResumeTime = System.currentTimeMillis();
		// Any exception is swallowed, so a missing method or a null WebView cannot crash the
		// resume.
		try {
			// WebView.onResume() is invoked via reflection
			android.webkit.WebView.class.getMethod("onResume")
					.invoke(webView);
		} catch (Exception e) {
		}
		// Checked again on every resume, so the footer hides if its package was installed while
		// the activity was in the background.
		if(footerLayout!=null){
			if(!shouldShowFooter()){
				footerLayout.setVisibility(View.GONE);
			}else{
				footerLayout.setVisibility(View.VISIBLE);
			}
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// WebView.onPause() is invoked via reflection
			android.webkit.WebView.class.getMethod("onPause")
					.invoke(webView);
		} catch (Exception e) {

		}
		NewsLog.log("isShow :"+adShown);
		if(adShown){
			NewsLog.log("report ad show");
			adShown = false;
		}
	}

	@Override
	protected void onDestroy() {
		AppIconImageView.handleWhenActivityDestroy(this);
		super.onDestroy();
		// Hands the share picture URL to a background task; an empty or null URL does nothing.
		cacheUrl(sharePicUrl);
		if (webView != null) {
			// The WebView is removed from its parent before destroy() so the view tree no longer
			// holds a destroyed view.
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			long now = System.currentTimeMillis();
			// A stored time of 0 counts as expired, so the first destroy after install always
			// clears cache, form data, history and all cookies and records the time.
			if (isCacheExpired(now,UIConfigManager.getInstanse(AppEnv.getContext()).getLastClearWebViewTime())) {
				webView.clearCache(true);
				webView.clearFormData();
				webView.clearHistory();

				CookieManager.getInstance().removeAllCookie();
				UIConfigManager.getInstanse(AppEnv.getContext()).setLastClearWebViewTime(now);
			}
			webView.removeAllViews();

			webView.destroy();

			webView = null;
		}
	}

	// Two days before API 11, three days otherwise.
	private boolean isCacheExpired(long now,long lastTime) {
		// Example: lastTime one day ago on API 21 gives false; four days ago gives true; two and a
		// half days ago gives true only below API 11.
		if (lastTime == 0 ||( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && (now - lastTime) > 172800000L) || (now - lastTime) > 259200000L) {
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 101 matches the one used in openFileChooser; a cancel or missing data
		// delivers null, and the callback is dropped so it fires only once.
		if (requestCode == 101 && null != filePathCallback) {
			Uri result = (data == null || resultCode != RESULT_OK) ? null
					: data.getData();
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		}
	}

	/**
	 * Reads every extra again, so on onNewIntent webUrl goes back to the raw URL from the new
	 * intent.
	 */
	private void initFromIntent() {
		fromScreensaver = getIntent().getBooleanExtra(EXTRA_COME_FROM, false);
		webTitle = getIntent().getStringExtra(EXTRA_WEB_TITLE);
		pkgName = getIntent().getStringExtra(EXTRA_PKG_NAME);
		String url = getIntent().getStringExtra("app_web_url");
		String post = getIntent().getStringExtra("app_post_data");
		fromSource = getIntent().getIntExtra(EXTRA_FROM_SOURCE, 0);
		raidersType = getIntent().getIntExtra("is_raiders", 0);
		delayImage = getIntent().getBooleanExtra("extra_delay_image", false);
		shareText = webTitle;
		sharePicUrl = getIntent().getStringExtra(EXTRA_SHARE_PIC_URL);
		shareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
		wizardDeeplink = getIntent().getStringExtra("wizard_deeplink");
		wizardCid = getIntent().getIntExtra("wizard_cid", 0);
		wizardPosId = getIntent().getIntExtra("wizard_posid", 0);
		wizardStamp = getIntent().getStringExtra("wizard_stamp");
		wizardNewsId = getIntent().getStringExtra("wizard_newsid");

		// The share picture is fetched to disk ahead of time, so it can be found by file when
		// sharing.
		if (!TextUtils.isEmpty(sharePicUrl)) {
			MyVolley.getInstance().preLoadImageIntoDiskOnly(sharePicUrl,
					new PreloadImageCallback(this));
		}
		
		initAdHooks();
		

		webUrl = url;
		postData = post;

		// A non-empty push message id is reported once per intent handled.
		String pid = getIntent().getStringExtra("_push_msg_id");
		if (!TextUtils.isEmpty(pid)) {
			PushTracker.report(pid);
		}
		lastResumeTime = System.currentTimeMillis();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi", "NewApi" })
	private void initViews() {
		rootParentLayout = (FrameLayout)findViewById(R.id.root_parent);

		rootScanView = findViewById(R.id.root_scan);

		viewFlipper = (CmNetworkStateViewFlipper) findViewById(R.id.viewflipper_layout);
		setupViewFlipper();
		menuButton = (ImageButton)findViewById(R.id.web_btn_show_menu);
		menuButton.setImageDrawable(getResources().getDrawable(
				R.drawable.main_menu_btn_selector));
		progressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
		titleView = (TextView) findViewById(R.id.custom_title_txt);
		webView = (WebViewEx) findViewById(R.id.webview);
		
		webViewLayout = (LinearLayout)findViewById(R.id.webviewLayout);
		
		initAdViews();
		
		// The page stays invisible until updateProgress sees more than 50, so a half-drawn page is
		// not shown.
		webViewLayout.setVisibility(View.INVISIBLE);

		menuButton.setVisibility(View.VISIBLE);

		if (ShareHelper.getShareCount() > 0)
			hasShare = true;
		else {
			if (-1 == webUrl.indexOf('?'))
				webUrl = webUrl + "?share=0";
			else
				webUrl = webUrl + "&share=0";
		}
		setupShare();
		// On devices with a smart bar the platform menu key also opens the popup menu, through
		// ToggleMenuListener.
		if (DeviceUtils.hasSmartBar()) {
			setNeedMenu(true);
			addToggleMenuListner(new ToggleMenuListener(this));
		}
		menuButton.setOnClickListener(new MenuClickListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Images are blocked from the network when the intent asks for delayed images; the block
		// is set here and not undone in this class.
		if (delayImage) {
			webView.getSettings().setBlockNetworkImage(true);
		}
		
		webView.setWebChromeClient(new ChromeClient(this));
		webView.setWebViewClient(new WebClient(this));
		
		// On API 12 to 16 the platform registers this JavaScript interface by itself, so it is
		// removed before any page loads.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		View backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(new BackClickListener(this));

		updateTitle();
		loadPage();
	}

	private void setupViewFlipper() {
		// Type 19 never shows the loading or error flipper; showLoadingState and showErrorState
		// keep the same rule.
		if (raidersType == 19) {
			viewFlipper.setVisibility(View.GONE);
		} else {
			viewFlipper.setRequestLoadCB(new RequestLoadCallback(this));
			viewFlipper.showLoading();
			viewFlipper.setVisibility(View.VISIBLE);
			viewFlipper.setLoadingText(getString(R.string.market_picks_net_loading_hotword));
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only an activity whose first intent passed the check handles new ones; a new intent that
		// cannot be read is ignored, and setIntent must come first because initFromIntent reads
		// getIntent().
		if (securityOk) {
			try {
				intent.getStringExtra("SecurityCheck");
			} catch (Exception e) {
				return;
			}
			setIntent(intent);

			initFromIntent();
			loadPage();
			updateTitle();
		}
	}

	void openFileChooser(ValueCallback<Uri> uploadMsg) {
		filePathCallback = uploadMsg;

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		// The result returns through onActivityResult with the same request code 101.
		startActivityForResult(Intent.createChooser(i, "File Browser"), 101);
	}

	/**
	 * An empty URL loads nothing; a non-empty postData sends the URL as a POST with the string's
	 * bytes in the platform default charset.
	 */
	final void loadPage() {
		if (!TextUtils.isEmpty(webUrl)) {
			isLoaded = false;
			if (hasRaiders()) {
				appendLanguageParams();
			}
			if (!TextUtils.isEmpty(postData))
				webView.postUrl(webUrl, postData.getBytes());
			else
				webView.loadUrl(webUrl);
		}
	}

	private void updateTitle() {
		if (titleView != null && webTitle != null) {
			titleView.setText(webTitle);
		}
	}

	protected void showLoadingState() {
		if (null != viewFlipper) {
			if (raidersType == 19) {
				viewFlipper.setVisibility(View.GONE);
			} else {
				viewFlipper.setVisibility(View.VISIBLE);
				viewFlipper.showLoading();
			}
		}
	}

	protected void showWebContent() {
		// The finishing check stops view changes after finish() has been called.
		if (!isFinishing()) {
			if (null != webView) {
				webView.setVisibility(View.VISIBLE);
			}
			if (null != viewFlipper) {
				viewFlipper.setVisibility(View.GONE);
			}
		}
	}

	protected void showErrorState() {
		if (!isFinishing()) {
			if (null != webView) {
				webView.setVisibility(View.GONE);
			}
			if (null != viewFlipper) {
				if (raidersType == 19) {
					viewFlipper.setVisibility(View.GONE);
				} else {
					viewFlipper.setVisibility(View.VISIBLE);
					viewFlipper.showError();
				}
			}
		}
	}

	/**
	 * Joins language and country with an underscore, e.g. "en" and "US" give "en_US"; an empty
	 * country gives just "en".
	 */
	private String getLanguageTag() {
		LanguageCountry lc = ServiceConfigManager
				.getInstanse(activityContext).getLanguageSelected(
						activityContext);

		String lang = lc.getLanguage();
		String country = lc.getCountry();
		if (!TextUtils.isEmpty(country)) {
			lang = lang + "_" + country;
		}
		return lang;
	}

	private boolean hasRaiders() {
		return raidersType > 0;
	}

	private void appendLanguageParams() {
		if (webUrl.contains("?")) {

			webUrl = webUrl + "&language=" + getLanguageTag();
		} else {
			webUrl = webUrl + "?language=" + getLanguageTag();
		}

		// Always joined with "&", which is valid because the step above has just made sure the URL
		// holds a "?"; the value is true or false depending on whether pkgName is installed.
		webUrl = webUrl + "&isinstall="
				+ PackageUtils.isHasPackage(this, pkgName);
	}

	private void openWizardModel(String deepLink) {
		if (TextUtils.isEmpty(deepLink))
			return;

		CMWizardModel model = CMWizardModel.parse(deepLink);
		if (model == null)
			return;
		final int modelType = model.getType();
		// Model type 6 opens the share flow with the current share fields; any other type launches
		// its wizard item with the "wizd.news" tag.
		if (6 == modelType)
			prepareShareViews(shareText, sharePicUrl, shareTitle);
		else {
			WizardResultItem item = new WizardResultItem(model);
			item.launch(this, 0, "wizd.news");
		}
	}

	private void setupShare() {
		if (ConflictCommons.isCNVersion()) {
			shareDialog = new PublicShareDialog();
		}

		// Type 4 with share targets resets the share text to the page title and creates the dialog
		// if there is none yet.
		if (4 == raidersType && hasShare) {
			resetShareDialog();
		}
	}

	private void resetShareDialog() {
		shareText = webTitle;
		if (null == shareDialog) {

			if (ConflictCommons.isCNVersion() || !shareDisabled)
				shareDialog = new PublicShareDialog();

		}
	}

	private void prepareShareViews(String title, String iconUrl,
			String shareContent) {
		// Nothing happens without a title, so an intent without a web title never hides the share
		// entries here.
		if (TextUtils.isEmpty(title))
			return;

		if (!TextUtils.isEmpty(iconUrl)) {
			File file = new File(DbPath.getPictureParentDir()
					+ Md5Util.getStringMd5(iconUrl));
			if (file != null && file.exists() && file.isFile()) {
				file.getAbsolutePath();
			}
		}

		// Hides both share entries whenever sharing is not disabled or the build is the CN one;
		// the views exist only after createMenu has run.
		if (!shareDisabled || ConflictCommons.isCNVersion()) {
			if (shareFView != null) {
				shareFView.setVisibility(View.GONE);
			}
			if (shareNormalView != null) {
				shareNormalView.setVisibility(View.GONE);
			}
		}
	}

	private int wizardCid = 0;
	private int wizardPosId = 0;
	private String wizardStamp = "";
	private String wizardNewsId = "";

	
	
	private View shareNormalView;
	private View shareFView;

	final void loadAdImage() {
		// An ad image is loaded only when every ad text field is set and a share dialog exists;
		// the result goes to ImageLoadCallback.
		if (TextUtils.isEmpty(adUnitId)
				|| TextUtils.isEmpty(adImageUrl)
				|| TextUtils.isEmpty(adTitle)
				|| TextUtils.isEmpty(adDesc)
				|| null == shareDialog
				)
			return;
		MyVolley.getInstance().getImageLoader()
				.get(adImageUrl, new ImageLoadCallback(this));
	}

	/**
	 * Joins title and description with one space, e.g. "A" and "B" give "A B".
	 */
	final String getAdText() {
		return adTitle + " " + adDesc;
	}
	
	ProgressState progressState = new ProgressState();

	/**
	 * Tracks one page load: lastProgress is the largest raw value seen, shownProgress the largest
	 * value drawn, and completed stops the bar being shown again once 100 is reached.
	 */
	class ProgressState {
		private final int maxProgress = 100;
		private boolean completed = false;
		private int lastProgress = 0;
		private int shownProgress = 0;

		private ProgressState() {
		}

		/**
		 * Zeroes all three values so a new load can start from 0.
		 */
		public void reset() {
			completed = false;
			lastProgress = 0;
			shownProgress = 0;
		}

		public void complete() {
			completed = true;
			lastProgress = maxProgress;
			shownProgress = maxProgress;
		}
	}
	
	void updateProgress(int process) {
		// Raw values that do not rise are dropped, so repeated or late callbacks cannot move the
		// bar.
		if (progressState.lastProgress >= process)
			return;
		progressState.lastProgress = process;
		int progress = smoothProgress(process, 100);
		PluginLogger.log(String.format("WebView \u8fdb\u5ea6 : %1d", progress));
		if (progress >= 0) {
			// Above 50 the page is shown, the loading view hidden and adShown set for onPause to
			// read; for type 16 the title row is also hidden.
			if (50 < progress) {
				if (raidersType == 16) {
					 findViewById(R.id.firewall_call_linear_title).setVisibility(View.GONE);
				}
				webViewLayout.setVisibility(View.VISIBLE);
				viewFlipper.hideLoading();
				adShown = true;
			}
			progressBar.setProgress(progress);
			// Completion is signalled through the handler after a 100 ms delay; since raw 91
			// already smooths to 100, it can fire before the page reports 100 itself.
			if (progress >= 100) {
				// tell the handler that loading has completed
				Message msg = new Message();
				msg.what = UiHandler.MSG_LOAD_COMPLETED;
				handler.sendMessageDelayed(msg, 100);
				progressState.complete();
			} else {
				if (!progressState.completed)
					progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * With allProgress 100, section1 is 40 and the break point 33.3: raw 20 gives 24 and raw 33
	 * gives 39; raw 34 to 50 pass through unchanged; raw 60 gives 66; raw 95 gives 104, clamped to
	 * 100. A negative raw value or a total of 0 or less gives -1, which updateProgress ignores.
	 */
	private int smoothProgress(int progress, int allProgress) {
		if ((allProgress <= 0) || (progress < 0))
			return -1;
		int result = allProgress;
		if (progress < allProgress) {
			int section1 = (int) (allProgress * 0.4D);

			if (progress <= section1 / 1.2F) {
				result = (int) (progress * 1.2F);
				if (result > section1)
					result = section1;
			} else {
				int section2 = (int) (allProgress * 0.5D);
				if ((section1 / 1.2F >= progress) || (progress > section2))
					result = (int) (progress * 1.1F);
				else {
					result = progress;
				}
			}
		}
		if (result > allProgress)
			result = allProgress;

		// Keeps the drawn value from going down: after raw 33 shows 39, raw 34 still shows 39
		// until the raw value passes it.
		if (progressState.shownProgress > result)
			result = progressState.shownProgress;
		else {
			progressState.shownProgress = result;
		}
		return result;
	}

	PopupWindow menuPopup = null;

	final void toggleMenu() {
		// The popup is built on first use and reused after that.
		if (null == menuPopup)
			createMenu();
		if (menuPopup.isShowing())
			menuPopup.dismiss();
		else {
			// The x offset divides before multiplying, e.g. a 96 px wide button gives 96/50*8 = 8
			// and a 49 px one gives 0; the y offset is 130% of the button height, e.g. 40 px gives
			// 52.
			menuPopup
					.showAtLocation(menuButton, Gravity.TOP | Gravity.RIGHT, menuButton.getWidth() / 50 * 8, menuButton.getHeight() * 13 / 10);
		}
	}
	
	final void createMenu() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.appweb_menu, null);

		if (DeviceUtils.hasSmartBar()) {
			layout.setBackgroundResource(R.drawable.shape_round_corner);
		} else {
			layout.setBackgroundResource(R.drawable.menuicon_bkg);
		}
		updateMenuVisibility(layout);

		// The true argument makes the popup focusable, so the key listener below can receive the
		// back and menu keys.
		menuPopup = new PopupWindow(layout,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuPopup.setBackgroundDrawable(null);
		menuPopup.setAnimationStyle(R.style.menushow);
		menuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		menuPopup.setTouchable(true);
		menuPopup.setOutsideTouchable(true);

		layout.getViewTreeObserver().addOnPreDrawListener(
				new PreDrawListener(this));

		layout.setFocusableInTouchMode(true);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A delegate over the whole screen area passes touches on the menu layout on to the root
		// layout.
		layout.setTouchDelegate(new TouchDelegate(new Rect(0, 0,dm.widthPixels,dm.heightPixels),rootParentLayout));
		
		layout.setOnTouchListener(new TouchListener(this));
		layout.setOnKeyListener(new KeyListener(this));
		
		shareNormalView = layout.findViewById(R.id.share_normal);
		shareFView = layout.findViewById(R.id.share_f);
		shareFView.setOnClickListener(this);
		shareNormalView.setOnClickListener(this);
		layout.findViewById(R.id.browser).setOnClickListener(this);

		
		menuPopup.update();
		
		// This runs after updateMenuVisibility and hides both share entries again whenever sharing
		// is not disabled or the build is the CN one.
		if (!shareDisabled || ConflictCommons.isCNVersion()) {
			if (shareFView != null) {
				shareFView.setVisibility(View.GONE);
			}
			if (shareNormalView != null) {
				shareNormalView.setVisibility(View.GONE);
			}
		}
	}

	public void updateMenuVisibility(View layout) {
		// Without share targets all share items and the divider are hidden; with them, the normal
		// entry shows, unless sharing is disabled on a non-CN build, where share_f shows in its
		// place.
		if (!hasShare) {
			layout.findViewById(R.id.share_normal).setVisibility(
					View.GONE);
			layout.findViewById(R.id.share_f).setVisibility(
					View.GONE);
			layout.findViewById(R.id.splite_share).setVisibility(
					View.GONE);
		} else {
			layout.findViewById(R.id.share_normal).setVisibility(
					View.VISIBLE);
			layout.findViewById(R.id.splite_share).setVisibility(
					View.VISIBLE);
			if (shareDisabled && !ConflictCommons.isCNVersion()) {
				layout.findViewById(R.id.share_normal).setVisibility(
						View.GONE);
				layout.findViewById(R.id.share_f).setVisibility(
						View.VISIBLE);
			}
		}
	}

	private void openInBrowser() {
		NetworkUtil.openWebsite(activityContext, webUrl);
	}

	
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.share_normal:
		// Both share entries take the same path: close the menu, run the share flow, report action
		// 3.
		case R.id.share_f:
			if (null != menuPopup) {
				menuPopup.dismiss();
			}

			prepareShareViews(shareText, sharePicUrl, shareTitle);
			reportClick(3);
			break;
		
		case R.id.browser:
			if (null != menuPopup) {
				menuPopup.dismiss();
			}
			openInBrowser();
			reportClick(4);
			break;
		}
	}

	final boolean isWeixinUrl(String url) {
		// Matches the scheme text anywhere in the URL, not only at its start; null or empty gives
		// false.
		return !TextUtils.isEmpty(url) && url.contains("weixin://");
	}

	/**
	 * Parses the URL as an intent URI, then clears its component and, from API 15, its selector
	 * and adds the browsable category, so only activities that accept browsable intents can answer
	 * it.
	 */
	public boolean handleExternalUrl(String url) {
		Intent intent;
		try {
			intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException ex) {
			return false;
		}
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setSelector(null);
		}

		boolean result = false;
		String dataString = intent.getDataString();
		// mms gives false; rtsp gives true without starting anything; a VIEW of a file or ftp URL
		// gives false; a non-VIEW action or a scheme other than http(s), e.g. "tel:123", is
		// started and its result returned; a VIEW of http(s) gives false so the WebView can load
		// it.
		if (dataString != null && dataString.startsWith("mms://"))
			result = false;
		else if (dataString != null && dataString.startsWith("rtsp://"))
			result = true;
		else if ((Intent.ACTION_VIEW.equals(intent.getAction()))
				&& ((url.startsWith("file://")) || (url.startsWith("ftp://"))))
			result = false;
		else if ((!Intent.ACTION_VIEW.equals(intent.getAction()))
				|| ((!url.startsWith("http://")) && (!url.startsWith("https://")))) {
			try {
				// Request code -1 asks for no result; a missing handler or a refused start leaves
				// the result false.
				result = startActivityIfNeeded(intent, -1);
			} catch (ActivityNotFoundException ex) {

			} catch (SecurityException ex) {

			}
		}
		return result;
	}

	private void reportClick(int action) {
	
	}

	private void initAdHooks() {
		
	}
 
	private void cacheUrl(String url) {
		if (TextUtils.isEmpty(url))
			return;
		// The work runs on the shared background thread, away from the UI thread during destroy.
		BackgroundThread.post(new DeleteFileTask(this, url));
	}

	void postSaveBitmap(final Bitmap bmp, final String url) {
		// Saving the bitmap is moved onto the background thread so disk work stays off the UI
		// thread.
		BackgroundThread.post(new PostBitmapTask(this, bmp, url));
	}
	
	String adUnitId = "";
	private String adImageUrl = "";
	private String adTitle = "";
	String adDesc = "";
	
    
/**
 * Fills the footer ad from AdTextProvider, passing fallback texts; the title and description are
 * kept in fields for getAdText and loadAdImage.
 */
private void initAdViews(){
		
        // The footer view is looked up without a null check, so the layout must contain
        // footer_layout.
        footerLayout = findViewById(R.id.footer_layout);
        if(!shouldShowFooter()){
        	footerLayout.setVisibility(View.GONE);
        }else{
        	footerLayout.setVisibility(View.VISIBLE);
        }
        
        AppIconImageView adIconImageView = (AppIconImageView) findViewById(R.id.ad_icon1);
        TextView titleTextView = (TextView) findViewById(R.id.ad_title1);
        TextView descTextView = (TextView) findViewById(R.id.ad_desc1);
        Button actionButton = (Button) findViewById(R.id.ad_btn1);

        String adIconUrl = AdTextProvider.getIconUrl();
        adTitle = AdTextProvider.getTitle("Insta News");
        adDesc = AdTextProvider.getDesc("Deliver the latest stories");
        String adBtnText = AdTextProvider.getButtonText("Download");

        titleTextView.setText(adTitle);
        descTextView.setText(adDesc);
        actionButton.setText(adBtnText);
        adIconImageView.setDefaultImageResId(R.drawable.screensaver_news_webview_ad_icon);
        adIconImageView.build(adIconUrl, true, null);
        actionButton.setOnClickListener(new AdClickListener(this));
        footerLayout.setOnClickListener(new FooterClickListener(this));
	}
	
	final void openStoreAd(){
		String adStoreUrl =  "https://play.google.com/store/apps/details?id=com.cmcm.newsindia&referrer=utm_source%3D20150000";
		// AdTextProvider may replace the store URL with a deep link before the market is opened.
		String deepLinkUrl = AdTextProvider.getDeepLink(adStoreUrl);
		com.alterel.ui.app.utils.MarketUtils.openMarket(NewsWebActivity.this, deepLinkUrl);
	}
    
    private boolean shouldShowFooter() {
    	// The footer shows only when the named package is not installed and the provider is
    	// enabled.
    	return !PackageUtils.isHasPackage(getApplicationContext(), "com.cmcm.newsindia") && AdTextProvider.isEnabled();
    }
}
