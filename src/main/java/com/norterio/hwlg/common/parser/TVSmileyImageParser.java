/*
 * Supplies square inline images for Html.fromHtml, sized to fit the TextView's text. Each image
 * source is read as a local file path, decoded in an AsyncTask and scaled to size by size. The
 * returned SmileyURLDrawable is filled in on the main thread, and then the text is set again so it
 * lays out with the image.
 */
package com.norterio.hwlg.common.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.loopj.android.http.HttpGet;
import com.norterio.hwlg.common.drawables.SmileyURLDrawable;
import com.norterio.hwlg.common.utils.ImageUtils;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class TVSmileyImageParser implements Html.ImageGetter {
    Context context;
    TextView container;
    int size;

    public TVSmileyImageParser(TextView t, Context c) {
        this.context = c;
        this.container = t;
        // The side is 1.2 times the text size in pixels, truncated: text of 30 px gives 36.
        this.size = (int) (t.getTextSize() * 1.2f);
    }

    public Drawable getDrawable(String url) {
        SmileyURLDrawable d = new SmileyURLDrawable();
        new ImageGetterAsyncTask(d).execute(url);
        return d;
    }

    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Bitmap> {

        SmileyURLDrawable urlDrawable;

        public ImageGetterAsyncTask(SmileyURLDrawable d) {
            urlDrawable = d;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return fetchDrawable(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Bounds use the fixed side rather than the bitmap's size, plus a 5 pixel left gap,
            // and they are set even when result is null.
            urlDrawable.setBounds(5, 0, size + 5, size);
            urlDrawable.bitmap = result;
            container.invalidate();
            container.setText(container.getText());
        }

        public Bitmap fetchDrawable(String url) {
            try {
                // Here url is a file path, so this step makes no network request.
                Bitmap orig = BitmapFactory.decodeFile(url);

                return ImageUtils.resizeBitmap(orig, size, size);
            } catch (Exception e) {
                // If decoding or resizing fails, the drawable is left with a null bitmap.
                return null;
            }
        }

        private InputStream fetch(String urlString) throws MalformedURLException, IOException {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(urlString);
            HttpResponse response = httpClient.execute(request);
            return response.getEntity().getContent();
        }

    }
}
