/*
 * Scales bitmaps down and saves a share image under one fixed file name. saveBitmapTemp chooses
 * internal files or the external storage root, makes a subfolder there, and calls writeBitmap.
 * writeBitmap recreates the file through createFile and compresses the bitmap by its extension.
 * deleteBitmapTemp removes that file name from the external-storage folder only. getScaledBitmap
 * recycles its input when it scales, and saveBitmapTemp always recycles the bitmap it saved, so
 * callers must not use those bitmaps afterward.
 */
package com.brinotia.base.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.brinotia.base.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理类
 */
public class BitmapUtils {
    public static final String TAG = BitmapUtils.class.getName();

    /**
     * The shared name links saving and deleting, and each save replaces the previous image.
     */
    private static final String shareImageName = "tobeshare.jpg";

    /**
     * 将Bitmap缩放到指定大小范围内
     *
     * @param origin
     * @param ALLOTTED_WIDTH
     * @param ALLOTTED_HEIGHT
     * @return
     */
    public static Bitmap getScaledBitmap(Bitmap origin, int ALLOTTED_WIDTH, int ALLOTTED_HEIGHT) {
        if (origin == null)
            return null;

        // A bitmap that already fits is returned as the same object and is not recycled.
        if (origin.getWidth() <= ALLOTTED_WIDTH && origin.getHeight() <= ALLOTTED_HEIGHT) {
            return origin;
        }
        float width = origin.getWidth();
        float height = origin.getHeight();
        float widthRatio = width / ALLOTTED_WIDTH;
        float heightRatio = height / ALLOTTED_HEIGHT;
        // 按超出比例更大的一边等比缩放
        if (widthRatio > heightRatio) {
            width /= widthRatio;
            height /= widthRatio;
        } else {
            width /= heightRatio;
            height /= heightRatio;
        }
        // The float sizes are truncated to whole pixels.
        Bitmap scaleImg = Bitmap.createScaledBitmap(origin, (int) width, (int) height, true);
        origin.recycle();

        return scaleImg;
    }

    /**
     * 删除临时分享的图片
     */
    public static void deleteBitmapTemp() {
        // The aiword folder under external storage, where saveBitmapTemp writes when it is mounted.
        File file = new File(Environment.getExternalStorageDirectory(), "aiword");
        file.isDirectory();
        // If the folder is absent there is nothing to delete.
        if (!file.exists()) {
            return;
        }
        File file2 = new File(file.getPath(), shareImageName);
        if (file2.exists()) {
            file2.delete();
        }
    }

    /**
     * 保存临时分享图片
     *
     * @return
     */
    public static String saveBitmapTemp(Activity activity, Bitmap copyBitmap) {
        File file;
        String fileName = shareImageName;
        // Without a bitmap, the logo drawable is decoded and saved instead.
        if (copyBitmap == null) {
            copyBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo);
        }
        // Internal app files are used when StorageUtils reports no SD card.
        if (!StorageUtils.hasSDCard()) {
            file = activity.getFilesDir();
        } else {
            file = Environment.getExternalStorageDirectory();
        }// 获取sd卡的根目录
        file = new File(file.getPath() + "/aiword"); // 以我们的应用名新建一个文件夹
        // 目录不存在，则创建它
        if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        // 路径不存在，则创建它
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.d(TAG, "文件路径为：" + file.getPath());
        Log.d(TAG, "文件名称为：" + file.getName());
        // writeBitmap returns null if the file could not be opened.
        String path = writeBitmap(file.getPath(), fileName, copyBitmap);
        // The saved bitmap is recycled even when it is the caller's own, and the fallback logo is
        // recycled too.
        copyBitmap.recycle();
        return path;
    }

    /**
     * 将图片写入指定目录
     *
     * @param path      保存路径
     * @param otherName 文件名
     * @param mBitmap
     * @return 文件路径，文件打不开时为 null
     */
    public static String writeBitmap(String path, String otherName, Bitmap mBitmap) {
        // 创建目录
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // 创建文件
        File myCaptureFile = new File(path + "/" + otherName);
        // Any old file is deleted, and createFile then leaves an empty one for the stream to fill.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        createFile(myCaptureFile.getPath());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            // 格式判断
            if (otherName != null) {
                if (!"".equals(otherName)) {
                    int lastIndex = otherName.lastIndexOf(".");
                    if (lastIndex != -1) {
                        lastIndex++;
                        if (lastIndex < otherName.length()) {
                            if ("png".equals(otherName.substring(lastIndex).toLowerCase())) {
                                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            } else {
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                            }
                        }
                    }
                }
            }

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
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
        // A file that could not be opened returned null above.
        return myCaptureFile.getPath();
    }

    /**
     * 创建单个文件
     *
     * @param filePath
     * @return
     */
    public static boolean createFile(String filePath) {
        // Returns true only when this call creates the file. It returns false if the file exists,
        // if the path ends with a separator, if the parent cannot be made, or if createNewFile
        // fails or throws.
        File file = new File(filePath);
        if (file.exists()) {
            Log.d(TAG, "创建单个文件" + filePath + "失败，目标文件已存在！");
            return false;
        }
        if (filePath.endsWith(File.separator)) {
            Log.d(TAG, "创建单个文件" + filePath + "失败，目标文件不能为目录！");
            return false;
        }
        // 判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            Log.d(TAG, "目标文件所在目录不存在，准备创建它！");
            if (!file.getParentFile().mkdirs()) {
                Log.d(TAG, "创建目标文件所在目录失败！");
                return false;
            }
        }
        // 创建目标文件
        try {
            if (file.createNewFile()) {
                Log.d(TAG, "创建单个文件" + filePath + "成功！");
                return true;
            } else {
                Log.d(TAG, "创建单个文件" + filePath + "失败！");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "创建单个文件" + filePath + "失败！" + e.getMessage());
            return false;
        }
    }

}
