package com.alterel.feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.yh.android.cooler.R;

/**
 * Message 0 fires when a send got no answer in time: hides the spinner, says it failed and lets
 * the user commit again.
 */
class TimeoutHandler extends Handler {

    private final FeedbackFragment fragment;

    TimeoutHandler(FeedbackFragment fragment) {
        // Bound to the main looper, so the handler may touch views whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Without an activity there is no context for the toast, so the timeout is dropped.
        if (msg.what != 0 || fragment.getActivity() == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), R.string.feedback_tag_feedback_fail, Toast.LENGTH_SHORT).show();
        if (fragment.commitButton != null) {
            fragment.commitButton.setEnabled(true);
        }
    }
}
