/*
 * Opens the base login screen and taps the WeChat row and then the QQ row. Each tap should produce
 * a failure toast with the channel's "not available" message. The WeChat tap is also expected to
 * finish the activity.
 */
package com.brinotia.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brinotia.base.R;
import com.dralelix.primenglish.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseLoginActivityTest {

    @Test
    public void wechatAndQqReportNotAvailable() {
        TestServer.ensure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseLoginActivity.class);
        BaseLoginActivity login = Robolectric.buildActivity(BaseLoginActivity.class, intent).setup().get();

        login.findViewById(R.id.rl_weixin_login).performClick();
        // The failure is reported through a task posted to the main looper, so the looper is
        // drained before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast joins a fixed failure prefix directly to the error message, with no separator.
        assertEquals("登录失败WeChat login is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        // the QQ row is hidden unless a subclass enables it; its handler is the same path
        login.findViewById(R.id.rl_qq_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败QQ login is not available", ShadowToast.getTextOfLatestToast());
    }
}
