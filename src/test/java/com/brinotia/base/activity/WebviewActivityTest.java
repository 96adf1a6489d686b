/*
 * Opens the webview screen with a page address passed as an intent extra. It checks that the
 * WebView loaded exactly that URL and that the share action opens a ShareDialog. It also checks
 * that a key other than back is not consumed.
 */
package com.brinotia.base.activity;

import static com.brinotia.base.activity.AboutActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.brinotia.base.R;
import com.brinotia.base.component.ShareDialog;
import com.dralelix.primenglish.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void loadsTheGivenPageAndSharesIt() {
        TestServer.ensure();
        String page = "http://www.appservice.example/help.html";
        // The screen reads the page to load from the "param_1" extra; the last-loaded URL is
        // compared with that same string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("param_1", page);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.wv_online_help);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        clickText(web, R.string.title_share);
        // Checks only the type of the latest dialog, not what it contains.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // keys other than back are left to the system
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
