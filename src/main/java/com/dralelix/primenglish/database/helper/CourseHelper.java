/*
 * Opens the course.db file that the loading screen places in the databases directory.
 */
package com.dralelix.primenglish.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 课程库 course.db，由启动页从 raw 资源拷贝到数据库目录，这里只打开不建表
 */
public class CourseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "course.db";
    private static final int DB_VERSION = 1;

    public CourseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs when the opened file has no schema version yet; IF NOT EXISTS keeps it harmless, and
     * the columns match the CWords fields.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 表已随拷贝的文件存在
        db.execSQL("CREATE TABLE IF NOT EXISTS words(id INTEGER, category INTEGER, unit INTEGER, name TEXT,"
                + " description TEXT, spell TEXT, sentence TEXT, option1 TEXT, option2 TEXT, option3 TEXT)");
    }

    /**
     * The version stays 1, so no upgrade runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
