package com.alterel.feedback;

import android.content.Intent;

/**
 * The form's side of the attachment slots: a slot's id is its index and the picker's request code,
 * a delete removes that slot's cache file, and a filled slot reveals the next one.
 */
class AddViewOperListener implements FeedbackAddView.OnFeedbackOperListener {

    private final FeedbackFragment fragment;

    AddViewOperListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdd(FeedbackAddView view) {
        // Started from the fragment, so the result comes back to its onActivityResult.
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), view.getId());
    }

    @Override
    public void onDelete(FeedbackAddView view) {
        // The slot id is the cache file's index, so deleting one slot drops only its file.
        FeedbackFragment.clearTempImage(fragment.getActivity(), view.getId());
    }

    @Override
    public void onImageSet(FeedbackAddView view) {
        // Slot ids run consecutively; a null next slot is skipped.
        FeedbackAddView next = fragment.getAddView(view.getId() + 1);
        if (next != null) {
            next.show();
        }
    }
}
