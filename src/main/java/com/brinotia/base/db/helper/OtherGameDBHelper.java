/*
 * Opens other_game.db3 at version 1 and creates the other_game table, which OtherGameDao reads and
 * writes through literal column names.
 */
package com.brinotia.base.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OtherGameDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "other_game.db3";
    private static final String TAG = "OtherGameDBHelper";

    public OtherGameDBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id has no primary key or unique constraint; lastTime is stored as varchar, and version
        // is a column OtherGameDao never writes.
        String sql = "create table other_game"
                + "(id integer, "
                + "level integer, "
                + "subLevel integer,"
                + "totalLevel integer,"
                + "state integer,"
                + "version integer,"
                + "app varchar(255), "

                + "icon varchar(255), "
                + "name varchar(255), "
                + "description varchar(255), "
                + "label varchar(255), "
                + "dataUrl varchar(255), "

               + "lastTime varchar(255))";

        db.execSQL(sql);
    }

    /**
     * Empty, so a higher version number would not alter an existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
