/*
 * Saves games to OtherGameDao in a batch and looks them up by id. It then saves again with the
 * second flag false, to check that a catalogue refresh updates the name but keeps the stored
 * level.
 */
package com.brinotia.base.db.dao;

import static org.junit.Assert.assertEquals;

import com.brinotia.base.model.OtherGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OtherGameDaoTest {

    private static OtherGame game(int id, String name, int level) {
        OtherGame game = new OtherGame();
        game.setId(id);
        game.setName(name);
        game.setLevel(level);
        return game;
    }

    @Test
    public void batchSavedGamesAreFoundByIdAndRefreshKeepsProgress() {
        OtherGameDao dao = OtherGameDao.getInstance(RuntimeEnvironment.getApplication());
        // Clears rows left by earlier runs so ids 7 and 9 start absent.
        dao.deleteAll();
        dao.saveOrUpdate(Arrays.asList(game(7, "成语", 3), game(9, "算术", 1)), true);
        assertEquals("成语", dao.getOtherGame(7).getName());
        assertEquals(1, dao.getOtherGame(9).getLevel());

        // a catalogue refresh keeps the progress and adds no second row
        dao.saveOrUpdate(Arrays.asList(game(7, "成语接龙", 0)), false);
        assertEquals("成语接龙", dao.getOtherGame(7).getName());
        // The refresh carried level 0, yet the stored level 3 survives.
        assertEquals(3, dao.getOtherGame(7).getLevel());
    }
}
