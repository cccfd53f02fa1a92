/*
 * Blocking helpers for bitmaps. getBitMBitmapBytesByUrl reads a whole HTTP response into memory,
 * and both the URL decode and the URL gallery save build on it. The byte-array save decodes first
 * to reject non-images. It then inserts a MediaStore row and writes a fresh JPEG encoding to its
 * stream, deleting the row if writing throws. The shaping helpers return new bitmaps and leave the
 * input as it was.
 */
package com.norterio.hwlg.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.norterio.hwlg.app.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking image downloads, bitmap shaping and saving to the gallery. Call the network ones off
 * the main thread.
 */
public class ImageUtils {

    /**
     * The image at url, or null if it cannot be fetched or decoded.
     */
    public static Bitmap getBitMBitmapByUrl(String url) {
        try {
            byte[] bytes = getBitMBitmapBytesByUrl(url);
            // Bytes that are not an image make decodeByteArray return null, which the caller gets
            // unchanged.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bitmap as PNG bytes.
     */
    public static byte[] getBitMBitmapBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * The raw body of a GET to url. A status other than 200 throws IOException.
     */
    public static byte[] getBitMBitmapBytesByUrl(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Each timeout applies on its own, to connecting and to each wait for data, so a slow but
        // steady download can take longer than 15 s in total.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            // getResponseCode sends the request and waits for the status line.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) bos.write(buf, 0, len);
            is.close();
            return bos.toByteArray();
        } finally {
            // In finally, the connection is released on every path, including the status
            // IOException.
            conn.disconnect();
        }
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The size is forced, so the aspect ratio changes unless the caller keeps it; true asks
        // for filtered scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A circle cut from the centre of the bitmap, its diameter the shorter side.
     */
    public static Bitmap getRoundBitmap(Bitmap bitmap) {
        // Example: for 300x200, size is 200, left is (300-200)/2 = 50 and top is 0, so the source
        // square runs from (50,0) to (250,200).
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is drawn first; with SRC_IN the bitmap then shows only where the
        // circle is, and ARGB_8888 leaves the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2, top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * Downloads the image at url into the gallery. False on any failure.
     */
    public static boolean saveNetImageToGallery(String url) {
        try {
            return saveNetImageToGallery(getBitMBitmapBytesByUrl(url));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds the encoded image to the system gallery (MediaStore) as a JPEG. False if it is not an
     * image or the gallery refuses it.
     */
    public static boolean saveNetImageToGallery(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) return false;
        ContentValues values = new ContentValues();
        // The millisecond stamp gives later saves different file names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = App.getContext().getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream os = resolver.openOutputStream(uri)) {
                // try-with-resources closes the stream before the compress result is returned.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null uri means insert itself threw, so there is no row to delete.
            if (uri != null) resolver.delete(uri, null, null);
            return false;
        }
    }
}
