package com.alterel.feedback;

import android.content.Context;
import android.util.Log;

/**
 * Runs beside a send: the picked images already sit in their cache files, so it only logs the
 * attachment files that the send picks up.
 */
class AttachmentSaveThread extends Thread {

    private final FeedbackFragment fragment;
    private final Context context;

    AttachmentSaveThread(FeedbackFragment fragment) {
        super("AttachmentSaveThread");
        this.fragment = fragment;
        // Taken in the constructor, since getActivity can return null once the fragment detaches
        // while the thread runs.
        this.context = fragment.getActivity().getApplicationContext();
    }

    @Override
    public void run() {
        for (String path : FeedbackFragment.tempImagePaths(context)) {
            // Null entries are skipped.
            if (path != null) {
                Log.i("feedback", "attachment " + path);
            }
        }
    }
}
