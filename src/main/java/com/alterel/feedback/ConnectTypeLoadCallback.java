package com.alterel.feedback;

/**
 * Receives the contact types from the catalogue and shows the chosen one, when it is among them.
 */
class ConnectTypeLoadCallback {

    private final FeedbackFragment fragment;

    ConnectTypeLoadCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    void onLoaded(String[] types) {
        fragment.connectTypes = types;
        // An index of -1 or past the end, e.g. 4 with four types, leaves the row text unchanged.
        if (fragment.connectTypeIndex >= 0 && fragment.connectTypeIndex < types.length) {
            fragment.connectTypeText.setText(types[fragment.connectTypeIndex]);
        }
    }
}
