package com.alterel.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import client.core.model.Event;

import com.alterel.hpsharelib.base.activity.EventBasedActivity;
import com.yh.android.cooler.R;

/**
 * The feedback screen: a title bar over the FeedbackFragment form. Its Intent extras are the
 * form's arguments, and the app's events are handed on to the form.
 */
public class FeedBackActivity extends EventBasedActivity {

    private FeedbackFragment fragment;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    /**
     * Opens the form for the given feedback type, which the form reads from its arguments.
     */
    public static Intent createIntent(Context context, int type) {
        // The key is the form's own, since the extras become its arguments unchanged.
        return getLaunchIntent(context).putExtra(FeedbackFragment.ARG_TYPE_KEY, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.feedback_back).setOnClickListener(new FeedbackBackClickListener(this));
        FragmentManager manager = getSupportFragmentManager();
        // After a recreation the manager has restored the form; adding another would stack two.
        fragment = (FeedbackFragment) manager.findFragmentById(R.id.feedback_container);
        if (fragment == null) {
            fragment = FeedbackFragment.create();
            Bundle extras = getIntent().getExtras();
            // Set before the add, so the form always has arguments, even when the Intent carried
            // no extras.
            fragment.setArguments(extras != null ? extras : new Bundle());
            manager.beginTransaction().add(R.id.feedback_container, fragment).commit();
        }
        ((TextView) findViewById(R.id.feedback_title)).setText(fragment.getTitle());
    }

    @Override
    protected void onEventInUiThread(Event event) {
        super.onEventInUiThread(event);
        // Forwarded after the base handling, so the form sees each event the activity gets.
        fragment.onEventInUiThread(event);
    }

    /**
     * Called by the form once the server has taken the feedback.
     */
    public void onFeedbackSent() {
        // Only the result code is set; the activity stays open.
        setResult(RESULT_OK);
    }
}
