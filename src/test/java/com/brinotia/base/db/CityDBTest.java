/*
 * Checks the bundled city database through CityDB's static lookups: provinces in stored order, a
 * province's cities by its area id, and a city's parent by numeric id. Setup creates the fixed
 * device folder the database is copied into and remembers the topmost folder it had to make.
 * Teardown closes the database, deletes its file and removes only the folders setup created.
 */
package com.brinotia.base.db;

import static org.junit.Assert.assertEquals;

import com.brinotia.base.model.CityModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityDBTest {

    /** The app's data folder a device has; BaseDao copies db_city into it by its fixed path. */
    private final File appData = new File("/data/data/com.dralelix.primenglish");
    /**
     * Highest ancestor of appData that did not exist before the test; it stays null when the
     * folder already existed, so teardown then removes nothing.
     */
    private File created;

    @Before
    public void deviceDataFolder() {
        // Walks up from appData until it reaches a folder that exists; the last missing one stays
        // in created.
        for (File f = appData; !f.exists(); f = f.getParentFile()) {
            created = f;
        }
        appData.mkdirs();
    }

    @After
    public void removeIt() {
        CityDB.getInstance().destroy();
        new File(appData, CityDB.DATABASE_FILENAME).delete();
        // Deletes upward from appData, stopping after created or at the first folder that is not
        // empty; the loop body is empty because the condition does the work.
        for (File f = appData; created != null && f.delete() && !f.equals(created); f = f.getParentFile()) {
        }
    }

    private static List<String> names(List<CityModel> list) {
        List<String> names = new ArrayList<>();
        for (CityModel city : list) {
            names.add(city.getAreaName());
        }
        return names;
    }

    @Test
    public void provincesAndTheirCitiesComeBackInOrder() {
        assertEquals(List.of("广东", "浙江", "四川"), names(CityDB.findAllProvinces()));

        CityModel zhejiang = CityDB.findCityDetail("浙江");
        assertEquals(List.of("杭州", "宁波", "温州"), names(CityDB.findAllCitys(zhejiang.getAreaId())));
        assertEquals("浙江", CityDB.findCityDetail(302).getParent().getAreaName());
    }
}
