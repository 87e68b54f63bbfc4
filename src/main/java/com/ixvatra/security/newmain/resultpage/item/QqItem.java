/*
 * Scan-cache card whose subtitle is built from the cache size last saved under id 104, read
 * through getLastScanCache. The highlight and the text are decided separately, and both the saved
 * size and the special-clear size string come from ServiceConfigManager.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.misc.SizeUtil;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.yh.android.cooler.R;

public class QqItem extends ScanCacheItem {

	public QqItem(Context context, int sortOrder) {
		super(context, sortOrder);
		if (this.context == null) {
			this.context = HostHelper.getAppContext();
		}
		this.sortOrder = sortOrder;
		setTitle(this.context
				.getString(R.string.main_qq_cleaning_item_title));
		setSubtitle(buildSubtitle());// set desc text if user need to update.
		setButtonText(this.context
				.getString(R.string.main_qq_cleaning_item_button));
		setIconRes(R.drawable.main_result_qq_cleaning_icon);
	}

	public CharSequence buildSubtitle() {
		highlighted = false;
		CharSequence sub;

        // Reads id 104 whatever sortOrder was passed in; 0 means no scan result has been saved
        // yet.
        long qq_cache = getLastScanCache(104);

        String qq_cache_desc = SizeUtil.formatSizeForJunkHeader(qq_cache);

		// The highlight needs both isShownRecently to be false for the qq key and a cache above
		// 104857600.
		if (!isShownRecently("key_qq_special_clear_last_time")
				&& qq_cache > 104857600L) {
			highlighted = true;
		} else {
			highlighted = false;
		}

		// Text order: no cache gives sub3; not recently shown gives the formatted size plus sub1;
		// otherwise the stored special-clear size plus sub2, or sub3 when that string is empty.
		if (qq_cache <= 0) {
			sub = HostHelper.getAppContext()
					.getResources()
					.getString(R.string.main_menu_qq_text_sub3);
		} else if (!isShownRecently("key_qq_special_clear_last_time")) {
			sub = qq_cache_desc
					+ HostHelper
							.getAppContext().getResources()
							.getString(R.string.main_menu_qq_text_sub1);
		} else {
			String speacialClearSize = ServiceConfigManager.getInstance().getStringValue(
					"key_qq_special_clear_size", "");
			if (!TextUtils.isEmpty(speacialClearSize)) {
				sub = speacialClearSize
						+ HostHelper
								.getAppContext().getResources()
								.getString(R.string.main_menu_qq_text_sub2);
			} else {
				sub = HostHelper
						.getAppContext()
						.getResources()
						.getString(R.string.main_menu_qq_text_sub3);
			}
		}

		return sub;
	}

	@Override
	public void refresh() {
		setSubtitle(buildSubtitle());// set desc text if user need to update.
	}
}
