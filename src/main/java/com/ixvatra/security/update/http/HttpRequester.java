package com.ixvatra.security.update.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends form POSTs for the push reports, trying a fallback URL when the first one fails.
 */
public class HttpRequester {

    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * POSTs {@code params} (already form-encoded) to {@code url} with the given extra headers,
     * which may be null; when that fails and a fallback URL is given, POSTs the same there.
     * Returns the last HTTP status, or 0 for an empty URL or an I/O error.
     */
    public int post(String url, Map<String, String> headers, String fallbackUrl, String params) {
        int status = postOnce(url, headers, params);
        // Any status but 200 retries, including other 2xx codes and the 0 of an I/O error. The
        // fallback's status is then returned, even when it is worse.
        if (status != HttpURLConnection.HTTP_OK && !TextUtils.isEmpty(fallbackUrl)) {
            status = postOnce(fallbackUrl, headers, params);
        }
        return status;
    }

    private int postOnce(String url, Map<String, String> headers, String params) {
        if (TextUtils.isEmpty(url)) {
            // 0 stands for no request made; it is not an HTTP status.
            return 0;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Extra headers are set after Content-Type, so a header of that name replaces
                    // the form type.
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A null params sends an empty body of length 0.
            byte[] body = (params == null ? "" : params).getBytes("UTF-8");
            // Fixed-length streaming sends the Content-Length without buffering the body, and it
            // must be set before getOutputStream.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            // Reading the status is what waits for the server's answer after the body is sent.
            return connection.getResponseCode();
        } catch (IOException e) {
            return 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
