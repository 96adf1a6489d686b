/*
 * Keeps a local SQLite table of ad entries and picks one ad per position by weight. saveAds
 * replaces the whole table with a new list. getAds reads the rows for one position whose weight is
 * above zero. getAdByPosition draws one of those rows at random, in proportion to its weight.
 * Every data method is synchronized on the single shared instance and closes the database it
 * opens, so no connection stays open between calls.
 */
package com.brinotia.base.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.db.DBUtils;
import com.brinotia.base.db.helper.AdInfoHelper;
import com.brinotia.base.model.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdDao {
    private static AdDao mInstance;
    private AdInfoHelper helper;

    private AdDao(Context context){
        helper=new AdInfoHelper(context);
    }

    /**
     * The first caller's Context builds the helper; later calls return the same instance and
     * ignore their Context.
     */
    public static AdDao getInstance(Context context){
        if(mInstance==null)
            mInstance=new AdDao(context);

        return mInstance;
    }

    public synchronized AdInfo getAdByPosition(int pos){
        // Only rows with a weight above zero come back, so for a non-empty list the summed total
        // below is at least one, which Random.nextInt requires.
        List<AdInfo> list=getAds(pos);
        if(list!=null&&list.size()>0){
            if(list.size()==1)
                return list.get(0);

            int total=0;
            for(AdInfo info:list){
                total+=info.getWeight();
            }

            // pick an ad at random, weighted by its weight
            int random=new Random().nextInt(total);
            System.out.println("total weight = "+total+", random="+random);
            // Subtracts each weight from the draw until the draw falls inside one ad's share. E.g.
            // weights 3, 1, 2 give a total of 6: a draw of 4 skips the first ad (4-3=1), skips the
            // second (1-1=0) and returns the third, so each ad wins with chance weight/total.
            for(AdInfo info:list){
                if(random<info.getWeight())
                    return info;

                random-=info.getWeight();
            }
            // The loop returns first whenever the draw is below the summed weights; this line
            // covers the path the compiler still requires.
            return list.get(0);
        }

        // Null when no row for the position has a positive weight.
        return null;
    }

    /**
     * Returns an empty list, never null, when nothing matches.
     */
    public synchronized List<AdInfo> getAds(int pos){
        List<AdInfo> list=new ArrayList<AdInfo>();
        SQLiteDatabase db=helper.getWritableDatabase();
        Cursor cursor=db.query(AdInfoHelper.TABLE_NAME, null, AdInfoHelper.Column.POSITION+"="+pos+" AND "+AdInfoHelper.Column.WEIGHT+">0", null, null, null, null);
        while(cursor.moveToNext()){
            AdInfo info=new AdInfo();
            info.setAdspace(DBUtils.getString(cursor, AdInfoHelper.Column.ADSPACE));
            info.setAppid(DBUtils.getString(cursor, AdInfoHelper.Column.APPID));
            info.setChannel(DBUtils.getString(cursor, AdInfoHelper.Column.CHANNEL));
            info.setPosition(DBUtils.getInt(cursor, AdInfoHelper.Column.POSITION));
            info.setWeight(DBUtils.getInt(cursor, AdInfoHelper.Column.WEIGHT));
            list.add(info);
        }

        cursor.close();
        db.close();

        return list;
    }

    public synchronized void saveAds(List<AdInfo> list){
        // Existing rows are cleared first, so a null or empty list leaves the table empty rather
        // than unchanged.
        deleteAll();
        if(list!=null&&list.size()>0){
            SQLiteDatabase db=helper.getWritableDatabase();
            // All inserts run inside one transaction and are committed together at
            // setTransactionSuccessful.
            db.beginTransaction();
            for(AdInfo info:list){
                ContentValues values=new ContentValues();
                values.put(AdInfoHelper.Column.ADSPACE, info.getAdspace());
                values.put(AdInfoHelper.Column.APPID, info.getAppid());
                values.put(AdInfoHelper.Column.CHANNEL, info.getChannel());
                values.put(AdInfoHelper.Column.POSITION, info.getPosition());
                values.put(AdInfoHelper.Column.WEIGHT, info.getWeight());

                db.insert(AdInfoHelper.TABLE_NAME, null, values);
            }

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    public synchronized void deleteAll(){
        SQLiteDatabase db=helper.getWritableDatabase();
        db.execSQL("delete from "+AdInfoHelper.TABLE_NAME);
        db.close();
    }
}
