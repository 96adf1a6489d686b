/*
 * Tests app start in Robolectric. The main test builds the launcher activity from the package's
 * launch intent and waits until it starts the main screen. It then checks what startup left
 * behind: a non-empty course.db, the cached start config, the music service started and a play
 * broadcast carrying the default music path. Another test drives the loading presenter directly
 * against an unreachable proxy, checking that a failed start request still lets it move on once
 * both of its waits have been cleared.
 */
package com.dralelix.primenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.player.PlayerService;
import com.brinotia.base.util.AiwordUtils;
import com.dralelix.primenglish.TestServer;
import com.dralelix.primenglish.cache.SharedPFileUtil;
import com.dralelix.primenglish.presenter.LoadingActivityPresenter;
import com.dralelix.primenglish.presenter.interfaces.ILoadingActivityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherInstallsCourseDbCachesStartConfigAndOpensMain() {
        TestServer.ensure();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        // The array lets the lambda store the intent, since getNextStartedActivity hands each
        // started intent out once.
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000));

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(context.getDatabasePath("course.db").length() > 0);
        // The cached start config is looked up by a key on which the loading screen relies; an
        // empty default makes the contains check fail if it is missing.
        assertTrue(SharedPFileUtil.getValueFromFile(context, "file_startdata", "key_last_getupdate_content", String.class, "")
                .contains("startReLoadHours"));
        // the background music service is started and, a second later, sent the default music
        assertEquals(PlayerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        // Up to 5 s for a broadcast asking the player service to play new music from the default
        // path.
        assertTrue(TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> PlayerService.ACTION.equals(i.getAction())
                        && i.getIntExtra(PlayerService.KEY_PLAYSTATE, 0) == PlayerService.STATE_PLAY_NEW
                        && BaseConstants.BGMUSIC_PATH.equals(i.getStringExtra(PlayerService.KEY_PLAY_URL))), 5000));
    }

    @Test
    public void aMetaDataKeyMissingFromTheManifestGivesTheDefault() {
        assertEquals("official", AiwordUtils.getMetaData(RuntimeEnvironment.getApplication(), "NO_SUCH_KEY"));
    }

    @Test
    public void failedStartRequestOpensTheUpdateGateBeforeTheTimeout() throws Exception {
        // Nothing listens on port 1, so the start request fails.
        TestServer.withProxyPort(1, () -> {
            LoadingActivityPresenter presenter = new LoadingActivityPresenter(
                    Robolectric.buildActivity(android.app.Activity.class).setup().get());
            boolean[] started = new boolean[1];
            // The view's one callback only records that the presenter asked to go on.
            presenter.attachView((ILoadingActivityView) () -> started[0] = true);
            presenter.requestStart();
            // Even a failed request sets isUpdateOK, so startup is not left waiting on it.
            assertTrue(TestServer.waitFor(() -> presenter.isUpdateOK, 10000));

            presenter.checkToMain(LoadingActivityPresenter.WAIT_CHECK_INITDB);
            // Clearing only the database wait is not enough to go on.
            assertFalse(started[0]);
            presenter.checkToMain(LoadingActivityPresenter.WAIT_AD_CLOSE);
            assertTrue(started[0]);
        });
    }
}
