/*
 * Opens testscore.db at version 1 and creates the score table with six columns, no primary key and
 * no unique constraint. Duplicate key combinations are kept out only by TestScoreDao checking for
 * a row before it inserts.
 */
package com.dralelix.primenglish.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TestScoreDBHelper extends SQLiteOpenHelper {
	/** 表名 **/
	public static final String TABLE_SCORE = "score";

	/**
	 * 表的成员变量
	 */
	public static final String COL_GRADEKEY = "gradekey";
	/**
	 * These column names also appear spelled out in CREATE_TABLE, so changing a constant without
	 * changing the statement breaks every query.
	 */
	public static final String COL_PUBLISHKEY = "publishkey";
	//单元id
	public static final String COL_UNITID = "unitId";
	//测试类型
	public static final String COL_TESTTYPE = "testtype";
	//分数
	public static final String COL_SCORE = "score";

	//时间
	public static final String COL_CASTTIME = "casttime";

	/** 数据库名 **/
	public static final String DATABASE_NAME = "testscore.db";
	/** 版本号 **/
	public static final int DATABASE_VERSION = 1;
	/** 创建表的sq语句 **/
	private static final String CREATE_TABLE = "create table " + TABLE_SCORE
			+ " (gradekey text, publishkey text, unitId text, testtype text, score INTEGER, " +
			"casttime INTEGER)";

	public TestScoreDBHelper(Context context) {
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private TestScoreDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
		super(context, name, factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_TABLE);
	}

	/**
	 * Empty, so raising DATABASE_VERSION leaves an existing table as it was.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}
}
