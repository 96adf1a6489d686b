/*
 * Small SQLite helpers that swallow errors: execute runs a statement and ignores SQLiteException,
 * and the cursor readers return a default when the column is absent or the read throws.
 */
package com.brinotia.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.text.SimpleDateFormat;

public class DBUtils {
    public static final SimpleDateFormat DB_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyyMM");

    public static void execute(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {

        }
    }

    public static int getInt(Cursor cursor, String columnName) {
        try {
            int index = cursor.getColumnIndex(columnName);
            // getColumnIndex gives -1 for an unknown column, so a missing column returns 0, the
            // same as a stored 0; callers cannot tell the two apart.
            if (index >= 0) {
                return cursor.getInt(index);
            }
        } catch (Exception e) {

        }

        return 0;
    }

    public static String getString(Cursor cursor, String columnName) {
        try {
            int index = cursor.getColumnIndex(columnName);
            if (index >= 0) {
                return cursor.getString(index);
            }
        } catch (Exception e) {

        }

        // Null here means a missing column, a failed read or a stored NULL alike.
        return null;
    }

    public static long getLong(Cursor cursor, String columnName) {
        try {
            int index = cursor.getColumnIndex(columnName);
            if (index >= 0) {
                return cursor.getLong(index);
            }
        } catch (Exception e) {

        }

        return 0L;
    }

}
