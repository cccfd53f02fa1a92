/*
 * Singleton ImageEngine through which PictureSelector shows images; each method builds a Glide
 * request on the given context. The preview overload loads a bitmap into a custom target. That
 * target reports loading start and end to an optional callback. From the decoded size it picks the
 * long-image view or the plain ImageView. Folder and grid thumbnails are decoded at fixed sizes
 * and centre-cropped.
 */
package com.norterio.hwlg.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading done with Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Built lazily by the synchronized factory; the engine keeps no per-call state, so one
     * instance serves every caller.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) instance = new GlideEngine();
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a long image goes to longImageView, any other to imageView.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Glide.with(context) ties the request to that context's lifecycle; asBitmap gives
        // setResource a Bitmap whose size can be measured.
        Glide.with(context).asBitmap().load(url).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Loading is shown here and hidden in both onLoadFailed and setResource, so every
                // finished load takes the indicator down.
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.onHideLoading();
            }

            @Override
            protected void setResource(Bitmap resource) {
                // The indicator is hidden before the null check, so a null result still ends
                // loading.
                if (callback != null) callback.onHideLoading();
                if (resource == null) return;
                // Without a longImageView, isLong stays false and even a tall image goes to
                // imageView.
                boolean isLong = longImageView != null
                        && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Both views are switched either way, so an earlier long image does not stay
                // visible over a normal one in the same preview.
                if (longImageView != null) longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    // setResource does not call super, so the target never fills imageView on its
                    // own; each branch sets its view explicitly.
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // No callback, so no loading indicator is driven.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap shows only a GIF's first frame; the decode is limited to 180x180.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Without asBitmap, an animated GIF in the grid still plays.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
