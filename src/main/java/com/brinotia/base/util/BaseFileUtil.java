/*
 * Static helpers that copy a raw resource into the app's database path, delete a file, read a
 * whole file as UTF-8 text and write a Bitmap to disk. Each method streams through an 8 KB buffer.
 * Streams are closed in finally blocks through closeQuietly, so a failing close never replaces the
 * method's result. The copy and image methods print any exception and report failure as false or
 * null, while readStringFromFile lets IOException reach the caller.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class BaseFileUtil {

    /**
     * 把 raw 里的数据库复制到应用默认数据库目录（databases/dbName）
     *
     * @return 复制成功返回 true
     */
    public static boolean copyDbToDefaultPath(Context context, int rawResId, String dbName) {
        // getDatabasePath only resolves the path under the app's databases folder; on a fresh
        // install that folder may not exist yet, hence the mkdirs check below.
        File dbFile = context.getDatabasePath(dbName);
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getResources().openRawResource(rawResId);
            // Opening the FileOutputStream truncates any existing file of that name, so the copy
            // replaces the database rather than appending to it.
            os = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A missing file and a failed delete both return false, so callers can't tell the two
        // apart.
        return file.exists() && file.delete();
    }

    /**
     * 以 UTF-8 读取文件全部内容
     */
    public static String readStringFromFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 8 KB reads still decodes correctly.
            return new String(bos.toByteArray(), "UTF-8");
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * 保存图片到指定路径（.png 保存为 PNG，其它保存为 JPEG），失败返回 null
     */
    public static File saveImageToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return null;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The extension check ignores case: "a.PNG" is saved as PNG, while "a.webp" or a path with
        // no extension is saved as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // The quality of 100 has no effect for PNG, which is lossless; a false return from
            // compress is reported as null.
            if (!bitmap.compress(format, 100, os)) {
                return null;
            }
            os.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Accepts null so that finally blocks can pass streams that were never opened; close errors
     * are dropped because every caller has already decided its result.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
