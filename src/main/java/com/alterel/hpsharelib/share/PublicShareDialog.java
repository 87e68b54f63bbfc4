package com.alterel.hpsharelib.share;

/**
 * The share dialog of the news browser, which holds its share state; the browser creates it but
 * never shows it in this build.
 */
public class PublicShareDialog {

    public PublicShareDialog() {
    }
}
