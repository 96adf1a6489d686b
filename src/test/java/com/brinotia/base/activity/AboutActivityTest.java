/*
 * Checks the about screen through Robolectric with the local test server running. It reads the
 * title and version labels, then clicks three rows by their visible text: the policy row and the
 * agreement row each open a dialog whose text is read back, and the website row starts an activity
 * whose data URI is checked.
 */
package com.brinotia.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinotia.base.R;
import com.dralelix.primenglish.TestServer;
import com.dralelix.primenglish.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Finds views whose text equals the given string resource and clicks the first one. The
     * feedback and webview tests import it too. If no view matches, get(0) throws
     * IndexOutOfBoundsException.
     */
    static void clickText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String dialogText(int id) {
        // Reads from whichever dialog was shown last, so it has to be called straight after the
        // click that opened the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndOpensLinksAndPolicies() {
        TestServer.ensure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        assertEquals("关于", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("版本：1.1.4", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        clickText(about, R.string.policy_title);
        assertEquals(Constants.PRIVACY_POLICY_CONTENT, dialogText(R.id.tv_main_content));
        clickText(about, R.string.user_agreement_title);
        assertEquals("用户协议", dialogText(R.id.tv_dialog_title));

        clickText(about, R.string.about_website);
        // The row is expected to start a viewing activity rather than load the page in place, so
        // the started intent's data string holds the address.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals("http://www.appservice.example", web.getDataString());
    }
}
