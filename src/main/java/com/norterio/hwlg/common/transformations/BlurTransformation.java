/*
 * Glide transformation that centre-crops an image to the target size and then blurs it with
 * RenderScript's intrinsic blur. transform runs CenterCrop first. blurBitmap then scales the
 * result to half the target width and height and blurs it at radius 25, so the returned bitmap is
 * half the requested size.
 */
package com.norterio.hwlg.common.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class BlurTransformation extends CenterCrop {
    private Context context;
    public BlurTransformation(Context context){this.context=context;}

    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int scaleWidth, int scaleHeight) {
        // Scale down
        Bitmap scaleBitmap = bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
        // Output bitmap with the same size as the bitmap
        // we want to blur
        Bitmap blurredBitmap = scaleBitmap.createBitmap(scaleBitmap);
        // Each call creates its own RenderScript context and allocations, copies the result back
        // with copyTo, and only then destroys them all, so nothing is held between calls.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaleBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
        // setRadius exists only from API 17, so below that the radius argument has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            theIntrinsic.setRadius(radius);
        }
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(blurredBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return blurredBitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // For a 400x300 target this blurs a 200x150 bitmap; 25 is the largest radius
        // ScriptIntrinsicBlur accepts.
        return blurBitmap(context,bitmap,25,(int) (0.5*outWidth),(int)(0.5*outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
