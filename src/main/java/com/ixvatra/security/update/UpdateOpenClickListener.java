package com.ixvatra.security.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alterel.hpsharelib.base.util.net.NetworkUtil;

/**
 * The update dialog's "Update" button: opens the update's download page, when it has one.
 */
class UpdateOpenClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String url;

    UpdateOpenClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or empty URL does nothing, so without a url the tap has no action here.
        if (!TextUtils.isEmpty(url)) {
            NetworkUtil.openWebsite(activity, url);
        }
    }
}
