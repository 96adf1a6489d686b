/*
 * Robolectric tests that drive the spelling-fill test screen, starting from the word unit list. A
 * tap on a row builds the activity from the intent the list started. DataCenter's shared
 * intentWordUnit supplies the words, and the tests assume the questions come in that order. The
 * SpellingTestSupport helpers read the blanked word, find the slot holding the missing letters and
 * tap an answer. After each tap that posts work, the tests idle the main looper before checking
 * the result panel, the share text, the stored best score or the question view's clock messages.
 */
package com.dralelix.primenglish.activity;

import static com.dralelix.primenglish.activity.SpellingTestSupport.answer;
import static com.dralelix.primenglish.activity.SpellingTestSupport.blanked;
import static com.dralelix.primenglish.activity.SpellingTestSupport.rightSlot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.component.ShareDialogTest;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.cache.DataCenter;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.view.ChoiceQ6AView;
import com.dralelix.primenglish.view.dialog.TestOverViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WordFullTestActivityTest {

    @Test
    public void runsEveryWordToTheResultPanelKeepsTheBestScoreAndShowsItOnTheUnitList() throws Exception {
        // The list for "4" and "wys" has four-word units, as the final row checks show ("Unit
        // 1|共4单词").
        ActivityController<WordUnitListActivity> list = SpellingTestSupport.openUnitList("4", "wys");
        ListView lvUnits = list.get().findViewById(R.id.lv_units);
        // Tapping row 0 must start WordFullTestActivity, and that intent is reused below so the
        // test screen gets the same extras the list sends.
        lvUnits.performItemClick(null, 0, 0);
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(WordFullTestActivity.class.getName(), started.getComponent().getClassName());

        WordFullTestActivity test = Robolectric.buildActivity(WordFullTestActivity.class, started).setup().get();
        assertEquals("拼写填空", text(test, R.id.tv_title));
        // The tap leaves the chosen unit in the DataCenter singleton, and the test reads the
        // expected words from it in question order.
        List<Word> words = DataCenter.getInstance().intentWordUnit.getWordList();
        TestOverViewDialog panel = test.findViewById(R.id.testover_dialog);
        // The result panel is part of the layout and stays hidden until the last word is answered.
        assertFalse(panel.isShowing());

        // First run all right: 70 for the answers, 30 for taking at most 4 s a word.
        runThrough(test, words, -1);
        assertTrue(panel.isShowing());
        assertEquals("Unit 1", text(panel, R.id.tv_level));
        // (?s) lets the trailing .* span newlines, and \d+ accepts any elapsed seconds, so only
        // the score and the line shapes are fixed.
        assertTrue(text(panel, R.id.tv_detail), text(panel, R.id.tv_detail).matches("(?s)本次测试得分：100 分\n测试耗时： \\d+ 秒。.*"));

        // Submit starts the same unit again: once the looper has run, the panel is gone and the
        // position is back to "1/4".
        panel.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(panel.isShowing());
        assertEquals("1/4", text(test, R.id.tv_position));

        // Retry with the first word wrong: a lower score that does not replace the best.
        runThrough(test, words, 0);
        // With three of four right the score drops to 74, below the 100 already stored.
        assertTrue(text(panel, R.id.tv_detail), text(panel, R.id.tv_detail).startsWith("本次测试得分：74 分\n测试耗时： "));
        panel.findViewById(R.id.btn_share).performClick();
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the share dialog opened by the panel's share button.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.findViewById(R.id.btn_share).performClick();
        Intent send = ShareDialogTest.sent(test);
        assertEquals("primenglish-拼写填空", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text pairs this run's 74 with the best of 100 from the first run, showing the retry
        // did not overwrite the stored best.
        assertEquals("本次测试：74分，最佳成绩：100分，求超越。", send.getStringExtra(Intent.EXTRA_TEXT));

        panel.findViewById(R.id.btn_cancel).performClick();
        // ButterKnife's click debounce re-enables clicks (a static flag) from the main looper; a
        // test ending with that still queued leaves every later test's bound clicks ignored.
        ShadowLooper.idleMainLooper();
        // Cancel closes the test screen rather than restarting it.
        assertTrue(test.isFinishing());
        // The rows are checked after a pause and resume of the list, so the stored score is read
        // back through the list itself.
        list.pause().resume();
        assertEquals("Unit 1|共4单词|成绩：100 分", WordUnitListActivityTest.row(lvUnits, 0));
        // Unit 2 was never tested and stays 未测试, so scores are kept per unit.
        assertEquals("Unit 2|共4单词|未测试", WordUnitListActivityTest.row(lvUnits, 1));
    }

    @Test
    public void eachQuestionBlanksOneRunOfTheWordAndOffersItOnceAtItsSlot() throws Exception {
        WordUnitListActivity list = SpellingTestSupport.openUnitList("4", "wys").get();
        ((ListView) list.findViewById(R.id.lv_units)).performItemClick(null, 2, 2); // 全部单元
        Intent started = shadowOf(list).getNextStartedActivity();
        List<Word> words = DataCenter.getInstance().intentWordUnit.getWordList();
        // The all-units entry joins both four-word units, giving 8 words.
        assertEquals(8, words.size());

        boolean atTheEnd = false, threeLetters = false, laterRepeat = false;
        // The gap can differ between builds, so the three flags are OR-ed over twenty fresh
        // activities and each only has to be set once.
        for (int run = 0; run < 20; run++) {
            WordFullTestActivity test = Robolectric.buildActivity(WordFullTestActivity.class, started).setup().get();
            for (Word w : words) {
                String word = w.getWord();
                String blanked = blanked(test);
                // The first and last underscores bound the gap, and the rebuild check on the next
                // lines proves it is one unbroken run, e.g. "kite" shown as "k__e" gives start 1,
                // end 3 and rebuilds "k"+"__"+"e".
                int start = blanked.indexOf('_');
                int end = blanked.lastIndexOf('_') + 1;
                assertEquals(word.length(), blanked.length());
                assertEquals(blanked, word.substring(0, start) + "_".repeat(end - start) + word.substring(end));
                // A three-letter word loses at most 2 letters; any other length loses at most 3.
                assertTrue(blanked, end - start <= (word.length() == 3 ? 2 : 3));
                Set<String> options = new HashSet<>();
                for (int slot = 0; slot < 6; slot++) {
                    options.add(SpellingTestSupport.option(test, slot));
                }
                // The set drops duplicates, so a size of 6 means six different options.
                assertEquals(6, options.size());
                // Tapping the slot with the cut letters must be judged right, which also moves the
                // screen on to the next word.
                assertEquals("回答正确", answer(test, rightSlot(test, word)));

                // The gap reaches the last letter when end equals the word length.
                atTheEnd |= end == word.length();
                threeLetters |= end - start == 3;
                // The gap sits where it was cut even when its letters also occur earlier in the word.
                laterRepeat |= word.indexOf(word.substring(start, end)) < start;
            }
            // The all-units entry's result panel names it as the unit list does.
            assertEquals("全部单元", text((View) test.findViewById(R.id.testover_dialog), R.id.tv_level));
        }
        assertTrue(atTheEnd && threeLetters && laterRepeat);
    }

    @Test
    public void closingTheScreenMidTestStopsItsClock() throws Exception {
        WordUnitListActivity list = SpellingTestSupport.openUnitList("4", "wys").get();
        ((ListView) list.findViewById(R.id.lv_units)).performItemClick(null, 0, 0);
        ActivityController<WordFullTestActivity> test = Robolectric.buildActivity(WordFullTestActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        ChoiceQ6AView qaView = test.get().findViewById(R.id.qa_view);
        // After setup the question view's handler holds a message with what 100; destroying the
        // activity must remove it.
        assertTrue(qaView.handler.hasMessages(100));
        test.pause().stop().destroy();
        assertFalse(qaView.handler.hasMessages(100));
    }

    /** Answers every question in order, the one at wrongIndex with a wrong option. */
    private static void runThrough(WordFullTestActivity test, List<Word> words, int wrongIndex) {
        for (int i = 0; i < words.size(); i++) {
            // The position label reads i+1 over the total before each answer, e.g. "2/4" before
            // the second word.
            assertEquals((i + 1) + "/" + words.size(), text(test, R.id.tv_position));
            int right = rightSlot(test, words.get(i).getWord());
            // (right + 1) % 6 always picks another of the six slots, e.g. right 5 gives 0.
            answer(test, i == wrongIndex ? (right + 1) % 6 : right);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Overload for views such as the result panel, which are not an Activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
