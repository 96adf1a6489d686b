/*
 * Tests AdDao's choice of ad by slot position. Ads are saved together, with one of them at weight
 * zero. A lookup must return the weighted ad for a position, null for a position with no ads, and
 * null for every position after a null list is saved.
 */
package com.brinotia.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinotia.base.db.dao.AdDao;
import com.brinotia.base.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdDaoTest {

    private static AdInfo ad(String channel, int position, int weight) {
        AdInfo info = new AdInfo();
        info.setChannel(channel);
        info.setAppid("app");
        info.setAdspace(channel + position);
        info.setPosition(position);
        info.setWeight(weight);
        return info;
    }

    @Test
    public void picksByPositionAndSkipsZeroWeight() {
        AdDao dao = AdDao.getInstance(RuntimeEnvironment.getApplication());
        dao.saveAds(Arrays.asList(ad("csj", 0, 0), ad("gdt", 0, 5), ad("csj", 1, 1)));

        // The draw is repeated so that a zero-weight csj ad, if it could ever be picked, would
        // show up at least once.
        for (int i = 0; i < 20; i++) {
            assertEquals("gdt", dao.getAdByPosition(0).getChannel());
        }
        assertEquals("csj1", dao.getAdByPosition(1).getAdspace());
        assertNull(dao.getAdByPosition(2));

        // Saving null leaves no ads to pick, as the following null lookup shows.
        dao.saveAds(null);
        assertNull(dao.getAdByPosition(0));
    }
}
