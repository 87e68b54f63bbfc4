package com.alterel.base.util.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down by a power of two so that the longer side is at most a given size.
 */
public class BitmapDecodeUtils {

    public static Bitmap decodeFile(File file, int maxSide) {
        try {
            // decodeStream closes the stream. A missing file throws FileNotFoundException, an
            // IOException, so it gives null.
            return decodeStream(new FileInputStream(file), maxSide);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads and closes the stream; null when it cannot be read or holds no image.
     */
    public static Bitmap decodeStream(InputStream in, int maxSide) {
        if (in == null) {
            return null;
        }
        byte[] data;
        try {
            // The whole input is read into memory, because the bytes are decoded twice: once for
            // the size, once for the pixels.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Data that holds no image leaves the size at -1 or 0.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // maxSide must be positive. E.g. a 3000 px side with maxSide 1024: 3000/2 = 1500, 3000/4 =
        // 750, so sampleSize is 4.
        while (side / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
