/*
 * Result card whose subtitle says whether notifications are enabled, asked through a
 * CommanderManager command each time buildSubtitle runs. The constructor sets the fixed title,
 * button and icon, and refresh rebuilds only the subtitle, so the card follows later changes to
 * that setting.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;
import android.util.Log;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.cm.plugincluster.spec.CommanderManager;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.yh.android.cooler.R;

public class AppItem extends ResultCard {
    public AppItem(Context context, int sortOrder, ResultCardListener listener) {
        super(context);
        // Falls back to the host application context when the superclass left context null, since
        // every getString below needs one.
        if (this.context == null) {
            this.context = HostHelper.getAppContext();
        }
        this.sortOrder = sortOrder;
        setTitle(this.context.getString(R.string.main_notification_clean_item_title));
        setSubtitle(buildSubtitle());//set desc text if user need to update.
        setButtonText(this.context.getString(R.string.main_notification_clean_item_button));
        setIconRes(R.drawable.main_result_notification_clean_icon);
        setListener(listener);
    }

    public CharSequence buildSubtitle() {
        highlighted = false;
        CharSequence sub;
        Log.i("#123#", "1111");
        // The command result is unboxed to boolean; when it is false the card is highlighted and
        // shows the not-open text.
        boolean isNotificationEnable = (boolean) CommanderManager.invokeCommand(1155082, false,
                context.getApplicationContext());
        if(isNotificationEnable) {
            Log.i("#123#", "2222");
            sub = context.getString(R.string.result_avoid_bother_sub_title);
        } else {
            Log.i("#123#", "3333");
            highlighted = true;
            sub = context.getString(R.string.notification_no_open);
        }
        return sub;

    }


    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());//set desc text if user need to update.
    }
}
