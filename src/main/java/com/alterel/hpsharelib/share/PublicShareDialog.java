package com.alterel.hpsharelib.share;

/**
 * An empty marker of the news browser's share dialog: the browser creates it when sharing is
 * possible, but it holds nothing and is never shown in this build.
 */
public class PublicShareDialog {

    /**
     * Holds no state, so creating one has no effect of its own.
     */
    public PublicShareDialog() {
    }
}
