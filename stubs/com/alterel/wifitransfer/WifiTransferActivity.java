package com.alterel.wifitransfer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the Wi-Fi transfer module's screen: shows its title only.
 */
public class WifiTransferActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.wifi_transfer_title);
        setContentView(title);
    }
}
