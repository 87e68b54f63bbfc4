package com.drarivik.cloudconfig.init;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the cloud-config client. It keeps the application context and owns the one reader
 * of the optional overrides in {@code files/cloud_config.properties} ({@code section.key=value},
 * read afresh on each call). Without an override every cloud-config stand-in returns the
 * caller's default, as the real client does before any config has arrived.
 */
public class CloudConfigEnv {

    public static final String FILE_NAME = "cloud_config.properties";

    private static Context sContext;

    public static synchronized void setApplicationContext(Context context) {
        sContext = context;
    }

    /**
     * The override for section.key, or null when there is none. The file is small and read on
     * every call, so a changed file counts at once.
     */
    public static synchronized String getValue(String section, String key) {
        if (sContext == null) {
            return null;
        }
        File file = new File(sContext.getFilesDir(), FILE_NAME);
        if (!file.isFile()) {
            return null;
        }
        Properties values = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            values.load(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Nothing to do on close.
                }
            }
        }
        return values.getProperty(section + "." + key);
    }

    /**
     * The override for section.key as an int, or def when there is none or it is not a number.
     */
    public static int getIntValue(String section, String key, int def) {
        String value = getValue(section, key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
