package com.brinotia.base.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.brinotia.BaseApplication;
import com.brinotia.base.util.BaseCrasheyeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 数据库操作的基类
 */
public abstract class BaseDao {

    // 数据库的实例对象
    public SQLiteDatabase database;

    /**
     * Returns the cached handle only while open; a closed handle is dropped and the file is
     * reopened, which the CityDB queries rely on after they close it.
     */
    public SQLiteDatabase getDatabase() {
        if (database != null) {
            if (database.isOpen()) {
                return database;
            }
            database = null;
        }
        return openDatabase();
    }

    private SQLiteDatabase openDatabase() {
        try {
            String rundir = "/data";
            String dataDir = Environment.getDataDirectory().getAbsolutePath();
            // Prefixes "/data" to the data directory path, giving "/data" + "/data" + "/" =
            // "/data/data/"; the package folder sits beneath it.
            String dirPath = rundir + dataDir + '/';
            String pathName = dirPath + BaseApplication.getContext().getPackageName()
                    + "/" + getDatabaseFileName();
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File dbFile = new File(pathName);
            // The bundled raw resource is copied only when the file is absent, so a changed
            // resource never replaces an existing copy. The copy is written beside it and renamed
            // when complete, so a failed copy leaves no database file and is made again next time.
            if (!dbFile.exists()) {
                //将数据库的内容copy到前面目录中去
                InputStream is = BaseApplication.getContext().getResources().openRawResource(getDatabaseResource());
                File tmpFile = new File(pathName + ".tmp");
                FileOutputStream fos = new FileOutputStream(tmpFile);
                byte[] buffer = new byte[8192];
                int count = 0;
                // Copies in 8 KB chunks until read returns 0 or -1.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                tmpFile.renameTo(dbFile);
            }
            database = SQLiteDatabase.openOrCreateDatabase(pathName, null);
            return database;
        } catch (Exception e) {
            e.printStackTrace();
            BaseCrasheyeUtil.sendException("数据库复制", getDatabaseFileName() + " copy error\n" + BaseCrasheyeUtil.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 获取数据库文件的名称
     *
     * @return 文件名
     */
    public abstract String getDatabaseFileName();

    /**
     * 数据库文件的资源
     */
    public abstract int getDatabaseResource();

    /**
     * Safe to call repeatedly; it clears the handle so the next getDatabase reopens.
     */
    public void destroy() {
        if (database != null) {
            if (database.isOpen()) {
                database.close();
            }
            database = null;
        }
    }
}
