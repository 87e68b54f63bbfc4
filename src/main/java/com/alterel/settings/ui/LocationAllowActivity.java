/*
 * Asks the user through a dialog that cannot be cancelled to allow location access, drawn over a
 * transparent activity theme. When the "from" extra is not 1 (the default 0 counts), a checkbox
 * view, ticked by default, is added to the dialog; the agree and disagree buttons hand off to
 * listener classes that receive this activity.
 */
package com.alterel.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alterel.hpsharelib.base.activity.GATrackedBaseActivity;
import com.alterel.hpsharelib.base.util.system.DeviceUtils;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.yh.android.cooler.R;

public class LocationAllowActivity extends GATrackedBaseActivity {

    private MyAlertDialog dialog = null;
    /**
     * Stays null when the "from" extra is 1, since the checkbox view is only inflated otherwise.
     */
    CheckBox checkBox = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.style.Theme_Transparent);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle(R.string.app_short_name);

        if (getIntent().getIntExtra("from", 0) != 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_checkbox, null);
            TextView tv = (TextView) view.findViewById(R.id.checkbox_text);
            tv.setText(R.string.access_network_tips_checkbox_txt);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            checkBox.setChecked(true);
            builder.setView(view, 0, 0, 0, DeviceUtils.dip2px(getBaseContext(), 10.0F));
        }

        builder.setMessage(R.string.access_gps_tips);
        // The dialog stays open after agree is pressed; closing it is left to the agree listener.
        builder.setPositiveButtonAutoDismiss(false);

        builder.setNegativeButton(R.string.access_network_tips_disagree_btn_txt, new LocationDisagreeClickListener(this));
        builder.setPositiveButton(R.string.access_network_tips_agree_btn_txt, new LocationAgreeClickListener(this));

        // With both cancel paths off, back and outside taps cannot close the dialog, so a button
        // choice is needed.
        builder.setCancelable(false);

        dialog = builder.showIsOutsideCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving its window when the activity
        // is destroyed.
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
    }

}
