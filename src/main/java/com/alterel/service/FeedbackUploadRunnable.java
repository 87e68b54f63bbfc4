/*
 * Uploads one feedback form on the thread that runs it, then posts a FeedbackResultEvent carrying
 * the server's body or null. run reads the feedback_url setting, post builds a multipart/form-data
 * body by hand from the text fields and image files, and readAll drains both the image files and
 * the response. An empty URL skips the network and posts null straight away.
 */
package com.alterel.service;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.feedback.FeedBackDataBean;
import com.alterel.feedback.FeedbackResultEvent;
import com.alterel.hpsharelib.base.activity.EventBasedActivity;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.ixvatra.security.update.UpdateConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one feedback form as a multipart POST to the URL in the {@code feedback_url} setting and
 * posts the answer's body as a FeedbackResultEvent; no URL, an error status or an I/O failure posts
 * a null body.
 */
class FeedbackUploadRunnable implements Runnable {

    private static final String TAG = "feedback";
    /**
     * The boundary separates the parts and must not appear inside any field or image; the closing
     * line adds two dashes after it.
     */
    private static final String BOUNDARY = "----feedback-form-boundary";
    private static final String CRLF = "\r\n";

    private final String category;
    private final String text;
    private final String contact;
    private final String[] imagePaths;
    private final String type;
    private final FeedBackDataBean bean;

    FeedbackUploadRunnable(String category, String text, String contact,
                           String[] imagePaths, String type, FeedBackDataBean bean) {
        this.category = category;
        this.text = text;
        this.contact = contact;
        this.imagePaths = imagePaths;
        this.type = type;
        this.bean = bean;
    }

    @Override
    public void run() {
        String body = null;
        String url = ServiceConfigManager.getInstance().getStringValue("feedback_url", "");
        if (!TextUtils.isEmpty(url)) {
            try {
                body = post(url);
            } catch (IOException e) {
                Log.w(TAG, "feedback upload failed: " + e);
            }
        }
        // The event is posted on success and on failure alike, so a waiting screen learns that the
        // upload ended. A null body means no URL, a non-2xx status or an I/O error.
        EventBasedActivity.postEvent(new FeedbackResultEvent(body));
    }

    private String post(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = connection.getOutputStream();
            writeField(out, "content", text);
            writeField(out, "contact", contact);
            writeField(out, "type", type);
            writeField(out, "category", category);
            // The question code, reason and file type are sent only when a data bean is given;
            // uninstall feedback passes none.
            if (bean != null) {
                writeField(out, "question", String.valueOf(bean.code));
                writeField(out, "reason", bean.misFileReason);
                writeField(out, "file_type", bean.misFileType);
            }
            writeField(out, "version", UpdateConfig.getInstance().getVersionName());
            // Each image part is named by its array index, so the paths {null, "/a.jpg"} send one
            // part named image1. Null paths and paths that are not files are skipped.
            if (imagePaths != null) {
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] != null && new File(imagePaths[i]).isFile()) {
                        writeFile(out, "image" + i, new File(imagePaths[i]));
                    }
                }
            }
            // The closing boundary ends the body, and the response code is read only after the
            // stream is closed.
            out.write(("--" + BOUNDARY + "--" + CRLF).getBytes("UTF-8"));
            out.close();
            // Integer division keeps the status class: 200 through 299 give 2, so 204 passes while
            // 302 or 500 return null.
            if (connection.getResponseCode() / 100 != 2) {
                Log.w(TAG, "feedback server answered " + connection.getResponseCode());
                return null;
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } finally {
            // Disconnect runs on every path, including the early null return and exceptions.
            connection.disconnect();
        }
    }

    /**
     * A null value is sent as an empty field, not as the text "null".
     */
    private static void writeField(OutputStream out, String name, String value) throws IOException {
        String part = "--" + BOUNDARY + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF + CRLF
                + (value == null ? "" : value) + CRLF;
        out.write(part.getBytes("UTF-8"));
    }

    /**
     * Each image is read fully into memory and labelled image/jpeg whatever its actual format.
     */
    private static void writeFile(OutputStream out, String name, File file) throws IOException {
        String head = "--" + BOUNDARY + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + CRLF
                + "Content-Type: image/jpeg" + CRLF + CRLF;
        out.write(head.getBytes("UTF-8"));
        out.write(readAll(new FileInputStream(file)));
        out.write(CRLF.getBytes("UTF-8"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // A read of 0 or -1 ends the loop. The finally block closes the stream even when a
            // read fails.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
