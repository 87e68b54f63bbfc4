/*
 * Scan-cache card for short video whose subtitle is built in the constructor from the cache size
 * saved under id 103. It follows the same text and highlight rules as the QQ and WeChat cards,
 * using the short-video keys and text.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.misc.SizeUtil;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.yh.android.cooler.R;

public class TiktokItem extends ScanCacheItem {
	public TiktokItem(Context context, int sortOrder) {
		super(context, sortOrder);
		if (this.context == null) {
			this.context = HostHelper.getAppContext();
		}
		setTitle(this.context
				.getString(R.string.main_video_cleaning_item_title));
		setSubtitle(buildSubtitle());// set desc text if user need to update.
		setButtonText(this.context
				.getString(R.string.main_video_cleaning_item_button));
		setIconRes(R.drawable.main_result_video_cleaning_icon);
	}

	/**
	 * This buildSubtitle is private and never refreshed, so the subtitle is fixed after
	 * construction.
	 */
	private CharSequence buildSubtitle() {
		// The highlight needs isShownRecently to be false for the short-video key and a size above
		// 104857600; the text is chosen separately below.
		highlighted = false;
		CharSequence sub;

        long video_cache = getLastScanCache(103);
        String video_cache_desc = SizeUtil.formatSizeForJunkHeader(video_cache);

		if (!isShownRecently("key_short_video_special_clear_last_time")
				&& video_cache > 104857600L) {
			highlighted = true;
		} else {
			highlighted = false;
		}

		// A size of 0 or below, including a key never saved, gives the short-video default text,
		// and an empty special-clear string falls back to it as well.
		if (video_cache <= 0) {
			sub = HostHelper.getAppContext()
					.getResources()
					.getString(R.string.main_icon_short_video_sub);
		} else if (!isShownRecently("key_short_video_special_clear_last_time")) {
			sub = video_cache_desc
					+ HostHelper
							.getAppContext().getResources()
							.getString(R.string.main_menu_qq_text_sub1);
		} else {
			String speacialClearSize = ServiceConfigManager.getInstance().getStringValue(
					"key_short_video_special_clear_size", "");
			if (!TextUtils.isEmpty(speacialClearSize)) {
				sub = speacialClearSize
						+ HostHelper
								.getAppContext().getResources()
								.getString(R.string.main_menu_qq_text_sub2);
			} else {
				sub = HostHelper
						.getAppContext()
						.getResources()
						.getString(R.string.main_icon_short_video_sub);
			}
		}

		return sub;
	}
}
