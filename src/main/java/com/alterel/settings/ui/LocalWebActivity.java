/*
 * Shows one help, policy, license or agreement page in an in-app WebView, chosen by the integer
 * "launch" intent extra. onCreate checks the WebView and the intent, builds the views through
 * initViews, picks a URL from the launch type and the selected language and country, then loads
 * it; an empty URL closes the activity instead. The three show methods switch between a loading
 * indicator, the page and a retry view, and the retry view's click calls reload on the same
 * WebView.
 */
package com.alterel.settings.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.feedback.FeedBackActivity;
import com.alterel.hpsharelib.base.UrlParamBuilder;
import com.alterel.hpsharelib.base.activity.GATrackedBaseActivity;
import com.alterel.hpsharelib.base.widget.AnimImageView;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.utils.KDBUtils;
import com.alterel.ui.app.widget.RefreshNotifyView;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;
import com.ixvatra.security.util.StatusBarHelper;
import com.yh.android.cooler.R;

public class LocalWebActivity extends GATrackedBaseActivity {

	/**
	 * Assigned only in initViews, so every later use relies on initViews having run; reload checks
	 * for null for that reason.
	 */
	private WebViewEx mWebView;

	private int mRelaodCount = 0;
	/**
	 * Read from the "launch" extra, default 0; values 0 through 6 pick a page, and any other value
	 * leaves the URL empty so the activity finishes.
	 */
	private int launchType;
	// open handler(0 for faq)
	private String expand = "";
	/**
	 * Set from the "top" extra and, together with expand, passed into the FAQ query only for
	 * launch type 0.
	 */
	private boolean showTop = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting_help);
		ViewGroup topparent = (ViewGroup)findViewById(R.id.rootview);
		this.launchType = this.getIntent().getIntExtra("launch", 0);
		StatusBarHelper.applyStatusBarColor(this,
				  topparent, R.color.main_bg_color);
		// A corrupt WebView closes the page before any view setup or page load.
		if (KDBUtils.isWebViewProbablyCorrupt(this))
		{
			finish();
			return;
		}
		try {
			// Reading an extra forces the intent's extras to be unpacked; if that throws, the
			// activity closes rather than running with an unreadable intent.
			this.getIntent().getStringExtra("SecurityCheck");
		} catch (Exception e) {
			finish();
			return;
		}

		// Must come before loadUrl at the end of this method, since mWebView is assigned there.
		initViews();

		LanguageCountry languageCountry = ServiceConfigManager.getInstanse(this).getLanguageSelected(this);

		String url;

		if (getIntent().hasExtra("expand")) {
			expand = getIntent().getStringExtra("expand");
		}
		if (getIntent().hasExtra("top")) {
			showTop = getIntent().getBooleanExtra("top", false);
		}

		// Starts empty so that an unmatched launch type falls through to finish below.
		url = "";
		if (this.launchType == 0)
		{
			findViewById(R.id.to_feedback_btn).setVisibility(View.VISIBLE);
			this.setTitle(getString(R.string.mainMenu_Help));
			url = "https://support.example/alterel_cn/faq.php"
					+ UrlParamBuilder.getFAQParam(expand, showTop);
		} else if (this.launchType == 4)
		{
			findViewById(R.id.to_feedback_btn).setVisibility(View.VISIBLE);
			this.setTitle(getString(R.string.mainMenu_Help));
			// Type 4 opens the same FAQ page with fixed arguments ("manage", true) instead of the
			// intent's expand and top values.
			url = "https://support.example/alterel_cn/faq.php"
					+ UrlParamBuilder.getFAQParam("manage", true);
		} else if (this.launchType == 1)
		{
			this.setTitle(getString(R.string.settings_privacy_policy));
			// zh with CN uses a bundled asset, en gets the online page, zh with TW gets its own
			// page, and every other pair falls back to the same page as en. A zh-TW user reaches
			// the third branch because the first needs CN and the second needs en.
			if (languageCountry.getLanguage().equals(
					LanguageCountry.LANGUAGE_OPTION_ZH)
					&& languageCountry.getCountry().equals(
							LanguageCountry.COUNTRY_OPTION_CN))
			{
				url = "file:///android_asset/private_policy.html";
			} else if (languageCountry.getLanguage().equals(
					LanguageCountry.LANGUAGE_OPTION_EN)
			)
			{
				url = "https://www.vendor.example/protocol/alterel/privacy.html";
			} else if (languageCountry.getLanguage().equals(
					LanguageCountry.LANGUAGE_OPTION_ZH)
					&& languageCountry.getCountry().equals(
							LanguageCountry.COUNTRY_OPTION_TW))
			{
				url = "https://www.vendor.example/protocol/alterel/privacy-tw.html";
			}else
			{
				url = "https://www.vendor.example/protocol/alterel/privacy.html";
			}
		} else if (this.launchType == 2)
		{
			this.setTitle(getString(R.string.cm_lisence));
			if (languageCountry.getLanguage().equals(
					LanguageCountry.LANGUAGE_OPTION_ZH)
					&& languageCountry.getCountry().equals(
							LanguageCountry.COUNTRY_OPTION_CN))
			{
				url = "https://www.vendor.example/about/license_zh.html?p=cm";
			} else
			{
				url = "https://www.vendor.example/about/license.html?p=cm";
			}
		}else if (this.launchType == 3)
		{
			// Only this branch checks the view for null before showing it; types 0 and 4 call
			// setVisibility on it directly.
			View vFeedbck = findViewById(R.id.to_feedback_btn);
			if (null != vFeedbck)
			{
				vFeedbck.setVisibility(View.VISIBLE);
			}
			this.setTitle(getString(R.string.settings_user_exp));
			if (languageCountry.getLanguage().equals(
					LanguageCountry.LANGUAGE_OPTION_ZH)
					&& languageCountry.getCountry().equals(
							LanguageCountry.COUNTRY_OPTION_CN))
			{
				url = "file:///android_asset/user_agreement.html";
			} else
			{
				url = "https://www.vendor.example/protocol/alterel/eula.html";
			}
		} else if (this.launchType == 5)
		{
			this.setTitle(getString(R.string.start_page_privacy_user_agreement));
			url = "file:///android_asset/user_agreement.html";
		} else if (this.launchType == 6)
		{
			this.setTitle(getString(R.string.start_page_privacy_privacy_policy));
			url = "file:///android_asset/private_policy.html";
		}

		if (TextUtils.isEmpty(url))
		{
			finish();
		} else
		{
			mWebView.loadUrl(url);
		}
	}

	public void onFeedback(View v)
	{
		this.startActivity(FeedBackActivity.getLaunchIntent(this));
				this.overridePendingTransition(R.anim.move_in, R.anim.move_out);
		this.finish();
	}

	/**
	 * A String argument binds to this overload rather than Activity.setTitle(CharSequence), so
	 * titles go into the layout's text view and not the window title.
	 */
	private void setTitle(String title)
	{
		TextView titleTextView = (TextView) findViewById(R.id.setting_help_title);
		titleTextView.setText(title);
	}

	@SuppressLint("JavascriptInterface")
	private void initViews() {
		mWebView = (WebViewEx) findViewById(R.id.web);
		waitingProgress = (AnimImageView) findViewById(R.id.waiting_progress);
		refreshNotifyView = (RefreshNotifyView) findViewById(R.id.refresh_notify_view);
		refreshNotifyView.setRefreshImage(R.drawable.cm_all_net_error_icon);
		refreshNotifyView.setRefreshText(R.string.cm_net_error_text);
		refreshNotifyView.setRefreshEnabled(true);
		refreshNotifyView.setOnRefreshClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reload();
			}
		});
		findViewById(R.id.btn_back_main).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LocalWebActivity.this.finish();
			}
		});

		LocalWebViewClient mWebViewClient = new LocalWebViewClient(this);
		// JavaScript and DOM storage are on so the loaded pages can run scripts and keep local
		// storage; wide viewport with overview mode fits the page width to the screen.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new JsBridge(), "android");
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.setWebViewClient(mWebViewClient);
	}

	/**
	 * Registered under the name "android"; it has no members, so scripts see the object but find
	 * nothing to call on it.
	 */
	public class JsBridge {
	}


	/**
	 * 正在加载的状态显示
	 */
	AnimImageView waitingProgress;
	/**
	 * 加载错误
	 */
	RefreshNotifyView refreshNotifyView;
	
	/**
	 * Each of these three methods leaves exactly one of the progress image, the error view and the
	 * WebView visible.
	 */
	final void showLoading() {
		waitingProgress.setVisibility(View.VISIBLE);
		refreshNotifyView.setVisibility(View.GONE);
		mWebView.setVisibility(View.GONE);
	}

	final void showWebView(){
		mWebView.setVisibility(View.VISIBLE);
		waitingProgress.setVisibility(View.GONE);
		refreshNotifyView.setVisibility(View.GONE);
	}
	
	final void showError() {
		mWebView.setVisibility(View.GONE);
		waitingProgress.setVisibility(View.GONE);
		refreshNotifyView.setVisibility(View.VISIBLE);
	}


	private Handler mHandler = new LocalWebHandler(this);

	/**
	 * Re-requests the current page, as the error view's refresh click does, and counts the attempt
	 * in mRelaodCount.
	 */
	public void reload()
	{
		if (mWebView != null)
		{
			mRelaodCount++;
			mWebView.reload();
		}
	}	
}
