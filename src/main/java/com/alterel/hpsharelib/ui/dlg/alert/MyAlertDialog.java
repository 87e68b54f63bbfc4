package com.alterel.hpsharelib.ui.dlg.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * The app's alert dialog, laid out by {@code my_alert_dialog}: an optional title, message and
 * custom view above a positive button. Build it with {@link Builder}.
 */
public class MyAlertDialog extends Dialog {

    private static final int CUSTOM_PADDING_DP = 16;

    private TextView messageView;

    MyAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_alert_dialog);
        messageView = (TextView) findViewById(R.id.alert_message);
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * Collects the dialog's parts; {@link #create()} builds the dialog from them.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View view;
        private boolean customNoPadding;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** True puts the custom view edge to edge, without the container's padding. */
        public Builder setCustomNoPadding(boolean customNoPadding) {
            this.customNoPadding = customNoPadding;
            return this;
        }

        /**
         * The button runs the listener, when there is one, and then dismisses the dialog.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public MyAlertDialog create() {
            final MyAlertDialog dialog = new MyAlertDialog(context);
            TextView titleView = (TextView) dialog.findViewById(R.id.alert_title);
            titleView.setText(title);
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            dialog.messageView.setText(message);
            dialog.messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
            FrameLayout custom = (FrameLayout) dialog.findViewById(R.id.alert_custom);
            if (view != null) {
                int padding = customNoPadding ? 0
                        : (int) (CUSTOM_PADDING_DP * context.getResources().getDisplayMetrics().density);
                custom.setPadding(padding, padding, padding, padding);
                custom.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                custom.setVisibility(View.GONE);
            }
            Button positive = (Button) dialog.findViewById(R.id.alert_positive);
            if (positiveText != null) {
                positive.setText(positiveText);
                positive.setOnClickListener(new PositiveClickListener(dialog, positiveListener));
            } else {
                positive.setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * Creates and shows the dialog; the flag says whether a touch outside closes it.
         */
        public MyAlertDialog showIsOutsideCancelable(boolean cancelable) {
            MyAlertDialog dialog = create();
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
