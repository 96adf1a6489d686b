/*
 * Looks up course entries for vocabulary words in the course database through one shared
 * CourseHelper. makeWordsCourse collects the text of each Word and passes that list to
 * getCourseWords. getCourseWords runs a single "name in (...)" query on the words table and builds
 * one CWords per row. makeWordsCourse then attaches to each word the first CWords whose name
 * equals it, and returns the matched words, plus words that only have a translation when
 * isKeepTranslate is set. The singleton is built from the application context on the first
 * getInstance call.
 */
package com.dralelix.primenglish.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dralelix.primenglish.MyApplication;
import com.dralelix.primenglish.database.helper.CourseHelper;
import com.dralelix.primenglish.model.CWords;
import com.dralelix.primenglish.model.Word;
import com.brinotia.base.util.BaseListUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseDAO {

	private static CourseDAO instance;

	private CourseHelper dbHelper;

	private CourseDAO(Context context) {
		this.dbHelper = new CourseHelper(context);
	}

	public static CourseDAO getInstance() {
		if (instance == null) {
			synchronized (CourseDAO.class) {
				if (instance == null) {
					instance = new CourseDAO(MyApplication.getContext());
				}
			}
		}
		return instance;
	}

	public CourseHelper getDbHelper() {
		if (dbHelper == null) {
			dbHelper = new CourseHelper(MyApplication.getContext());
		}
		return dbHelper;
	}

	public void closeDB() {
		dbHelper.close();
	}

	/**
	 * 获取单词的课程信息
	 */
	public List<Word> makeWordsCourse(List<Word> words,
                                      boolean isKeepTranslate) {
		if (BaseListUtil.isEmpty(words)) {
			return words;
		}
		List<String> keys = new ArrayList<>();
		for (Word word : words) {
			keys.add(word.getWord());
		}
		List<CWords> courseWords = getCourseWords(keys);
		List<Word> result = new ArrayList<>();
		// When no course rows come back, the result stays empty unless isKeepTranslate keeps the
		// translated words.
		if (!BaseListUtil.isEmpty(courseWords) || isKeepTranslate) {
			// Words are changed in place through setCourseWords, and the result keeps their input
			// order. A word listed twice in the input appears twice in the result if it matches.
			for (Word word : words) {
				CWords find = null;
				// The scan is linear for each word, so the cost grows as words times rows. When a
				// name has several rows, the first row with an equal name wins.
				for (CWords courseWord : courseWords) {
					if (word.getWord().equals(courseWord.getName())) {
						find = courseWord;
						break;
					}
				}
				if (find != null) {
					word.setCourseWords(find);
					result.add(word);
				} else if (isKeepTranslate
						&& !TextUtils.isEmpty(word.getTranslate())) {
					// 保留翻译但是没有对应课程的单词
					result.add(word);
				}
			}
		}
		return result;
	}

	/**
	 * 根据keys 查询出对应的课程
	 */
	public List<CWords> getCourseWords(List<String> keys) {
		List<CWords> result = new ArrayList<>();
		// Null or empty keys return an empty list without opening the database. Each key must be
		// non-null, because trim is called on it. Rows come back in query order, not key order.
		if (keys != null && keys.size() > 0) {
			String[] selectArgs = new String[keys.size()];
			StringBuilder placeholders = new StringBuilder();
			placeholders.append("(");
			// For three keys the loop builds "(? ,? ,? ,". The next two lines drop the last comma
			// and close the bracket, giving "name in (? ,? ,? )".
			for (int i = 0; i < keys.size(); i++) {
				selectArgs[i] = keys.get(i).trim();
				placeholders.append("? ");
				placeholders.append(",");
			}
			placeholders.deleteCharAt(placeholders.length() - 1);
			placeholders.append(")");
			SQLiteDatabase mDatabase = getDbHelper().getReadableDatabase();
			String tabName = "words";
			String sqlSelect = "name in " + placeholders.toString();
			Cursor c = mDatabase.query(tabName, null, sqlSelect,
					selectArgs, null, null, null);
			while (c.moveToNext()) {
				CWords words = new CWords();
				words.setId(c.getInt(c.getColumnIndex("id")));
				words.setCategory(c.getInt(c
						.getColumnIndex("category")));
				words.setUnit(c.getInt(c.getColumnIndex("unit")));
				words.setName(c.getString(c.getColumnIndex("name")));
				words.setDescription(c.getString(c
						.getColumnIndex("description")));
				words.setSpell(c.getString(c.getColumnIndex("spell")));
				words.setSentence(c.getString(c
						.getColumnIndex("sentence")));
				words.setOption1(c.getString(c
						.getColumnIndex("option1")));
				words.setOption2(c.getString(c
						.getColumnIndex("option2")));
				words.setOption3(c.getString(c
						.getColumnIndex("option3")));
				result.add(words);
			}
			c.close();
		}
		return result;
	}

}
