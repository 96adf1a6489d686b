package com.dralelix.primenglish.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelix.primenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordUnitListActivityTest {

    @Test
    public void listsTheChosenBooksUnitsUntestedUntilATestIsDone() throws Exception {
        WordUnitListActivity activity = SpellingTestSupport.openUnitList("3", "wys").get();

        assertEquals("单元测试", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView lvUnits = activity.findViewById(R.id.lv_units);
        assertEquals(3, lvUnits.getAdapter().getCount());
        assertEquals("Unit 1|共4单词|未测试", row(lvUnits, 0));
        assertEquals("Unit 2|共4单词|未测试", row(lvUnits, 1));
        assertEquals("全部单元|共8单词|未测试", row(lvUnits, 2));
    }

    static String row(ListView lvUnits, int position) {
        View view = lvUnits.getAdapter().getView(position, null, lvUnits);
        return ((TextView) view.findViewById(R.id.tv_unitname)).getText() + "|"
                + ((TextView) view.findViewById(R.id.tv_wordnum)).getText() + "|"
                + ((TextView) view.findViewById(R.id.tv_score)).getText();
    }
}
