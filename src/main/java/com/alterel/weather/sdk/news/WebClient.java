package com.alterel.weather.sdk.news;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The news browser's page client: keeps web links in the browser, hands other schemes to apps,
 * and switches between the loading, page and error states.
 */
class WebClient extends WebViewClient {

    private final NewsWebActivity activity;

    WebClient(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Weixin links go to apps even over http(s), and so does every scheme other than http or
        // https.
        if (activity.isWeixinUrl(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return activity.handleExternalUrl(url);
        }
        // false lets the WebView load the http(s) link itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressState.reset();
        activity.showLoadingState();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Set before the content is shown.
        activity.isLoaded = true;
        if (activity.delayImage) {
            // With delayImage, network images stay blocked while the page loads and are unblocked
            // once it finishes.
            view.getSettings().setBlockNetworkImage(false);
        }
        activity.showWebContent();
    }

    // Called for main-frame errors only.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showErrorState();
    }
}
