/*
 * Result card with fixed resource texts and an icon; it has no subtitle builder, refresh override
 * or listener assignment, so it stays as constructed.
 */
package com.ixvatra.security.newmain.resultpage.item;

import android.content.Context;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.yh.android.cooler.R;

public class SpaceItem extends ResultCard {
    public SpaceItem(Context context, int sortOrder) {
        super(context);
        // Falls back to the host application context when the superclass left it null.
        if (this.context == null) {
            this.context = HostHelper.getAppContext();
        }
        this.sortOrder = sortOrder;
        setTitle(this.context.getString(R.string.main_space_cleaning_item_title));
        setSubtitle(this.context.getString(R.string.main_space_cleaning_item_title_sub_0));
        setButtonText(this.context.getString(R.string.main_space_cleaning_item_button));
        setIconRes(R.drawable.main_result_space_cleaning_icon);
    }

}
