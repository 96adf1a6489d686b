/*
 * Resolves where a downloaded book package lives on external storage and builds paths to its
 * pieces. getResDirPath turns a package name into a folder under .nomedia/books, and every other
 * method starts from that folder. isResExist checks the folder for a .json file, getBookDetail
 * parses book.json from it, and the image and audio helpers append a subfolder and a file name.
 * Each call to getResDirPath also creates the books folder if it is missing, so every lookup here
 * has that side effect.
 */
package com.dralelix.primenglish.service;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dralelix.primenglish.MyApplication;
import com.dralelix.primenglish.model.BookDetail;
import com.dralelix.primenglish.server.parse.ParseUtil;
import com.brinotia.base.util.BaseFileUtil;
import com.brinotia.base.util.L;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class BookResManager {
    private static final String TAG = "BookResManager";

    /**
     * Prefers the app's own external files folder. If that is unavailable, it falls back to a
     * package-named folder on the shared external storage root, but only when storage is mounted.
     * If neither applies, the path starts at the separator with no root in front.
     */
    public static String getResDirPath(Context context, String resPkgName) {
        String result = "";
        //优先获取外部存储路径
        String externalPath = "";
        if (context.getExternalFilesDir(null) != null) {
            externalPath = context.getExternalFilesDir(null).getPath();
        }
        if (TextUtils.isEmpty(externalPath)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
            }
        }
        result = externalPath + File.separator + ".nomedia" + File.separator + "books";
        File resDir = new File(result);
        // 判断存储课件的目录.nomedia/books是否存在
        if (!resDir.exists() || !resDir.isDirectory()) {
            // Creates the books folder and any missing parents; the returned path is built either
            // way.
            resDir.mkdirs();
        }

        //divide name from url
        String resName = resPkgName.substring(resPkgName.lastIndexOf("/") + 1, resPkgName.lastIndexOf("."));
        result = result + File.separator + resName;
        return result;
    }

    public static boolean isResExist(Context context, String resPkgName) {
        String dirPath = getResDirPath(context, resPkgName);
        boolean isExist = false;
        if (!TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        // Any file ending in .json counts, not only book.json, and the loop keeps
                        // going after the first match.
                        if (file.getName().endsWith(".json")) {
                            isExist = true;
                        }
                    }
                }
            }
        }
        L.d(TAG + "isResExist isExist=" + isExist);
        return isExist;
    }

    public static BookDetail getBookDetail(String resPkgName) {
        BookDetail bookDetail = null;
        try {
            Type typeEntity = new TypeToken<BookDetail>() {
            }.getType();
            // Takes the application context instead of a caller's, so this method needs no Context
            // argument.
            String filePath = getResDirPath(MyApplication.getContext(), resPkgName) + File.separator + "book.json";
            File file = new File(filePath);
            String jsonStr = BaseFileUtil.readStringFromFile(file);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Only the object under the top-level "book" key is handed to the parser. A missing
            // key, a missing file or bad JSON throws, and the catch turns that into a null result.
            jsonStr = jsonObject.getJSONObject("book").toString();
            bookDetail = ParseUtil.parseJsonByType(jsonStr, typeEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bookDetail;
    }

    public static String getBookImgPath(Context context, String resPkgName, String imgName) {
        String imgPath = getResDirPath(context, resPkgName) + File.separator + "bookpage" + File.separator + imgName;
        // The existence check is only logged; the path is returned even when the file is missing.
        L.d(TAG + " getBookImgPath imgPath=" + imgPath + "  " + new File(imgPath).exists());
        return imgPath;
    }

    public static String getBookMusicPath(Context context, String resPkgName, String musicName) {
        // Audio lives in the "mp3" subfolder.
        String musicPath = getResDirPath(context, resPkgName) + File.separator + "mp3" + File.separator + musicName;
        L.d(TAG + " getBookMusicPath musicPath=" + musicPath + "  " + new File(musicPath).exists());
        return musicPath;
    }
}
