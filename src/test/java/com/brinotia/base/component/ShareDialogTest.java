/*
 * Checks under Robolectric that tapping the share button of a ShareDialog built for a web page
 * closes the dialog and starts a chooser. The chooser wraps a plain-text ACTION_SEND whose subject
 * is the page title and whose text is the url. The static sent helper unwraps and checks that
 * chooser, so other tests can reuse it.
 */
package com.brinotia.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinotia.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void aWebPageIsSharedAsItsUrlThroughTheSendChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog page = new ShareDialog(activity, "http://www.appservice.example/help", "帮助", null);
        page.show();
        page.findViewById(R.id.btn_share).performClick();

        assertFalse(page.isShowing());
        Intent send = sent(activity);
        assertEquals("帮助", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.appservice.example/help", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The plain-text ACTION_SEND intent that the activity last handed to the chooser. */
    public static Intent sent(Activity activity) {
        // Each call takes the next start the shadow recorded, so a second call sees the start
        // after this one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }
}
