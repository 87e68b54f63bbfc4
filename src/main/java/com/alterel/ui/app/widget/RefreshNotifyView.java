/*
 * Vertical, centred error panel that inflates refresh_notify_view into itself; the constructor
 * finds its icon, message and retry button once. Callers pick the icon and message by resource id,
 * and they attach or enable the retry action through the setters.
 */
package com.alterel.ui.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Error panel: an icon, a message and a retry button that calls the given listener.
 */
public class RefreshNotifyView extends LinearLayout {

    private final ImageView mImage;
    private final TextView mText;
    private final Button mRetry;

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Attaching to this panel makes the inflated views its children, so the findViewById calls
        // below find them. Each id must exist in that layout, or its field stays null and its
        // setter fails.
        LayoutInflater.from(context).inflate(R.layout.refresh_notify_view, this, true);
        mImage = (ImageView) findViewById(R.id.refresh_image);
        mText = (TextView) findViewById(R.id.refresh_text);
        mRetry = (Button) findViewById(R.id.refresh_btn);
    }

    public void setRefreshImage(int drawableRes) {
        mImage.setImageResource(drawableRes);
    }

    public void setRefreshText(int stringRes) {
        mText.setText(stringRes);
    }

    /**
     * A disabled button stays shown, but its clicks do not reach the listener.
     */
    public void setRefreshEnabled(boolean enabled) {
        mRetry.setEnabled(enabled);
    }

    public void setOnRefreshClick(OnClickListener listener) {
        mRetry.setOnClickListener(listener);
    }
}
