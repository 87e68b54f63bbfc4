/*
 * Result card with a fixed title, subtitle, button text and icon taken from resources; it has no
 * subtitle builder or refresh override, so these texts stay as the constructor set them.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.yh.android.cooler.R;

public class NotifyItem extends ResultCard {
    public NotifyItem(Context context, int sortOrder, ResultCardListener listener) {
        super(context);
        // Falls back to the host application context when the superclass left it null.
        if (this.context == null) {
            this.context = HostHelper.getAppContext();
        }
        this.sortOrder = sortOrder;
        setTitle(this.context.getString(R.string.main_power_save_item_title));
        setSubtitle(this.context.getString(R.string.main_power_save_item_title_sub_0));
        setButtonText(this.context.getString(R.string.main_power_save_item_button));
        setIconRes(R.drawable.main_result_power_save_icon);
        setListener(listener);
    }

}
