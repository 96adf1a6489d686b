/*
 * A Glide bitmap transformation that draws the source through a zero-saturation color matrix into
 * a pooled ARGB_8888 bitmap of the same size, giving a grayscale copy. The ID string drives
 * hashCode and the disk cache key, and equals ignores any state, so Glide treats every instance as
 * one transformation with one cache key.
 */
package com.brinotia.base.component.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 变换：去掉颜色，得到灰度图
 */
public class BlackWhiteTransformation extends BitmapTransformation {
    private static final String ID = "com.brinotia.base.component.transform.BlackWhiteTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size, and outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 puts the same weighted brightness in all three color channels and leaves
        // alpha as it was.
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(bitmap).drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // The class has no fields, so any two instances are equal, which matches the constant
        // hashCode.
        return o instanceof BlackWhiteTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes the disk cache key, so results cached under the old key are no
        // longer found.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
