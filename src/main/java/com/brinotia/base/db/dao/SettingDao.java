/*
 * Stores named settings as text in a two-column table and converts them when read. getValue
 * returns the stored string or null. The typed getters parse that string and fall back to the
 * caller's default when the name is missing or the text does not parse. saveSetting deletes any
 * row with the name before inserting, which keeps one row per name.
 */
package com.brinotia.base.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.db.DBUtils;
import com.brinotia.base.db.helper.SettingSQLHelper;

public class SettingDao {
    private static SettingDao mInstance;
    private SettingSQLHelper helper;

    private SettingDao(Context context){
        helper=new SettingSQLHelper(context);
    }

    public static SettingDao getInstance(Context context){
        if(mInstance==null)
            mInstance=new SettingDao(context);

        return mInstance;
    }

    /**
     * get long setting
     */
    public long getLongValue(String name,long defaultValue){
        // E.g. "42" gives 42, while "4.2" or "abc" makes parseLong throw and the default is
        // returned.
        String strValue=getValue(name);
        if(strValue==null)
            return defaultValue;

        try{
            return Long.parseLong(strValue);
        }catch(Exception ex){
            return defaultValue;
        }
    }

    /**
     * get int setting
     */
    public int getIntValue(String name, int defaultValue){
        String strValue=getValue(name);
        if(strValue==null)
            return defaultValue;
        try{
            return Integer.parseInt(strValue);
        }catch(Exception ex){
            return defaultValue;
        }
    }

    /**
     * get boolean setting
     */
    public boolean getBooleanValue(String name, boolean defaultValue){
        String strValue=getValue(name);
        if(strValue==null){
            return defaultValue;
        }
        try{
            // Boolean.parseBoolean does not throw: only "true" in any letter case gives true, so a
            // stored "1" or "yes" returns false, not the default.
            return Boolean.parseBoolean(strValue);
        }catch(Exception ex){
            return defaultValue;
        }
    }

    /**
     * Reads only the first matching row; a stored NULL value also yields null.
     */
    public synchronized String getValue(String name){
        SQLiteDatabase db=helper.getWritableDatabase();
        Cursor cursor=db.query(SettingSQLHelper.TABLE_NAME, null, "name=?", new String[]{name}, null, null, null);
        String value = null;
        if(cursor.moveToNext()){
            value=DBUtils.getString(cursor, SettingSQLHelper.Column.VALUE);
        }
        cursor.close();
        db.close();
        return value;
    }

    public synchronized String getValue(String name, String defaultValue){
        String value = getValue(name);
        return value == null ? defaultValue : value;
    }

    public synchronized void saveSetting(String name, String value){
        // The delete and the insert are separate writes with no transaction around them.
        deleteSetting(name);
        insertSetting(name, value);
    }

    public synchronized void deleteSetting(String name){
        SQLiteDatabase db=helper.getWritableDatabase();
        // String.valueOf turns a null name into the text "null".
        db.delete(SettingSQLHelper.TABLE_NAME, "name=?", new String[]{String.valueOf(name)});
        db.close();
    }

    private synchronized void insertSetting(String name, String value){
        SQLiteDatabase db=helper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(SettingSQLHelper.Column.NAME,name);
        values.put(SettingSQLHelper.Column.VALUE, value);
        db.insert(SettingSQLHelper.TABLE_NAME, null, values);
        db.close();
    }
}
