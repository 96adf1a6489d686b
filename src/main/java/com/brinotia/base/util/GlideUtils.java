/*
 * Loads images into ImageViews through Glide and saves downloaded images to the external Pictures
 * folder. Each set method returns early on a null view or context and catches and ignores every
 * exception. When a URL is given it sets error, placeholder and fallback drawables; for an empty
 * URL it loads a drawable directly. saveImgToLocal fetches a URL as a bitmap and, once Glide
 * delivers it, passes it to saveBmp2Gallery, which writes a JPEG, asks the media scanner to index
 * it and shows a toast.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.base.R;
import com.brinotia.base.component.transform.BlackWhiteTransformation;
import com.brinotia.base.component.transform.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GlideUtils {

    /**
     * 圆形图片
     * @param mContext activity或fragment
     * @param imageView imageView
     * @param imgUrl 图片地址
     * @param defResId 默认图片
     */
    public static void setCircleImage(Context mContext, ImageView imageView, String imgUrl, int defResId){
        try {
            if(imageView == null || mContext == null){
                return;
            }
            RequestOptions options = RequestOptions.circleCropTransform();
            if(!TextUtils.isEmpty(imgUrl)){
                // error, placeholder and fallback all show defResId; an empty URL loads defResId
                // directly with the same circle crop.
                // circleCropTransform() is shared and auto-cloning, so each call returns the copy
                // that carries the image.
                options = options.error(defResId);
                options = options.placeholder(defResId);
                options = options.fallback(defResId);

                Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
            }else{
                Glide.with(mContext).load(defResId).apply(options).into(imageView);
            }
        }catch (Exception e){
        }
    }

    /**
     * 圆角图片
     * @param mContext activity或fragment
     * @param imageView imageView
     * @param imgUrl 图片地址
     * @param defResId 默认图片
     * @param cornerRadiusDp 圆角的px
     */
    public static void setRoundImage(Context mContext, ImageView imageView, String imgUrl, int defResId, int cornerRadiusDp) {
        try {
            if (imageView == null || mContext == null) {
                return;
            }

            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadiusDp, cornerRadiusDp));
            // With a URL, defResId stands in while loading and on failure. With an empty URL,
            // defResId itself goes through the rounded-corner options.
            if (!TextUtils.isEmpty(imgUrl)) {
                options.error(defResId);
                options.placeholder(defResId);
                options.fallback(defResId);

                Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
            } else {
                Glide.with(mContext).load(defResId).apply(options).into(imageView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 普通图片
     * @param mContext
     * @param imageView
     * @param imgUrl
     */
    public static void setImage(Context mContext, ImageView imageView, String imgUrl){
        try {
            if(imageView == null || mContext == null){
                return;
            }

            // image_holder serves as the loading, error and fallback image, and is also loaded
            // when the URL is empty.
            RequestOptions options = new RequestOptions();
            if(!TextUtils.isEmpty(imgUrl)){
                options.error(R.drawable.image_holder);
                options.placeholder(R.drawable.image_holder);
                options.fallback(R.drawable.image_holder);

                Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
            }else{
                Glide.with(mContext).load(R.drawable.image_holder).apply(options).into(imageView);
            }
        }catch (Exception e){
        }
    }

    /**
     * 把图片设置成黑白
     * @param mContext
     * @param imageView
     * @param imgUrl
     */
    public static void setImageWithoutColor(Context mContext, ImageView imageView, String imgUrl){
        try {
            if(imageView == null || mContext == null){
                return;
            }

            RequestOptions options = new RequestOptions();
            options.transform(new BlackWhiteTransformation());
            if(!TextUtils.isEmpty(imgUrl)){
                options.error(R.drawable.aiword_selector_color_transparent);
                options.placeholder(R.drawable.aiword_selector_color_transparent);
                options.fallback(R.drawable.aiword_selector_color_transparent);

                Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
            }else{
                Glide.with(mContext).load(R.drawable.image_holder).apply(options).into(imageView);
            }
        }catch (Exception e){
        }
    }

    /**
     * 图片路径为空不设置默认背景
     * @param mContext
     * @param imageView
     * @param imgUrl
     */
    public static void setImageWithoutDefault(Context mContext, ImageView imageView, String imgUrl) {
        try {
            if (imageView == null || mContext == null) {
                return;
            }

            RequestOptions options = new RequestOptions();
            // An empty URL loads the transparent selector, so the view shows no default image.
            if (!TextUtils.isEmpty(imgUrl)) {
                options.error(R.drawable.aiword_selector_color_transparent);
                options.placeholder(R.drawable.aiword_selector_color_transparent);
                options.fallback(R.drawable.aiword_selector_color_transparent);

                Glide.with(mContext).load(imgUrl).apply(options).into(imageView);
            } else {
                Glide.with(mContext).load(R.drawable.aiword_selector_color_transparent).apply(options).into(imageView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 普通图片
     * @param mContext activity或fragment
     * @param imageView imageView
     * @param imageId 图片id
     */
    public static void setImage(Context mContext, ImageView imageView, int imageId){
        try {
            if(imageView == null || mContext == null){
                return;
            }

            RequestOptions options = new RequestOptions();
                options.error(imageId);
                options.placeholder(imageId);
                options.fallback(imageId);

            Glide.with(mContext).load(imageId).apply(options).into(imageView);
        }catch (Exception e){
        }
    }

    /***
     * 保存网络图片到本地相册
     * @param context
     * @param url
     */
    public static void saveImgToLocal(final Context context, final String url) {
        // The file name is the text after the URL's last slash, or the whole URL when it has none.
        // For example, "img/photo.png" is saved as "photo.png.jpg".
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String photoName = url.substring(url.lastIndexOf("/") + 1);
                saveBmp2Gallery(context, resource, photoName);
            }
        });
    }

    /**
     * 保存bitmap图片到相册
     * @param bmp 图片bitmap
     * @param imageName 图片文件名
     * @return 保存后的路径地址，写入失败时为 null
     */
    public static String saveBmp2Gallery(Context context, Bitmap bmp, String imageName) {
        // The Pictures folder sits under the external storage root, and mkdir creates only that
        // one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = null;
        FileOutputStream fos = null;
        try {
            // ".jpg" is always appended, and the data is always JPEG at quality 90 whatever the
            // source format.
            file = new File(appDir, imageName + ".jpg");
            String fileName = file.toString();
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failed open or write returned null above, so the scan and the toast follow a saved file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast carries the file URI so the media scanner indexes the new image for the
        // gallery.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        ToastUtil.showSystemLongToast(context, "已保存到图片到相册");
        // The absolute path is returned after the toast is shown.
        return file.getAbsolutePath();
    }
}
