/*
 * Result card with a fixed title, subtitle, button text and icon; it has no subtitle builder or
 * refresh override, so its texts stay as the constructor set them.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.yh.android.cooler.R;

public class CleanItem extends ResultCard {
    public CleanItem(Context context, int sortOrder, ResultCardListener listener) {
        super(context);
        // Uses the host application context when the superclass left context null.
        if (this.context == null) {
            this.context = HostHelper.getAppContext();
        }
        this.sortOrder = sortOrder;
        setTitle(this.context.getString(R.string.main_wifi_acc_clean_item_title));
        setSubtitle(this.context.getString(R.string.main_wifi_acc_clean_item_title_sub_0));
        setButtonText(this.context.getString(R.string.main_wifi_acc_clean_item_button));
        setIconRes(R.drawable.main_result_wifi_acc_icon);
        setListener(listener);
    }

}
