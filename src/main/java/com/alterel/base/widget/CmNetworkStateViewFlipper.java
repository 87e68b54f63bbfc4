/*
 * Builds both states in code in the constructor. Child 0 is a centred column with a spinner and a
 * settable text. Child 1 is a column with the error icon, the network-error text and a retry
 * button. The owner switches between them with showLoading and showError, and hides the whole
 * flipper with hideLoading. A retry tap is handled by a RetryClickListener given this flipper, and
 * requestLoad forwards to the callback set by setRequestLoadCB.
 */
package com.alterel.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.yh.android.cooler.R;

/**
 * The loading and network-error states in front of a page: a spinner with a text, or an error
 * picture and text with a retry button that asks the owner to load again.
 */
public class CmNetworkStateViewFlipper extends ViewFlipper {

    /**
     * Asked to load the page again when the user taps retry.
     */
    public interface RequestLoadCB {
        void requestLoad();
    }

    /**
     * These indexes follow the order of the two addView calls in the constructor, so adding a
     * child before them would shift both.
     */
    private static final int CHILD_LOADING = 0;
    private static final int CHILD_ERROR = 1;

    private final TextView loadingText;
    private RequestLoadCB requestLoadCB;

    public CmNetworkStateViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = newColumn(context);
        loading.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loading.addView(loadingText);
        addView(loading);

        LinearLayout error = newColumn(context);
        ImageView errorIcon = new ImageView(context);
        errorIcon.setImageResource(R.drawable.cm_all_net_error_icon);
        error.addView(errorIcon);
        TextView errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorText.setText(R.string.cm_net_error_text);
        error.addView(errorText);
        Button retry = new Button(context);
        retry.setText(R.string.refresh_retry);
        retry.setOnClickListener(new RetryClickListener(this));
        error.addView(retry);
        addView(error);
    }

    private static LinearLayout newColumn(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        return column;
    }

    public void setRequestLoadCB(RequestLoadCB requestLoadCB) {
        this.requestLoadCB = requestLoadCB;
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void showLoading() {
        setDisplayedChild(CHILD_LOADING);
    }

    public void showError() {
        setDisplayedChild(CHILD_ERROR);
    }

    /**
     * Hides the whole flipper, not only the spinner, and showLoading or showError does not make it
     * visible again, so a caller that wants a state back must restore the visibility itself.
     */
    public void hideLoading() {
        setVisibility(View.GONE);
    }

    /**
     * Does nothing until a callback is set, so a retry tap before setRequestLoadCB is dropped.
     */
    void requestLoad() {
        if (requestLoadCB != null) {
            requestLoadCB.requestLoad();
        }
    }
}
