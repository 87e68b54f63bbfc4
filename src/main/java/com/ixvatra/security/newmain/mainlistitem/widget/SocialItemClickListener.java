/*
 * Passes its stored model to the SocialView's item listener on each click, so socialView, its
 * listener and model must all be set beforehand.
 */
package com.ixvatra.security.newmain.mainlistitem.widget;

import android.view.View;

import com.alterel.resultpage.model.CMWizardModel;

/**
 *            点击监听器
 */
class SocialItemClickListener implements View.OnClickListener {

    CMWizardModel model;
    SocialView    socialView;

    @Override
    public void onClick(View v) {
        socialView.itemClickListener.onClick(model);
    }

}
