/*
 * Shows a guide screen that offers to add a home-screen shortcut for the news feature, and sends
 * the launcher broadcast that creates it. setupViews fills the fixed images and texts, shows the
 * add button, wires clicks to listener classes that get this activity, then builds the fade
 * animations. scheduleShortcut runs a delayed task through a background handler that hands it back
 * to the main thread, and createShortcut records the first creation time and broadcasts the
 * install request.
 */
package com.alterel.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.base.activity.GATrackedBaseActivity;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.system.DeviceUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.oeam.OEMConfig;
import com.cmcm.shortcut.util.ShortcutHelper;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.util.StatusBarHelper;
import com.yh.android.cooler.R;

public class NewsShortcutGuideActivity extends GATrackedBaseActivity {
	Button addButton;
	TextView addedTipView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_shortcut_guide);
		StatusBarHelper.applyStatusBarColor(this,
				  (ViewGroup)findViewById(R.id.rootview), R.color.main_bg_color);
		setupViews();
	}

	public void setupViews() {

		ImageView bg = findView(R.id.onetap_bg);
		bg.setVisibility(View.VISIBLE);
		bg.setImageResource(R.drawable.img_1tap_guide_bg);

		ImageView icon = findView(R.id.onetap_icon);
		icon.setVisibility(View.VISIBLE);
		icon.setImageResource(R.drawable.negative_screen_guide_shortcut_icon_2);

		TextView appTitle = findView(R.id.guideImgTitleTv);
		appTitle.setText(R.string.setting_news_hot);

		TextView title = findView(R.id.guideTitleTv);
		title.setText(R.string.setting_news_shortcut_title);

		TextView desc = findView(R.id.guideContentTv);
		desc.setText(R.string.setting_news_shortcut_guide_desc);
		

		// 问题
		findView(R.id.questionTv).setVisibility(View.GONE);

		// The "added" tip starts hidden while the add button starts visible.
		addedTipView = findView(R.id.addedTapBtn);
		addedTipView.setVisibility(View.GONE);
		addButton = findView(R.id.addTapBtn);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(new NewsShortcutAddClickListener(this));

		// 返回
		findView(R.id.btn_back).setOnClickListener(new NewsShortcutBackClickListener(this));
		findView(R.id.title_label).setOnClickListener(new NewsShortcutTitleClickListener(this));

		initAnimations();
	}
	AlphaAnimation fadeInAnimation;
	AlphaAnimation fadeOutAnimation;
	private void initAnimations() {
		// Both fades last 1000 ms and keep their end alpha afterwards, so a faded-out view stays
		// invisible until another animation changes it; only the fade-out has a listener.
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(1000); // animation duration
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(1000); // animation duration
		fadeOutAnimation.setFillAfter(true);

		fadeOutAnimation.setAnimationListener(new NewsShortcutFadeOutListener(this));

	}
	
	public void scheduleShortcut() {
		// The 2000 ms delay is counted on the background thread, and DelayedRunnable then posts
		// the task to the main thread.
		this.postDelayed2(new NewsShortcutDelayedTask(this), 2000);
	}

	/**
	 * 发送创建桌面快捷方式的广播
	 */
	final void createShortcut(String name, int resId, boolean isMiuiShortcut) {
		try {
			final Context ctx = AppEnv.getContext();

			// Returns early on devices without shortcut support, so no timestamp is saved and no
			// broadcast is sent; onShortcutRequested below is skipped too.
			if (!OEMConfig.isSupportShortcut()) {
				return;
			}
			// The shortcut targets the host app's package from HostHelper, while the broadcast
			// goes out through AppEnv's context.
			String pkgName = HostHelper.getAppContext().getPackageName();
			// The timestamp is saved before the broadcast, so it is recorded even if building or
			// sending the intent then throws.
			ServiceConfigManager.getInstanse(ctx)
					.setTimeFirstCreateNewNewsShorcut(
							System.currentTimeMillis());
			Intent targetIntent = new Intent();
			targetIntent.setClassName(pkgName, "com.cmcm.knob.floatwindow.SideSlipActivity");
			targetIntent.setAction("com.alterel.action.sideslip");
			if(DeviceUtils.isMiui()){
				targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			}
			
			// The isMiuiShortcut argument only adds a boolean extra to the target intent,
			// independent of the device check above that adds the launcher category.
			if (isMiuiShortcut) {
				targetIntent.putExtra("miui_source", true);
			}

			Bitmap iconBitmap = BitmapFactory.decodeResource(
					ctx.getResources(), resId);
			Intent addIntent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name); // 快捷方式名称
			// "duplicate" set to false asks the launcher not to add a second icon when one with
			// this name already exists.
			addIntent.putExtra("duplicate", false);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON,
					iconBitmap);
			// 快捷方式点击后跳转到的Activity
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
			ctx.sendBroadcast(addIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after a successful send and also after a caught exception.
		ShortcutHelper.onShortcutRequested();
	}
	
	/**
	 * Wraps a task so that, when the background handler runs it, the task is posted again onto the
	 * main thread.
	 */
	class DelayedRunnable implements Runnable{

		private Runnable task;
		public DelayedRunnable(Runnable task) {
			this.task = task;
		}
		@Override
		public void run() {			
			// A new main-looper Handler is made on each run, so the wrapped task executes on the
			// UI thread and can touch views.
			Handler handler = new Handler(Looper.getMainLooper());
	        handler.post(this.task);
		}
	}
	
	public void postDelayed2(Runnable task, long delay) {
		BackgroundThread.getHandler().postDelayed(new DelayedRunnable(task), delay);
	}

	/**
	 * Unchecked cast: the caller's declared type must match the view, or a ClassCastException is
	 * thrown where the result is assigned; an absent id returns null.
	 */
	protected <T extends View> T findView(int viewId) {
		return (T) findViewById(viewId);
	}
	
}
