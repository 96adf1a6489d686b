/*
 * Keeps one test score for each combination of publisher key, grade key, unit id and test type, in
 * the score table that TestScoreDBHelper creates. saveOrUpdateScore first asks getTestDbModel
 * whether a row with that combination exists. It then inserts a new row, or updates the matching
 * rows with all six columns from the model. getTestDbModel reads the first matching row back into
 * a TestModel, or returns null when none matches.
 */
package com.dralelix.primenglish.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralelix.primenglish.MyApplication;
import com.dralelix.primenglish.database.helper.TestScoreDBHelper;
import com.dralelix.primenglish.model.TestModel;

/**
 * 各测试选择成绩
 */
public class TestScoreDao {

	private static TestScoreDao instance;

	private TestScoreDBHelper dbHelper;

	private SQLiteDatabase database;

	private TestScoreDao(Context context) {
		this.dbHelper = new TestScoreDBHelper(context);
	}

	public static TestScoreDao getInstance() {
		if (instance == null) {
			synchronized (TestScoreDao.class) {
				if (instance == null) {
					instance = new TestScoreDao(MyApplication.getContext());
				}
			}
		}
		return instance;
	}

	public TestScoreDBHelper getDbHelper() {
		if (dbHelper == null) {
			dbHelper = new TestScoreDBHelper(MyApplication.getContext());
		}
		return dbHelper;
	}

	/**
	 * Both accessors go through getDbHelper, so they recreate the helper if dbHelper is null.
	 */
	public SQLiteDatabase getWritableDatabase() {
		return getDbHelper().getWritableDatabase();
	}

	public SQLiteDatabase getReadableDatabase() {
		return getDbHelper().getReadableDatabase();
	}

	/**
	 * 保存或者更新好成绩
     */
	public boolean saveOrUpdateScore(TestModel model){
		if (model == null){
			return false;
		}
		boolean result = false;
		// 先检查数据库是否有成绩
		TestModel dbModel = getTestDbModel(model.getPublishkey(), model.getGradekey(),
				model.getUnitId(), model.getTesttype());
		SQLiteDatabase mDatabase = dbHelper.getWritableDatabase();
		if (mDatabase == null){
			return result;
		}
		ContentValues values = new ContentValues();
		values.put(TestScoreDBHelper.COL_TESTTYPE, model.getTesttype());
		values.put(TestScoreDBHelper.COL_GRADEKEY, model.getGradekey());
		values.put(TestScoreDBHelper.COL_PUBLISHKEY, model.getPublishkey());
		values.put(TestScoreDBHelper.COL_UNITID, model.getUnitId());
		values.put(TestScoreDBHelper.COL_SCORE, model.getScore());
		values.put(TestScoreDBHelper.COL_CASTTIME, model.getCasttime());
		// The new score replaces the stored one whatever its value; nothing here compares the two.
		if (dbModel == null){
			// 插入
			if (mDatabase.insert(TestScoreDBHelper.TABLE_SCORE, null, values) > 0){
				result = true;
			}
		}else{
			// update returns the number of rows changed. The table has no unique key, so every row
			// that shares the four keys is rewritten and the call still reports true.
			if (mDatabase.update(TestScoreDBHelper.TABLE_SCORE, values,
					TestScoreDBHelper.COL_PUBLISHKEY + "=? and " +
							TestScoreDBHelper.COL_GRADEKEY + "=? and " +
							TestScoreDBHelper.COL_UNITID + "=? and " +
							TestScoreDBHelper.COL_TESTTYPE + "=?",
					new String[]{model.getPublishkey(), model.getGradekey(),
							model.getUnitId(), model.getTesttype()}) > 0){
				result = true;
			}
		}
		return result;
	}
	/**
	 * 获取某个测试的成绩
     */
	public TestModel getTestDbModel(String publishKey, String gradeKey, String untiId, String testType){
		// Bind arguments follow the order of the where clause: publisher, grade, unit, test type.
		Cursor cursor = dbHelper.getReadableDatabase().query(TestScoreDBHelper.TABLE_SCORE, null,
				TestScoreDBHelper.COL_PUBLISHKEY + "=? and " +
						TestScoreDBHelper.COL_GRADEKEY + "=? and " +
						TestScoreDBHelper.COL_UNITID + "=? and " +
						TestScoreDBHelper.COL_TESTTYPE + "=?",
				new String[]{publishKey, gradeKey, untiId, testType}, null, null, null);
		TestModel model = null;
		// Only the first matching row is read; any further rows with the same keys are ignored.
		if (cursor.moveToNext()){
			model = new TestModel();
			model.setCasttime(cursor.getLong(cursor.getColumnIndex(TestScoreDBHelper.COL_CASTTIME)));
			model.setGradekey(cursor.getString(cursor.getColumnIndex(TestScoreDBHelper.COL_GRADEKEY)));
			model.setPublishkey(cursor.getString(cursor.getColumnIndex(TestScoreDBHelper.COL_PUBLISHKEY)));
			model.setScore(cursor.getInt(cursor.getColumnIndex(TestScoreDBHelper.COL_SCORE)));
			model.setTesttype(cursor.getString(cursor.getColumnIndex(TestScoreDBHelper.COL_TESTTYPE)));
			model.setUnitId(cursor.getString(cursor.getColumnIndex(TestScoreDBHelper.COL_UNITID)));
		}
		cursor.close();
		return model;
	}

}
