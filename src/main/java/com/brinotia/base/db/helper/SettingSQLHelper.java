/*
 * Creates setting.db, which holds a single setting table of name and value text columns used by
 * SettingDao.
 */
package com.brinotia.base.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SettingSQLHelper extends SQLiteOpenHelper {
    private static final String DB_NAME="setting.db";
    private static final int DB_VERSION=1;
    public final static String TABLE_NAME="setting";

    public SettingSQLHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name carries no unique constraint; SettingDao keeps names unique by deleting before each
        // insert.
        String sql="create table "+TABLE_NAME+"("+Column.NAME+" varchar(255), "+Column.VALUE+" varchar(255))";
        db.execSQL(sql);
    }

    /**
     * Empty upgrade hook: the schema stays as first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public interface Column{
        public static final String NAME="name";
        public static final String VALUE="value";
    }
}
