/*
 * Forwards each call to the provider class named at construction, loaded once on first call
 * through getTarget with this class's loader and attached with the info saved in attachInfo;
 * loaded is set before the attempt, so a failed load is never retried and every later call answers
 * null, 0 or FileNotFoundException.
 */
package org.acdd.android.compat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileNotFoundException;

/**
 * Stand-in for the ACDD plugin loader's provider proxy: a provider declared by the host that
 * forwards every call to the provider class it names. The target is loaded with the app's class
 * loader on first use and gets this proxy's provider info; when the class is absent (its plugin is
 * not installed) every call answers empty.
 */
public class ProviderProxy extends ContentProvider {

    private static final String TAG = "ProviderProxy";

    private final String targetClassName;
    private ProviderInfo providerInfo;
    private ContentProvider target;
    private boolean loaded;

    public ProviderProxy(String targetClassName) {
        this.targetClassName = targetClassName;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        providerInfo = info;
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized ContentProvider getTarget() {
        if (!loaded) {
            loaded = true;
            try {
                ContentProvider provider = (ContentProvider) Class.forName(targetClassName, true,
                        getClass().getClassLoader()).newInstance();
                provider.attachInfo(getContext(), providerInfo);
                target = provider;
            } catch (Exception e) {
                Log.w(TAG, "provider " + targetClassName + " is not available", e);
            }
        }
        return target;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentProvider provider = getTarget();
        return provider == null ? null : provider.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        ContentProvider provider = getTarget();
        return provider == null ? null : provider.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentProvider provider = getTarget();
        return provider == null ? null : provider.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentProvider provider = getTarget();
        return provider == null ? 0 : provider.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentProvider provider = getTarget();
        return provider == null ? 0 : provider.update(uri, values, selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentProvider provider = getTarget();
        if (provider == null) {
            throw new FileNotFoundException(uri + ": provider " + targetClassName + " is not available");
        }
        return provider.openFile(uri, mode);
    }
}
