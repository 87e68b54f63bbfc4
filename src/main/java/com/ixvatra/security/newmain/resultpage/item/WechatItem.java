/*
 * Scan-cache card for WeChat that takes a listener and builds its subtitle from the size saved
 * under id 107. buildSubtitle runs in the constructor and on refresh, recomputing the text and the
 * highlight together.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.misc.SizeUtil;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.yh.android.cooler.R;

public class WechatItem extends ScanCacheItem {

	public WechatItem(Context context, int sortOrder, ResultCardListener listener) {
		super(context, sortOrder);
		if (this.context == null) {
			this.context = HostHelper.getAppContext();
		}
		setTitle(this.context
				.getString(R.string.main_wechat_clean_item_title));
		setSubtitle(buildSubtitle());// set desc text if user need to update.
		setButtonText(this.context
				.getString(R.string.main_wechat_clean_item_button));
		setIconRes(R.drawable.main_result_wechat_clean_icon);
		setListener(listener);
	}

	public CharSequence buildSubtitle() {
		highlighted = false;
		CharSequence sub;

        // Reads id 107 whatever sortOrder was passed in; 0 means no scan result has been saved
        // yet.
        long wechat_cache = getLastScanCache(107);
        String wechat_cache_desc = SizeUtil.formatSizeForJunkHeader(wechat_cache);

		// The highlight needs isShownRecently to be false for the wechat key and a saved size
		// above 104857600; otherwise it stays off.
		if (!isShownRecently("key_wechat_special_clear_last_time")
				&& wechat_cache > 104857600L) {
			highlighted = true;
		} else {
			highlighted = false;
		}

		// Text order: no cache gives sub0; not recently shown gives the formatted size plus sub1;
		// otherwise the stored special-clear size plus sub2, or sub0 when that string is empty.
		if (wechat_cache <= 0) {
			sub = HostHelper.getAppContext()
					.getResources()
					.getString(R.string.main_menu_qq_text_sub0);
		} else if (!isShownRecently("key_wechat_special_clear_last_time")) {
			sub = wechat_cache_desc
					+ HostHelper
							.getAppContext().getResources()
							.getString(R.string.main_menu_qq_text_sub1);
		} else {
			String speacialClearSize = ServiceConfigManager.getInstance().getStringValue(
					"key_wechat_special_clear_size", "");
			if (!TextUtils.isEmpty(speacialClearSize)) {
				sub = speacialClearSize
						+ HostHelper
								.getAppContext().getResources()
								.getString(R.string.main_menu_qq_text_sub2);
			} else {
				sub = HostHelper
						.getAppContext()
						.getResources()
						.getString(R.string.main_menu_qq_text_sub0);
			}
		}

		return sub;
	}

	@Override
	public void refresh() {
		setSubtitle(buildSubtitle());// set desc text if user need to update.
	}
}
