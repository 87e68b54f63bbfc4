/*
 * A two-button dialog built on the my_alert_dialog layout. The constructor hides the custom area
 * and both buttons, and each setPositiveButton or setNegativeButton call reveals its button and
 * wires it through StrokeButtonClickListener. The setters return the dialog for chaining. None of
 * them dismisses it, so the listeners must do that.
 */
package com.alterel.notificationclean.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * The notification cleaner's two-button dialog: a title, a message, and a negative and a positive
 * button whose listeners get the dialog (they dismiss it themselves).
 */
public class StrokeAlertDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;

    public StrokeAlertDialog(Context context) {
        super(context);
        // This must come before setContentView, because a window feature has to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_alert_dialog);
        titleView = (TextView) findViewById(R.id.alert_title);
        messageView = (TextView) findViewById(R.id.alert_message);
        // The buttons start hidden, so a dialog given only one button shows just that one.
        findViewById(R.id.alert_custom).setVisibility(View.GONE);
        findViewById(R.id.alert_positive).setVisibility(View.GONE);
        findViewById(R.id.alert_negative).setVisibility(View.GONE);
    }

    public StrokeAlertDialog setTitleRes(int resId) {
        titleView.setText(resId);
        return this;
    }

    public StrokeAlertDialog setMessageRes(int resId) {
        messageView.setText(resId);
        return this;
    }

    public StrokeAlertDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(R.id.alert_positive, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public StrokeAlertDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(R.id.alert_negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    private void bindButton(int id, String text, DialogInterface.OnClickListener listener, int which) {
        Button button = (Button) findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The listener receives this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, so one
        // listener can serve both buttons.
        button.setOnClickListener(new StrokeButtonClickListener(this, listener, which));
    }
}
