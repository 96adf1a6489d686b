/*
 * Saves three scores through the TestScoreDao singleton and reads them back. A second save for the
 * same book, unit and type leaves one row reading 90, and a different type adds a second row. A
 * unit that was never saved gives null. getTestDbModel takes its first two arguments in the
 * reverse order of TestModel's constructor.
 */
package com.dralelix.primenglish.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dralelix.primenglish.model.TestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestScoreDaoTest {

    @Test
    public void keepsOneScorePerBookUnitAndTestType() {
        TestScoreDao dao = TestScoreDao.getInstance();
        dao.saveOrUpdateScore(new TestModel("3", "pep", "1", "WORD_FULL", 60, 30));
        dao.saveOrUpdateScore(new TestModel("3", "pep", "1", "WORD_FULL", 90, 20));
        dao.saveOrUpdateScore(new TestModel("3", "pep", "1", "CHINESE_ENG", 40, 50));

        assertEquals(90, dao.getTestDbModel("pep", "3", "1", "WORD_FULL").getScore());
        assertEquals(40, dao.getTestDbModel("pep", "3", "1", "CHINESE_ENG").getScore());
        assertNull(dao.getTestDbModel("pep", "3", "2", "WORD_FULL"));
        android.database.Cursor c = dao.getReadableDatabase().rawQuery("select count(*) from score", null);
        c.moveToFirst();
        // One WORD_FULL row and one CHINESE_ENG row make 2.
        assertEquals(2, c.getInt(0));
        c.close();
    }
}
