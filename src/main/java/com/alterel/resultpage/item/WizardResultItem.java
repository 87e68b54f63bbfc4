package com.alterel.resultpage.item;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.resultpage.model.CMWizardModel;

/**
 * A result-page item made from a wizard deep link; launching it opens the link's page.
 */
public class WizardResultItem {

    private final CMWizardModel model;

    public WizardResultItem(CMWizardModel model) {
        this.model = model;
    }

    /**
     * Opens the model's url in a viewer; the position and source name say where it was tapped.
     */
    public void launch(Activity activity, int pos, String from) {
        // A null or empty url makes the tap do nothing.
        if (TextUtils.isEmpty(model.getUrl())) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl())));
        } catch (ActivityNotFoundException e) {
            // Without a viewer the tap only logs; pos and from appear only in this log line.
            Log.w("WizardResultItem", "no viewer for " + model.getUrl() + " from " + from + ":" + pos);
        }
    }
}
