/*
 * Robolectric tests for ChoiceQ4AView, a four-answer quiz view placed in a bare Activity.
 * updateQuestionList takes QuI questions and a callback. Tapping an answer slot shows a toast,
 * sets the state icons and records the tapped slot. Once the main looper is idled, the view
 * reports the question through passedOneQuestion and moves on, and after the last one it calls
 * passedAllQuestion with the right and wrong lists. The second test checks that a new list starts
 * at its first question and that the handler message 100 follows the view on and off the window.
 */
package com.dralelix.primenglish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.QuI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChoiceQ4AViewTest {
    /**
     * SLOTS and STATES run in parallel: index i is answer slot i+1 and its state icon.
     */
    private static final int[] SLOTS = {R.id.rl_answer1, R.id.rl_answer2, R.id.rl_answer3, R.id.rl_answer4};
    private static final int[] STATES = {R.id.iv_state1, R.id.iv_state2, R.id.iv_state3, R.id.iv_state4};

    @Test
    public void aWrongAnswerMarksItWrongAndTheRightOneRightAndTheNextQuestionClearsTheMarks() {
        // A set-up Activity gives the view a window to attach to through setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChoiceQ4AView view = new ChoiceQ4AView(activity);
        activity.setContentView(view);
        // The right position is zero-based: 2 is "red" in the third slot, as the tv_answer3 check
        // shows.
        QuI first = question("红色", 2, "blue", "green", "red", "yellow");
        QuI second = question("蓝色", 0, "blue", "green", "red", "yellow");
        List<String> results = new ArrayList<>();
        view.updateQuestionList(Arrays.asList(first, second), new ChoiceQ4AView.QAGameViewCallBack() {
            public void updateQuestionIndex(int idx, int count) {
            }

            public void passedOneQuestion(boolean isRightAnswer, long spendTime, QuI question) {
                results.add(question.getQuestionName() + (isRightAnswer ? " right" : " wrong"));
            }

            public void passedAllQuestion(List<QuI> rightQuestions, List<QuI> wrongQuestions, long totalTime) {
                results.add(rightQuestions.size() + " right, " + wrongQuestions.size() + " wrong");
            }
        });
        assertEquals("红色", ((TextView) view.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("red", ((TextView) view.findViewById(R.id.tv_answer3)).getText().toString());

        view.findViewById(SLOTS[0]).performClick();
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        // userAnswerPos keeps the zero-based slot tapped, here 0.
        assertEquals(0, first.userAnswerPos);
        // A wrong tap marks the tapped slot wrong and reveals the right slot, while the other
        // icons stay hidden.
        assertMarks(view, R.drawable.img_wrong, 0, R.drawable.img_right, 0);

        // Idling 1500 ms runs the delayed step to the second question.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("2/2", ((TextView) view.findViewById(R.id.tv_position)).getText().toString());
        // The new question starts with all four icons hidden.
        assertMarks(view, 0, 0, 0, 0);
        view.findViewById(SLOTS[0]).performClick();
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        // A right tap marks only the tapped slot.
        assertMarks(view, R.drawable.img_right, 0, 0, 0);

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Each question is reported in order, then the totals: 1 right and 1 wrong.
        assertEquals(Arrays.asList("红色 wrong", "蓝色 right", "1 right, 1 wrong"), results);
    }

    @Test
    public void aNewRoundStartedRightAfterTheLastAnswerStartsAtItsFirstQuestion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChoiceQ4AView view = new ChoiceQ4AView(activity);
        activity.setContentView(view);
        List<String> results = new ArrayList<>();
        ChoiceQ4AView.QAGameViewCallBack callBack = new ChoiceQ4AView.QAGameViewCallBack() {
            public void updateQuestionIndex(int idx, int count) {
            }

            public void passedOneQuestion(boolean isRightAnswer, long spendTime, QuI question) {
            }

            public void passedAllQuestion(List<QuI> rightQuestions, List<QuI> wrongQuestions, long totalTime) {
                results.add(rightQuestions.size() + " right, " + wrongQuestions.size() + " wrong");
            }
        };
        view.updateQuestionList(Arrays.asList(question("红色", 2, "blue", "green", "red", "yellow")), callBack);
        view.findViewById(SLOTS[2]).performClick();
        // With a single question, 1000 ms is enough for passedAllQuestion to fire.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("1 right, 0 wrong"), results);

        // Test again, tapped as soon as the result shows.
        view.updateQuestionList(Arrays.asList(question("红色", 2, "blue", "green", "red", "yellow"),
                question("蓝色", 0, "blue", "green", "red", "yellow")), callBack);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Still "1/2" after the idle means the earlier round's delayed work did not move the new
        // round on.
        assertEquals("1/2", ((TextView) view.findViewById(R.id.tv_position)).getText().toString());

        // Off the window the clock stops; back on it, it runs again.
        activity.setContentView(new View(activity));
        assertFalse(view.handler.hasMessages(100));
        activity.setContentView(view);
        assertTrue(view.handler.hasMessages(100));
    }

    /**
     * Builds a question with a zero-based right position and answers in slot order.
     */
    private static QuI question(String name, int right, String... answers) {
        QuI q = new QuI();
        q.setQuestionName(name);
        q.setRightAnswerPos(right);
        q.setAnswers(Arrays.asList(answers));
        return q;
    }

    /** Each slot's icon: the drawable shown, or 0 when hidden. */
    private static void assertMarks(View view, int... icons) {
        for (int i = 0; i < 4; i++) {
            ImageView state = view.findViewById(STATES[i]);
            // A visible icon reports the drawable resource it was created from, and a hidden one
            // counts as 0.
            int shown = state.getVisibility() == View.VISIBLE ? shadowOf(state.getBackground()).getCreatedFromResId() : 0;
            assertEquals("slot " + (i + 1), icons[i], shown);
        }
    }
}
