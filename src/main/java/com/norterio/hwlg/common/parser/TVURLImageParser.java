/*
 * Supplies images for Html.fromHtml by downloading each src over HTTP. getDrawable returns an
 * empty URLDrawable and starts an ImageGetterAsyncTask. The background step reads the whole
 * response into memory and turns it into a Drawable. onPostExecute hands that Drawable to the
 * placeholder, grows the TextView by its height and asks for a new layout.
 */
package com.norterio.hwlg.common.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.loopj.android.http.HttpGet;
import com.norterio.hwlg.common.drawables.URLDrawable;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class TVURLImageParser implements Html.ImageGetter {
    Context context;
    TextView container;

    public TVURLImageParser(TextView t, Context c) {
        this.context = c;
        this.container = t;
    }

    public Drawable getDrawable(String url) {
        URLDrawable d = new URLDrawable();
        new ImageGetterAsyncTask(d).execute(url);
        return d;
    }

    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        URLDrawable urlDrawable;

        public ImageGetterAsyncTask(URLDrawable d) {
            this.urlDrawable = d;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            return fetchDrawable(params[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // A failed download makes fetchDrawable return null, which leaves the placeholder
            // empty and the view unchanged.
            if (result == null) {
                return;
            }
            Logger.e("height" + result.getIntrinsicHeight());
            Logger.e("width" + result.getIntrinsicWidth());
            // Bounds take the image's intrinsic size, with no scaling.
            urlDrawable.setBounds(0, 0, 0 + result.getIntrinsicWidth(), 0 + result.getIntrinsicHeight());
            urlDrawable.drawable = result;

            // The view grows by the image's height each time an image arrives, so several images
            // add up.
            container.setHeight((container.getHeight() + result.getIntrinsicHeight()));
            container.setEllipsize(null);

            container.requestLayout();
            container.invalidate();
        }

        public Drawable fetchDrawable(String url) {
            try {

                Drawable d = Drawable.createFromStream(
                        fetch(url), "src");
                // createFromStream returns null for data it cannot decode; the call on null then
                // throws, is caught below and yields null.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            } catch (Exception e) {
                return null;
            }
        }

        private InputStream fetch(String urlString) throws MalformedURLException, IOException {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet request = new HttpGet(urlString);
            try {
                HttpResponse response = httpClient.execute(request);
                // The body is copied into a byte array before the finally block shuts down the
                // connection manager, so the stream can still be read after the connection is
                // gone.
                return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

    }
}
