/*
 * Two independent Bitmap transforms. The first turns a decoded photo upright using the EXIF
 * orientation of its source file. The second shrinks a bitmap to fit a box, then lowers the JPEG
 * quality until the encoded size is within a limit. Both return the input itself when there is
 * nothing to do, so callers can't assume a new Bitmap was made.
 */
package com.brinotia.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩工具类
 */
public class BaseImageCompressUtil {

    /**
     * 按照图片 Exif 里的方向信息旋转图片，读取失败或无需旋转时返回原图
     */
    public static Bitmap rotateBitmapByExif(String path, Bitmap bitmap) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three pure rotations are mapped; mirrored or transposed values, and a
            // missing tag that defaults to NORMAL, leave degree at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (Exception e) {
            // An unreadable file also leaves degree at 0, so the original bitmap is returned
            // unrotated.
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 degree matrix swaps width and height in the new bitmap; the final true turns
        // on filtering while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 先按比例缩放到 maxWidth x maxHeight 以内，再逐步降低 JPEG 质量直到不超过 maxSizeKB
     */
    public static Bitmap compressByQaAndSize(Bitmap bitmap, int maxWidth, int maxHeight, int maxSizeKB) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: a 4000x3000 bitmap with a 1080x1920 box gives min(0.27, 0.64) = 0.27, which
        // becomes 1080x810. Capping at 1 means images already inside the box are never enlarged.
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        Bitmap scaled = bitmap;
        if (scale < 1f) {
            // Math.max(1, ...) keeps each side at least one pixel when a tiny box, or a limit of
            // 0, would round it to zero.
            scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // The size is compared in whole kilobytes by integer division: with maxSizeKB 200, 205,000
        // bytes counts as 200 and passes. Quality steps down 100, 90 ... 10, so there are at most
        // nine re-encodes, and the quality-10 result is kept even if it is still too big.
        while (bos.size() / 1024 > maxSizeKB && quality > 10) {
            quality -= 10;
            bos.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        byte[] data = bos.toByteArray();
        // The decoded bitmap carries the JPEG loss; if decoding fails, the scaled bitmap, which
        // was never recompressed, is returned instead.
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result == null ? scaled : result;
    }
}
