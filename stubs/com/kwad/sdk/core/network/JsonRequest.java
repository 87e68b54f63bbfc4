/*
 * Requests run one after another on a single daemon thread, so a slow call holds up the next. The
 * URL is the task's path plus its params as an encoded query, for example ?a=1&b=2. Failures go to
 * onError: a non-200 status passes that status, an IOException -1, and a JSONException -2. Without
 * a parseResponse or parseData override, every answer ends as -2 with "no parser".
 */
package com.kwad.sdk.core.network;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stands in for the short-video content SDK (its network layer): POSTs the request's JSON body
 * with HttpURLConnection on one worker thread, parses the answer and calls back on that thread.
 * Subclasses give createRequest and parseResponse, or override buildRequest and parseData.
 */
public abstract class JsonRequest {
    private static final int TIMEOUT_MS = 5000;
    private static final ExecutorService WORKER =
            Executors.newSingleThreadExecutor(new RequestThreadFactory());

    protected abstract RequestTask createRequest();

    public RequestTask buildRequest() {
        return createRequest();
    }

    protected BaseResultData parseData(String response) throws JSONException {
        return parseResponse(response);
    }

    protected BaseResultData parseResponse(String response) throws JSONException {
        throw new JSONException("no parser");
    }

    public void request(ResponseCallback callback) {
        WORKER.execute(new RequestRunnable(this, callback));
    }

    @SuppressWarnings("unchecked")
    void execute(ResponseCallback callback) {
        RequestTask task = buildRequest();
        try {
            URL url = new URL(task.getPath() + query(task.getParams()));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try {
                OutputStream out = connection.getOutputStream();
                out.write(task.getBody().toString().getBytes("UTF-8"));
                out.close();
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    callback.onError(task, status, "http " + status);
                    return;
                }
                BaseResultData data = parseData(read(connection.getInputStream()));
                callback.onSuccess(task, data);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            callback.onError(task, -1, e.toString());
        } catch (JSONException e) {
            callback.onError(task, -2, e.getMessage());
        }
    }

    private static String query(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&')
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

/**
 * Runs one request on the worker thread.
 */
class RequestRunnable implements Runnable {
    final JsonRequest owner;
    final ResponseCallback callback;

    RequestRunnable(JsonRequest owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.execute(callback);
    }
}

/**
 * Names the worker thread and keeps it from holding the process open.
 */
class RequestThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "ksad-request");
        thread.setDaemon(true);
        return thread;
    }
}
