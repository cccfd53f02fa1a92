/*
 * Supplies images for Html.fromHtml by returning an empty SmileyURLDrawable at once and filling it
 * in later on the main thread. getDrawable starts one ImageGetterAsyncTask per image. The task's
 * background step has SmileyUtil.updateSmiley store the image under Urls.PICTURE_LOCAL_PATH,
 * decodes that file and scales it down to at most size pixels wide. onPostExecute sets the bitmap
 * and bounds, then sets the TextView's own text again so the layout is rebuilt with the real image
 * size.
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
import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.drawables.SmileyURLDrawable;
import com.norterio.hwlg.common.utils.ImageUtils;
import com.norterio.hwlg.common.utils.SmileyUtil;
import com.norterio.hwlg.net.Urls;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class TVImageParser implements Html.ImageGetter {
    Context context;
    TextView container;
    /**
     * Largest width in pixels a loaded image may keep; wider images are scaled down to it and keep
     * their aspect ratio.
     */
    private int size;

    public TVImageParser(TextView t, Context c, int size) {
        this.context = c;
        this.container = t;
        this.size = size;
    }

    /**
     * Returns before any loading happens, so the text first lays out with the drawable's initial
     * bounds.
     */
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
            // Bounds start 5 pixels in, which leaves a 5 pixel gap to the left of each image.
            urlDrawable.setBounds(5, 0, result.getWidth() + 5, result.getHeight());
            urlDrawable.bitmap = result;
            container.invalidate();
            // Setting the same text again makes the TextView lay out its spans anew, so they pick
            // up the new bounds.
            container.setText(container.getText());
        }

        public Bitmap fetchDrawable(String url) {
            try {
                // file name is taken from the url without its query string
                int tempIndex=url.lastIndexOf("?");
                if (tempIndex<0){
                    tempIndex=url.length();
                }
                String path=url.substring(0,tempIndex);
                // The leading slash is kept: for .../img/a.gif?v=2 the path ends at a.gif and the
                // name is /a.gif.
                String smile_filename=path.substring(path.lastIndexOf("/"));
                SmileyUtil.updateSmiley(url,Urls.PICTURE_LOCAL_PATH,smile_filename);
                Bitmap orig= BitmapFactory.decodeFile(Urls.PICTURE_LOCAL_PATH +File.separator+smile_filename);
                Bitmap result;
                if (orig.getWidth()>size){
                    // The new height keeps the ratio using integer math: 300x200 with size 150
                    // becomes 150x100.
                    result= ImageUtils.resizeBitmap(orig,size,orig.getHeight() * size / orig.getWidth());
                }else {
                    // Images no wider than size are returned as a mutable ARGB_8888 copy at their
                    // own size.
                    result=orig.copy(Bitmap.Config.ARGB_8888, true);
                }
                return result;
            } catch (Exception e) {
                return BitmapFactory.decodeResource(App.getContext().getResources(), R.mipmap.ic_load_failed_1x1);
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
