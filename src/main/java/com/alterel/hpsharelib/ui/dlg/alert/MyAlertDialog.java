package com.alterel.hpsharelib.ui.dlg.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * The app's alert dialog, laid out by {@code my_alert_dialog}: an optional title, message and
 * custom view above a negative and a positive button. Build it with {@link Builder}.
 */
public class MyAlertDialog extends Dialog {

    /**
     * Default padding around a custom view. At density 2.0 it is 32 px on each side.
     */
    private static final int CUSTOM_PADDING_DP = 16;

    private TextView messageView;

    MyAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, which makes the platform reject later feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_alert_dialog);
        // Kept so getMessageView can change the message after create().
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
        private int[] viewPadding;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * A button dismisses by default; the AutoDismiss setters turn that off.
         */
        private boolean positiveAutoDismiss = true;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private boolean negativeAutoDismiss = true;
        /**
         * Back closes the dialog unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private boolean showWithSuitableHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            // Resolved now with the builder's context, as a plain string without styling.
            return setTitle(context.getString(titleId));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** The custom view, with the given padding (in pixels) on its container. */
        public Builder setView(View view, int left, int top, int right, int bottom) {
            this.view = view;
            this.viewPadding = new int[] {left, top, right, bottom};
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
            // getText keeps any styling of the resource text, unlike the title and message
            // setters.
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** False leaves the dialog open after the positive button's listener has run. */
        public Builder setPositiveButtonAutoDismiss(boolean autoDismiss) {
            this.positiveAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * The button runs the listener, when there is one, and then dismisses the dialog.
         */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        /** False leaves the dialog open after the negative button's listener has run. */
        public Builder setNegativeButtonAutoDismiss(boolean autoDismiss) {
            this.negativeAutoDismiss = autoDismiss;
            return this;
        }

        /**
         * True puts the custom view in a scroll view, so that a view taller than the screen still
         * fits; false (the default) shows it at its full height.
         */
        public Builder enableShowWithSuitableHeight(boolean enable) {
            this.showWithSuitableHeight = enable;
            return this;
        }

        /** False keeps Back from closing the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MyAlertDialog create() {
            // Each call builds a new dialog from the current settings.
            final MyAlertDialog dialog = new MyAlertDialog(context);
            TextView titleView = (TextView) dialog.findViewById(R.id.alert_title);
            titleView.setText(title);
            // Only null hides the title; an empty string leaves an empty, visible line.
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            dialog.messageView.setText(message);
            dialog.messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
            FrameLayout custom = (FrameLayout) dialog.findViewById(R.id.alert_custom);
            if (view != null) {
                int padding = customNoPadding ? 0
                        : (int) (CUSTOM_PADDING_DP * context.getResources().getDisplayMetrics().density);
                // Explicit padding from the five-argument setView wins over customNoPadding and
                // the default.
                if (viewPadding != null) {
                    custom.setPadding(viewPadding[0], viewPadding[1], viewPadding[2], viewPadding[3]);
                } else {
                    custom.setPadding(padding, padding, padding, padding);
                }
                // The view must have no parent. One builder with a view can therefore create only
                // one dialog, since a second create() would add the view again and fail.
                View content = view;
                if (showWithSuitableHeight) {
                    ScrollView scroll = new ScrollView(context);
                    scroll.addView(view);
                    content = scroll;
                }
                // The container takes the custom view, or its scroll view, at full width and the
                // view's own height.
                custom.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Without a custom view the container is hidden, so its padding leaves no gap.
                custom.setVisibility(View.GONE);
            }
            Button positive = (Button) dialog.findViewById(R.id.alert_positive);
            // A button shows only when its text is set. A null listener still lets it dismiss.
            if (positiveText != null) {
                positive.setText(positiveText);
                positive.setOnClickListener(new DialogButtonClickListener(dialog, positiveListener,
                        DialogInterface.BUTTON_POSITIVE, positiveAutoDismiss));
            } else {
                positive.setVisibility(View.GONE);
            }
            Button negative = (Button) dialog.findViewById(R.id.alert_negative);
            if (negativeText != null) {
                negative.setText(negativeText);
                negative.setOnClickListener(new DialogButtonClickListener(dialog, negativeListener,
                        DialogInterface.BUTTON_NEGATIVE, negativeAutoDismiss));
            } else {
                negative.setVisibility(View.GONE);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public MyAlertDialog show() {
            MyAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Creates and shows the dialog; the flag says whether a touch outside closes it.
         */
        public MyAlertDialog showIsOutsideCancelable(boolean cancelable) {
            MyAlertDialog dialog = create();
            // Passing true also makes the dialog cancelable, overriding setCancelable(false).
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
