/*
 * Drives three four-option word tests in Robolectric through one shared routine, runUnitOne, which
 * each test feeds with functions giving a word's expected question, its right answer and the set
 * of options it should be offered. The routine opens the type's unit list, taps unit 1, starts the
 * test activity from the captured intent, and plays it twice. On each question it identifies the
 * word by matching the shown question against the unit's words in the DataCenter singleton. After
 * both rounds it reads the score back from the unit list and from another type's list for the same
 * book.
 */
package com.dralelix.primenglish.activity;

import static com.dralelix.primenglish.activity.SpellingTestSupport.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.cache.DataCenter;
import com.dralelix.primenglish.model.CWords;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.emun.StudyType;
import com.dralelix.primenglish.view.dialog.TestOverViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/** The three four-answer tests, each from its unit list to its result panel. Each uses its own book. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceTestActivitiesTest {
    /**
     * Options are read in this order, so an index into this list is also the slot index that
     * answer() taps through SpellingTestSupport.SLOTS; the two arrays must stay aligned position
     * by position.
     */
    private static final int[] ANSWERS = {R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4};

    @Test
    public void chineseToEnglishAsksTheMeaningAndOffersTheUnitsWords() throws Exception {
        // Every option is one of the unit's own words, so the offered set is exactly the unit's
        // words; ENG_CHINESE is the other type whose list must stay untested.
        runUnitOne("3", "pep", StudyType.CHINESE_ENG, ChineseEngTestActivity.class, "中文选词",
                w -> w.getCourseWords().getDescription(), Word::getWord, w -> all(Word::getWord),
                StudyType.ENG_CHINESE);
    }

    @Test
    public void englishToChineseAsksTheWordAndOffersTheUnitsMeanings() throws Exception {
        runUnitOne("4", "pep", StudyType.ENG_CHINESE, EngChineseTestActivity.class, "英文选意",
                w -> w.getWord() + "\n" + w.getCourseWords().getSpell(), w -> w.getCourseWords().getDescription(),
                w -> all(u -> u.getCourseWords().getDescription()), StudyType.SENTENCE_FULL);
    }

    @Test
    public void sentenceFillInBlanksTheWordInItsSentenceAndOffersTheCourseOptions() throws Exception {
        // The first sentence holding the word, blanked whatever its case, with the meaning below.
        Map<String, String> questions = Map.of(
                "hello", "_____, I'm Sam.\n你好",
                "goodbye", "_______, Sam.\n再见",
                "morning", "Good _______, Amy.\n早上",
                "afternoon", "Good _________, Sam.\n下午");
        // Here the offered set is the word plus its three course options from CWords, not the
        // unit's other words.
        runUnitOne("3", "wys", StudyType.SENTENCE_FULL, SentenceTestActivity.class, "句子填空",
                w -> questions.get(w.getWord()), Word::getWord, w -> {
                    CWords c = w.getCourseWords();
                    return new HashSet<>(Arrays.asList(w.getWord(), c.getOption1(), c.getOption2(), c.getOption3()));
                }, StudyType.CHINESE_ENG);
    }

    /**
     * Opens unit 1 from the type's unit list, answers its four questions with the first one wrong
     * (74), retries with all right (100), goes back: the unit list shows 100, and another type's
     * list for the same book shows no score.
     */
    private static void runUnitOne(String grade, String publisher, StudyType type, Class<? extends Activity> cls,
                                   String title, Function<Word, String> questionOf, Function<Word, String> answerOf,
                                   Function<Word, Set<String>> offered, StudyType otherType) throws Exception {
        ActivityController<WordUnitListActivity> list = SpellingTestSupport.openUnitList(grade, publisher, type);
        ListView lvUnits = list.get().findViewById(R.id.lv_units);
        lvUnits.performItemClick(null, 0, 0);
        Intent started = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());

        Activity test = Robolectric.buildActivity(cls, started).setup().get();
        assertEquals(title, text(test, R.id.tv_title));
        TestOverViewDialog panel = test.findViewById(R.id.testover_dialog);
        // wrong = 0 makes the first question of round one wrong; wrong = -1 matches no index, so
        // the retry round is all right.
        for (int wrong : new int[]{0, -1}) {
            for (int i = 0; i < 4; i++) {
                assertEquals((i + 1) + "/4", text(test, R.id.tv_position));
                String question = text(test, R.id.tv_question);
                Word word = null;
                // Keeps the last word whose question matches; if none matches, the assertion below
                // fails with the question text as its message.
                for (Word w : DataCenter.getInstance().intentWordUnit.getWordList()) {
                    if (question.equals(questionOf.apply(w))) word = w;
                }
                assertNotNull(question, word);
                List<String> options = new ArrayList<>();
                for (int id : ANSWERS) {
                    options.add(text(test, id));
                }
                // Compared as sets, so option order is free, but a repeated option shrinks the
                // shown set and fails the check.
                assertEquals(offered.apply(word), new HashSet<>(options));
                // The right slot is where the answer text appears among the four shown options.
                int right = options.indexOf(answerOf.apply(word));
                // A wrong tap moves one slot on and wraps: with the right answer in slot 2 it taps
                // 3, in slot 3 it taps 0.
                assertEquals(i == wrong ? "回答错误" : "回答正确", answer(test, i == wrong ? (right + 1) % 4 : right));
            }
            assertTrue(panel.isShowing());
            assertEquals("Unit 1", ((TextView) panel.findViewById(R.id.tv_level)).getText().toString());
            String detail = ((TextView) panel.findViewById(R.id.tv_detail)).getText().toString();
            assertTrue(detail, detail.startsWith("本次测试得分：" + (wrong == 0 ? 74 : 100) + " 分\n"));
            // Submit after the first round starts the retry, cancel after the second leaves the
            // test, which the isFinishing check then confirms.
            panel.findViewById(wrong == 0 ? R.id.btn_submit : R.id.btn_cancel).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(test.isFinishing());
        // Runs the list's pause and resume callbacks, as when coming back from the test, before
        // its first row is read.
        list.pause().resume();
        assertEquals("Unit 1|共4单词|成绩：100 分", WordUnitListActivityTest.row(lvUnits, 0));
        ListView others = SpellingTestSupport.openUnitList(grade, publisher, otherType).get().findViewById(R.id.lv_units);
        // The score recorded for one study type does not appear on another type's list for the
        // same book.
        assertEquals("Unit 1|共4单词|未测试", WordUnitListActivityTest.row(others, 0));
    }

    /** One value per word of the current unit. */
    private static Set<String> all(Function<Word, String> value) {
        // A set, so words sharing a value give it once.
        Set<String> values = new HashSet<>();
        for (Word w : DataCenter.getInstance().intentWordUnit.getWordList()) {
            values.add(value.apply(w));
        }
        return values;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
