package com.dralelix.primenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brinotia.base.interfaces.IHttpCallback;
import com.brinotia.base.util.BaseFileUtil;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.TestServer;
import com.dralelix.primenglish.model.WordInfo;
import com.dralelix.primenglish.model.emun.StudyType;
import com.dralelix.primenglish.server.myrequst.ServerUtil;
import com.dralelix.primenglish.service.EngResManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the app's earlier steps leave behind for the unit list (course.db installed by the splash,
 * a book chosen and its word list fetched by the study menu), and driving the answer views.
 */
final class SpellingTestSupport {
    /**
     * Six answer slots. The four-answer tests use only the first four.
     */
    static final int[] SLOTS = {R.id.rl_answer1, R.id.rl_answer2, R.id.rl_answer3,
            R.id.rl_answer4, R.id.rl_answer5, R.id.rl_answer6};

    private SpellingTestSupport() {
    }

    /** The unit list of the spelling test for the given book, as the study menu opens it. */
    static ActivityController<WordUnitListActivity> openUnitList(String grade, String publisher) throws InterruptedException {
        return openUnitList(grade, publisher, StudyType.WORD_FULL);
    }

    /** The unit list of the given study type for the given book. */
    static ActivityController<WordUnitListActivity> openUnitList(String grade, String publisher, StudyType type) throws InterruptedException {
        chooseBook(grade, publisher);
        Intent intent = new Intent().putExtra(WordUnitListActivity.KEY_TESTTYPE, type);
        return Robolectric.buildActivity(WordUnitListActivity.class, intent).setup();
    }

    private static void chooseBook(String grade, String publisher) throws InterruptedException {
        TestServer.ensure();
        Context app = RuntimeEnvironment.getApplication();
        // Copies course.db as the splash screen does on first launch.
        assertTrue(BaseFileUtil.copyDbToDefaultPath(app, R.raw.course, "course.db"));
        EngResManager.getInstance().setUserGradeKey(app, grade);
        EngResManager.getInstance().setUserPublishKey(app, publisher);
        // Holds either the WordInfo or the failure text, so the assertion message shows why the
        // fetch failed.
        final AtomicReference<Object> result = new AtomicReference<>();
        ServerUtil.getWordData(publisher, grade, new IHttpCallback<WordInfo>() {
            @Override
            public void onSuccess(WordInfo wordInfo) {
                result.set(wordInfo);
            }

            @Override
            public void onFailed(String status, String res) {
                result.set(status + " " + res);
            }
        });
        // Up to 500 × 20 ms, about 10 s. The main looper is idled because the callback is posted
        // to it.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof WordInfo);
    }

    /** The first line of the question: the word with its gap as underscores. */
    static String blanked(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_question)).getText().toString().split("\n")[0];
    }

    static String option(Activity activity, int slot) {
        return ((TextView) activity.findViewById(SLOTS[slot]).findViewById(R.id.tv_answer)).getText().toString();
    }

    /** The one slot whose option fills the gap back into the word. */
    static int rightSlot(Activity activity, String word) {
        String blanked = blanked(activity);
        // Assumes a single run of underscores. For "h__lo", start = 1 and end = 3, so the option
        // "el" gives "hello".
        int start = blanked.indexOf('_');
        int end = blanked.lastIndexOf('_') + 1;
        int found = -1;
        for (int slot = 0; slot < SLOTS.length; slot++) {
            String filled = blanked.substring(0, start) + option(activity, slot) + blanked.substring(end);
            if (filled.equals(word)) {
                // Exactly one slot may fill the gap. A second match fails the test.
                assertEquals("two options fill " + blanked, -1, found);
                found = slot;
            }
        }
        assertTrue("no option fills " + blanked + " to " + word, found >= 0);
        return found;
    }

    /** Taps an option, waits out the 1.5 s pause before the next question, returns the tap's toast. */
    static String answer(Activity activity, int slot) {
        activity.findViewById(SLOTS[slot]).performClick();
        // Read right after the tap, before the 1.5 s idle moves on to the next question.
        String toast = ShadowToast.getTextOfLatestToast();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return toast;
    }
}
