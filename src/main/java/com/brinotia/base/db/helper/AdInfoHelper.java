/*
 * Creates adinfo.db with one adinfo table of channel, adspace, weight, position and appid columns,
 * and names those columns in Column for AdDao's queries.
 */
package com.brinotia.base.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdInfoHelper extends SQLiteOpenHelper {
    private static final String DB_NAME="adinfo.db";
    private static final int DB_VERSION=1;
    public static final String TABLE_NAME="adinfo";

    public AdInfoHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or unique constraint is declared, so duplicate rows are accepted.
        String sql="create table "+TABLE_NAME+"("+Column.CHANNEL+" varchar(255), "
                +Column.ADSPACE+" varchar(255), "+Column.WEIGHT+" integer, "
                +Column.POSITION+" integer,"+Column.APPID+" varchar(255))";
        db.execSQL(sql);
    }

    /**
     * onUpgrade does nothing, so raising DB_VERSION leaves an existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public interface Column{
        String CHANNEL="channel";
        String ADSPACE="adspace";
        String WEIGHT="weight";
        String POSITION="position";
        String APPID="appid";
    }
}
