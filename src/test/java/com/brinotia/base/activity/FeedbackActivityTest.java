/*
 * Drives the feedback screen against the test server. A blank description is refused with a toast.
 * A real description is then sent, and the test waits until the history section appears. It then
 * checks the success toast, the cleared input, and a single list row that shows both the question
 * and the server's answer.
 */
package com.brinotia.base.activity;

import static org.junit.Assert.assertEquals;
import static com.brinotia.base.activity.AboutActivityTest.clickText;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.base.R;
import com.dralelix.primenglish.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void refusesEmptyThenSendsAndListsWithReply() {
        TestServer.ensure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        EditText description = feedback.findViewById(R.id.et_feedback_description);
        View history = feedback.findViewById(R.id.ll_my_feedback);

        // Two spaces count as empty, so the check has to trim the input; the required-field toast
        // proves nothing was sent.
        description.setText("  ");
        clickText(feedback, R.string.feedback_send);
        assertEquals(feedback.getString(R.string.feedback_error_required), ShadowToast.getTextOfLatestToast());

        // the stub server's replies.json answers this description
        description.setText("点读没有声音");
        clickText(feedback, R.string.feedback_send);
        // Sending completes off the main thread, so the test polls until the history block becomes
        // visible; only then are the toast and list up to date.
        TestServer.until(() -> history.getVisibility() == View.VISIBLE);

        assertEquals(feedback.getString(R.string.feedback_response_success), ShadowToast.getTextOfLatestToast());
        // On success the input is cleared, which readies the form for the next entry.
        assertEquals("", description.getText().toString());
        ListView list = feedback.findViewById(R.id.lv_feedback_list);
        assertEquals(1, list.getAdapter().getCount());
        // The row with the answer block set VISIBLE is the one that carries a reply.
        View row = list.getChildAt(0);
        assertEquals("点读没有声音", ((TextView) row.findViewById(R.id.tv_feedback_question)).getText().toString());
        assertEquals("请打开手机媒体音量后再试。", ((TextView) row.findViewById(R.id.tv_feedback_answer)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_feedback_answer).getVisibility());
    }
}
