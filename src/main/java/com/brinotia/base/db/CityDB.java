/*
 * Answers region lookups against a bundled SQLite city table. A lazily created singleton supplies
 * the database through BaseDao, which copies the raw resource into place on first use. Each static
 * query opens it, maps rows of t_wechat_citys to CityModel through fetchCity, then closes both
 * cursor and database, so the next query reopens it. Rows form a tree through parentId, with
 * provinces stored under parent 1.
 */
package com.brinotia.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.R;
import com.brinotia.base.model.CityModel;
import com.brinotia.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CityDB extends BaseDao {

    public final static String DATABASE_FILENAME = "db_city";
    private static CityDB instance;

    /**
     * Creates the single instance on first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static CityDB getInstance() {
        if (instance == null) {
            synchronized (CityDB.class) {
                if (instance == null) {
                    instance = new CityDB();
                }
            }
        }
        return instance;
    }

    /**
     * 根据地区名查询省信息
     */
    public static CityModel findCityDetail(String areaName) {
        // Names that StringUtil.isEmpty rejects return null before the database is touched.
        if (StringUtil.isEmpty(areaName)) {
            return null;
        }

        SQLiteDatabase db = CityDB.getInstance().getDatabase();
        CityModel info = null;
        Cursor cursor = db.query("t_wechat_citys", null,
                "areaName=?",
                new String[]{areaName}, null, null, null);
        // Only the first matching row is used; no match leaves info null.
        if (cursor.moveToNext()) {
            info = fetchCity(cursor);

        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (db.isOpen()) {
            db.close();
        }

        return info;
    }

    /**
     * 根据地区id查询省信息
     */
    public static CityModel findCityDetail(int areaId) {
        SQLiteDatabase db = CityDB.getInstance().getDatabase();
        CityModel info = null;
        Cursor cursor = db.query("t_wechat_citys", null,
                "areaId=?",
                new String[]{String.valueOf(areaId)}, null, null, null);
        if (cursor.moveToNext()) {
            info = fetchCity(cursor);
        }

        // Parents are loaded recursively up the chain until a parentId of 1 or less, so a city
        // whose parentId is a province id gets that province attached, and the province, with
        // parentId 1, ends the chain.
        if (info != null && info.getParentId() > 1) {
            info.setParent(CityDB.findCityDetail(info.getParentId()));
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (db.isOpen()) {
            db.close();
        }

        return info;
    }

    //查询所有市
    public static List<CityModel> findAllCitys(int parentId) {
        SQLiteDatabase db = CityDB.getInstance().getDatabase();

        List<CityModel> list = new ArrayList<CityModel>();
        Cursor cursor = db.query("t_wechat_citys", null,
                "parentId=?",
                new String[]{String.valueOf(parentId)}, null, null, null);
        while (cursor.moveToNext()) {
            CityModel info = fetchCity(cursor);
            list.add(info);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (db.isOpen()) {
            db.close();
        }

        return list;
    }

    //查询所有省
    public static List<CityModel> findAllProvinces() {
        // Provinces are the rows whose parentId is 1.
        return findAllCitys(1);
    }

    private static CityModel fetchCity(Cursor cursor) {
        CityModel info = new CityModel();
        info.setAreaId(DBUtils.getInt(cursor, "areaId"));
        info.setParentId(DBUtils.getInt(cursor, "parentId"));
        info.setAreaName(DBUtils.getString(cursor, "areaName"));
        return info;
    }

    @Override
    public int getDatabaseResource() {
        return R.raw.db_city;
    }

    @Override
    public String getDatabaseFileName() {
        return CityDB.DATABASE_FILENAME;
    }
}
