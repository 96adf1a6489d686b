/*
 * Each subclass below overrides jumpToMain to count calls, so a test can see when the base would
 * leave for the main screen. The helpers put a splash channel into AdConfig and click a button in
 * the latest dialog.
 */
package com.brinotia.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinotia.base.R;
import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.model.AdInfo;
import com.dralelix.primenglish.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

/**
 * The abstract splash bases through minimal subclasses: consent dialog, then the splash ad
 * stand-in's no fill, then jumpToMain, for each splash channel AdConfig can hold.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashBasesTest {

    /**
     * Counts jumps instead of opening a screen, so the test can assert the base jumps exactly
     * once.
     */
    public static class Splash extends BaseSplashActivity {
        int jumps;

        @Override
        protected void jumpToMain() {
            jumps++;
        }
    }

    public static class Loading extends BaseLoadingActivity {
        int jumps;

        @Override
        protected void jumpToMain() {
            jumps++;
        }
    }

    /**
     * Each test walks these three channels in order.
     */
    private static final String[] CHANNELS = {"csj", "gdt", "baidu"};

    /** AdConfig caches the splash slot for the process; the test puts its channel there. */
    private static void splashChannel(String channel) throws Exception {
        // A null channel leaves the cache empty, which is how the @After method clears it.
        AdInfo ad = null;
        if (channel != null) {
            ad = new AdInfo();
            ad.setChannel(channel);
            ad.setAppid("app");
            ad.setAdspace("space");
        }
        // Writes the private static field directly through reflection, because AdConfig keeps the
        // slot for the whole process; the field name has to match AdConfig exactly.
        Field cache = AdConfig.class.getDeclaredField("spalsh");
        cache.setAccessible(true);
        cache.set(null, ad);
    }

    /**
     * Clicks the given button in the dialog shown last, which is the consent dialog.
     */
    private static void answerPolicy(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @After
    public void clearChannel() throws Exception {
        splashChannel(null);
    }

    @Test
    public void splashBaseReachesMainAfterConsentOnEveryChannel() throws Exception {
        TestServer.ensure();
        for (String channel : CHANNELS) {
            splashChannel(channel);
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            // Only the first channel gets an answer. Consent given there is stored, so the later
            // activities skip the dialog and go straight to the ad.
            if (channel.equals(CHANNELS[0])) {
                answerPolicy(R.id.btn_ad_action); // consent is asked once, then kept
            }
            TestServer.until(() -> splash.jumps > 0);
            // After the first jump, another 3 s of looper time checks that no timeout or fallback
            // calls jumpToMain a second time.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // no second jump from a fallback
            assertEquals(channel, 1, splash.jumps);
            assertTrue(channel, splash.isFinishing());
        }
    }

    @Test
    public void splashBaseExitsOnDecline() {
        TestServer.ensure();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // checkPermission is empty so that installing and removing this manager is allowed.
        // checkExit throws, so System.exit turns into an exception the test can catch.
        SecurityManager exitTrap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitTrap);
        try {
            answerPolicy(R.id.btn_eixt);
            // Reached only if declining returns without calling System.exit.
            fail("declining did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The manager is removed even when the assertions fail, so later tests can exit
            // normally.
            System.setSecurityManager(null);
        }
        assertTrue(splash.isFinishing());
        // Declining must finish the activity without ever going to the main screen.
        assertEquals(0, splash.jumps);
    }

    @Test
    public void loadingBaseReachesMainAfterDeclineOrConsentOnEveryChannel() throws Exception {
        TestServer.ensure();
        // declining still loads and asks again next time; consent is kept
        int[] answers = {R.id.btn_eixt, R.id.btn_ad_action, 0};
        for (int i = 0; i < CHANNELS.length; i++) {
            splashChannel(CHANNELS[i]);
            Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
            // A 0 answer means no dialog is expected: the consent given on the second channel is
            // kept for the third.
            if (answers[i] != 0) {
                answerPolicy(answers[i]);
            }
            if (i == 0) {
                // Only the decline, on the first channel, shows this toast; loading then continues
                // anyway.
                assertEquals("你选择了不同意，部分功能可能无法使用。", ShadowToast.getTextOfLatestToast());
            }
            TestServer.until(() -> loading.jumps > 0);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(CHANNELS[i], 1, loading.jumps);
            assertTrue(CHANNELS[i], loading.isFinishing());
        }
    }
}
