/*
 * Decodes an encoded image and re-encodes it as JPEG, first lowering quality and then shrinking
 * the pixels until the bytes fit a budget. A job is set up on one instance with from, optionally
 * async, and limitSize. asByteArray then runs compress inline or on a new thread and passes the
 * outcome to the listener. Settings live in the instance, so each job takes a fresh one from init.
 */
package com.norterio.hwlg.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Re-encodes an image as JPEG no larger than a size limit, e.g. for a share thumbnail:
 * init().from(bytes).async().limitSize(32).asByteArray(listener).
 */
public class BitmapEditorUtil {

    private byte[] source;
    private boolean async;
    /**
     * The default budget, times 1024 in compress, is about 2 GB, so without limitSize the first
     * quality-100 encoding is returned as it is.
     */
    private int limitKb = Integer.MAX_VALUE / 1024;

    public static BitmapEditorUtil init() {
        return new BitmapEditorUtil();
    }

    public BitmapEditorUtil from(byte[] data) {
        this.source = data;
        return this;
    }

    /**
     * Does the work on a new thread; the listener is called there.
     */
    public BitmapEditorUtil async() {
        this.async = true;
        return this;
    }

    public BitmapEditorUtil limitSize(int kb) {
        this.limitKb = kb;
        return this;
    }

    /**
     * Lowers the JPEG quality, then the size, until the bytes fit. The listener gets the bytes and
     * their count, or (null, 0) if the source is not an image.
     */
    public void asByteArray(BitmapEditorListener listener) {
        Runnable task = () -> {
            byte[] result = compress();
            // A null result from compress (no source, or not decodable) is reported with size 0.
            listener.onEditorEnd(result, result == null ? 0 : result.length);
        };
        if (async) new Thread(task).start();
        else task.run();
    }

    private byte[] compress() {
        if (source == null) return null;
        Bitmap bitmap = BitmapFactory.decodeByteArray(source, 0, source.length);
        if (bitmap == null) return null;
        // Multiplying as long keeps a large kb value from overflowing int.
        long limit = limitKb * 1024L;
        int quality = 100;
        byte[] out = encode(bitmap, quality);
        // Quality drops 100, 90, … 10, one step per pass; only then does each pass shrink both
        // sides to 4/5, e.g. 1000x800 → 800x640 → 640x512, still at quality 10.
        while (out.length > limit) {
            if (quality > 10) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * 4 / 5),
                        Math.max(1, bitmap.getHeight() * 4 / 5), true);
            } else {
                break;
            }
            out = encode(bitmap, quality);
        }
        return out;
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        return bos.toByteArray();
    }

    /**
     * The default onEditorEnd does nothing, so a subclass overrides only what it needs.
     */
    public static abstract class BitmapEditorListener {
        public void onEditorEnd(byte[] data, long size) {
        }
    }
}
