/*
 * Robolectric tests of the word unit list. They check the rows shown for a book and the word count
 * kept for a translation test whose words come from a temporary folder served by TestServer. row()
 * renders one adapter row as "name|count|score" and is also used by WordFullTestActivityTest.
 */
package com.dralelix.primenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.TestServer;
import com.dralelix.primenglish.model.emun.StudyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class WordUnitListActivityTest {

    @Test
    public void listsTheChosenBooksUnitsUntestedUntilATestIsDone() throws Exception {
        WordUnitListActivity activity = SpellingTestSupport.openUnitList("3", "wys").get();

        assertEquals("单元测试", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView lvUnits = activity.findViewById(R.id.lv_units);
        // Two units plus the all-units entry give 3 rows.
        assertEquals(3, lvUnits.getAdapter().getCount());
        assertEquals("Unit 1|共4单词|未测试", row(lvUnits, 0));
        assertEquals("Unit 2|共4单词|未测试", row(lvUnits, 1));
        // The all-units row sums both units, 4 + 4 = 8 words.
        assertEquals("全部单元|共8单词|未测试", row(lvUnits, 2));
    }

    @Test
    public void translationTestsKeepTranslatedWordsThatHaveNoCourse() throws Exception {
        Path data = Files.createTempDirectory("words");
        // The served file sits under folders for "3" and "pep", the same values passed to
        // openUnitList below.
        Path words = data.resolve("english-app.example/static/english/json/3/pep.json");
        Files.createDirectories(words.getParent());
        // Both words have a translation and unit 1, but no other fields.
        Files.write(words, ("{\"words\":[{\"word\":\"kite\",\"translate\":\"风筝\",\"unitId\":1},"
                + "{\"word\":\"ship\",\"translate\":\"船\",\"unitId\":1}]}").getBytes(StandardCharsets.UTF_8));
        TestServer.withServer(data, () -> {
            ListView lvUnits = SpellingTestSupport.openUnitList("3", "pep", StudyType.CHINESE_ENG).get().findViewById(R.id.lv_units);
            // Only the name and count are fixed; the score text is not checked.
            assertTrue(row(lvUnits, 0), row(lvUnits, 0).startsWith("Unit 1|共2单词|"));
        });
    }

    static String row(ListView lvUnits, int position) {
        // With a null convertView the adapter builds a fresh row view for the position.
        View view = lvUnits.getAdapter().getView(position, null, lvUnits);
        return ((TextView) view.findViewById(R.id.tv_unitname)).getText() + "|"
                + ((TextView) view.findViewById(R.id.tv_wordnum)).getText() + "|"
                + ((TextView) view.findViewById(R.id.tv_score)).getText();
    }
}
