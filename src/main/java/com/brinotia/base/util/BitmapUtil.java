/*
 * Decodes images at a reduced size and builds shareable screenshots. Every decode method follows
 * the same two-pass order. A bounds-only decode fills outWidth and outHeight.
 * calculateInSampleSize turns those into a power-of-two sample size. A second decode with
 * inJustDecodeBounds cleared then produces the bitmap. The screenshot methods read a view's
 * drawing cache, and one of them passes it to attachQrCode, which draws the image onto a new
 * canvas with a colored bottom bar, the QR drawable at the bar's right end and two lines of text
 * on its left.
 */
package com.brinotia.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.brinotia.base.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 使用BitmapFactory.Options的inJustDecodeBounds参数
 * 来获得解码前的图片，也就是仅仅返回一个null，
 * 然后这个时候Options的outWidth、outHeight和outMimeType已被赋值
 */
public class BitmapUtil {

    /**
     * 计算图片的缩放值
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 根据屏幕大小和图片信息计算出缩放比例
        if (height > reqHeight || width > reqWidth) {
            // Both ratios are half the source sides, so the loop doubles only while one more
            // halving still leaves both sides above the request, and it stops as soon as either
            // side would reach it. For example, a 4000x3000 source with a 1000x1000 request gives
            // halves of 2000 and 1500. At size 1 both exceed 1000, so the size becomes 2. At size
            // 2, 750 does not exceed 1000, so the result is 2 and the image decodes at 2000x1500.
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 取高宽中更小的一个作为最终的缩放比例
            while (heightRatio / inSampleSize > reqHeight
                    && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        // A source that already fits both limits skips the loop and keeps 1, meaning no
        // subsampling.
        return inSampleSize;
    }

    /**
     * 在计算完inSampleSize之后，再将inJustDecodeBounds设置为false，
     * 并传递给BitmapFactory进行解码。
     * @param res
     * @param resId
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res,
                                                         int resId, int reqWidth, int reqHeight) {

        // The same Options object serves both passes, so the sizes filled in by the bounds pass
        // are what calculateInSampleSize reads.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 此时options已经拿到了图片的宽高
        BitmapFactory.decodeResource(res, resId, options);
        //计算得到缩放比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        //置为false，配合通过计算得到的缩放比例，进行内存优化
        options.inJustDecodeBounds = false;
        // BitmapFactory returns null here when the resource cannot be decoded, and the caller gets
        // that null.
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 同上
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        // Same two-pass decode as the resource version, reading the file twice by path.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 此时options已经拿到了图片的宽高
        BitmapFactory.decodeFile(pathName, options);
        //计算得到缩放比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        //置为false，配合通过计算得到的缩放比例，进行内存优化
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 同上
     */
    public static Bitmap decodeSampledBitmapFromStream(InputStream is, int reqWidth, int reqHeight) {
        // A null stream returns null before any decode is attempted.
        if (is == null)
            return null;
        // The stream is marked here so the real decode below can read it again from the start.
        if (!is.markSupported())
            is = new BufferedInputStream(is);
        // Integer.MAX_VALUE as the read limit keeps the mark valid however many bytes the bounds
        // pass reads, at the cost of buffering all of them.
        is.mark(Integer.MAX_VALUE);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 此时options已经拿到了图片的宽高
        BitmapFactory.decodeStream(is, null, options);
        //计算得到缩放比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        //置为false，配合通过计算得到的缩放比例，进行内存优化
        options.inJustDecodeBounds = false;
        try {
            // The bounds pass has already consumed the stream, so it is rewound to the mark before
            // the real decode.
            is.reset();
        } catch (IOException e) {
            // A failed reset is only printed, and the second decode then reads from wherever the
            // stream stands.
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * 通过View截图的方式获取需要的图片部分
     * @param view 指定要显示区域
     */
    public static Bitmap getImgCopyByView(Activity activity, View view) {
        // 如果没有制定需要截取的原始区域则默认当前的整个Window
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }

        view.setDrawingCacheEnabled(true);
        // The cache is switched on only around this read, and createBitmap builds the returned
        // bitmap from it before it is switched off.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 通过View截图的方式获取需要的图片部分，并在底部添加二维码
     * @param context 应用程序的Activity或者Srevice的Context
     * @param view 指定要显示区域
     */
    public static Bitmap getImgByViewWithQRcode(Context context, View view, int type, int barColor, String title, String content) {
        // Unlike getImgCopyByView, a null view returns null instead of falling back to the whole
        // window.
        if (view == null)
            return null;

        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        // attachQrCode draws the cache onto a new bitmap while the cache is still enabled. If the
        // QR drawable fails to decode, the cache bitmap itself comes back.
        bitmap = BitmapUtil.attachQrCode(context, bitmap, type, barColor, title, content);
        view.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * 在图片后面添加底部文本框和二维码
     * @param context 文本提示和二维码时需要
     * @param copyBitmap 图片
     * @param type 1 时图片高度增加宽度的1/5，用于放置底部文本框
     * @return Bitmap
     */
    public static Bitmap attachQrCode(Context context, Bitmap copyBitmap, int type) {
        // A bar color of -1 has every bit set, which is opaque white.
        return attachQrCode(context, copyBitmap, type, -1);
    }

    public static Bitmap attachQrCode(Context context, Bitmap bitmap, int type, int barColor) {
        // The default title and QR caption come from string resources.
        String defTitle = context.getString(R.string.share_title_default);
        String defContent = context.getString(R.string.share_qr_default);
        return attachQrCode(context, bitmap, type, barColor, defTitle, defContent);
    }

    public static Bitmap attachQrCode(Context context, Bitmap bitmap, int type, int barColor, String title, String content) {
        // If the QR drawable cannot be decoded, the input bitmap is returned unchanged with no
        // bar.
        Bitmap qrBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_qrcode);
        if(qrBitmap == null)
            return bitmap;

        //需要变换尺寸了
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Type 1 adds w/5 rows so the bar sits below the image. Any other type keeps the height,
        // so the bar covers the image's bottom strip.
        if (type == 1) {
            h += w / 5;
        }
        // Bar height, padding and font sizes all scale with the width. For example, w = 1080 gives
        // extHeight 216, padding 36, fontSize1 54 and fontSize2 43.
        int extHeight = (int) (w / 5.0);

        int padding = (int) (extHeight / 6.0);
        int fontSize1 = (int) (extHeight / 4.0); //可以自己修改部分text的字体大小
        int fontSize2 = (int) (extHeight / 5.0);

        // RGB_565 has no alpha channel, so transparent areas of the source come out opaque.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565); //画布Bitmap
        Canvas canvas = new Canvas(newBitmap); //用画布装载该Bitmap
        canvas.drawBitmap(bitmap, 0, 0, null); //画下原始图片

        Paint barPaint = new Paint();//画笔工具，设置下颜色
        // 底部小条，相当于画下一个矩形
        barPaint.setColor(barColor);
        // The bar fills the last extHeight rows. With type 1 and an image 1920 high, those are
        // rows 1920 to 2136.
        canvas.drawRect(0, h - extHeight, w, h, barPaint);

        Rect qrBoundsrc = new Rect(0, 0, qrBitmap.getWidth(), qrBitmap.getHeight());  // 二维码资源图
        // The QR drawable is scaled into a square inset by padding at the bar's right end. With w
        // = 1080 and extHeight 216, x runs from 900 to 1044.
        Rect qrBoundDst = new Rect(w - extHeight + padding, h - extHeight + padding, w - padding, h - padding);  //二维码目标图
        canvas.drawBitmap(qrBitmap, qrBoundsrc, qrBoundDst, null);

        barPaint.setColor(Color.BLACK);
        barPaint.setTextSize(fontSize1);
        barPaint.setAntiAlias(true);
        // Subtracting the bottom metric puts the title's lowest point on the bar's middle line.
        // Subtracting the negative top metric on the next draw puts the caption's top just below
        // that line.
        canvas.drawText(title, padding, h - extHeight / 2 - barPaint.getFontMetrics().bottom, barPaint);
        barPaint.setColor(context.getResources().getColor(R.color.theme_style));
        barPaint.setTextSize(fontSize2);
        canvas.drawText(content, padding, h - extHeight / 2 - barPaint.getFontMetrics().top, barPaint);

        canvas.save();
        canvas.restore();
        // Only the QR bitmap made here is recycled. The input bitmap stays with the caller.
        qrBitmap.recycle();
        return newBitmap;// 画布
    }
}
