package com.kwad.sdk;

/**
 * Stands in for the short-video content SDK (its server addresses). The base URL comes from the
 * system property {@code kwad.base.url}; it is empty by default, so a request fails with onError.
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    private static String url(String path) {
        return System.getProperty("kwad.base.url", "") + path;
    }

    public static String getContentFeedUrl() {
        return url("/content/feed");
    }

    public static String getInitUrl() {
        return url("/init");
    }

    public static String getPhotoUrl() {
        return url("/photo");
    }

    public static String getPhotoShareUrl() {
        return url("/photo/share");
    }

    public static String getSdkConfigUrl() {
        return url("/config");
    }

    public static String getTrendFeedUrl() {
        return url("/trend/feed");
    }

    public static String getTrendListUrl() {
        return url("/trend/list");
    }
}
