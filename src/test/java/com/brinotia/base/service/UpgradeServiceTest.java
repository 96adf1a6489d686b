/*
 * Drives UpgradeService.startUpgrade against the stub HTTP server. An http apk url must download
 * with progress reported from start to 100 and yield a file byte-identical to the server's copy.
 * It must then start an install view intent for that file. A non-http url must instead open the
 * market details page without downloading. Listener callbacks are recorded in events and done, and
 * the test polls done.
 */
package com.brinotia.base.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brinotia.base.interfaces.DownloadListener;
import com.dralelix.primenglish.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Set by onComplete to the file path or by onError to an error text; volatile so a write from
     * another thread is seen by the polling loop.
     */
    private volatile String done;

    @Test
    public void downloadEndsInInstallIntentAndOtherUrlsOpenTheMarket() throws Exception {
        TestServer.ensure();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeService.startUpgrade(activity, "http://download.appservice.example/primenglish/primenglish.apk",
                new DownloadListener<String>() {
                    public void onStart() {
                        events.add("start");
                    }

                    public void onProgress(int progress) {
                        events.add(String.valueOf(progress));
                    }

                    public void onComplete(String path) {
                        done = path;
                    }

                    public void onError(String reason) {
                        done = "error " + reason;
                    }
                });
        // Polls at most 200 times at 50 ms, about 10 s, draining the main looper each round so
        // callbacks posted to it run.
        for (int i = 0; i < 200 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(done);
        // done is passed as the failure message, so an error text shows in a failed assertion.
        assertEquals(done, "start", events.get(0));
        assertEquals(done, "100", events.get(events.size() - 1));
        assertArrayEquals(Files.readAllBytes(Paths.get(
                "stubs/server/data/download.appservice.example/primenglish/primenglish.apk")),
                Files.readAllBytes(new File(done).toPath()));

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(done, install.getData().getPath());

        // not an http url: the store page instead, no download
        assertEquals(true, UpgradeService.startUpgrade(activity, "market", null));
        assertEquals("market://details?id=com.dralelix.primenglish",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // No further start is recorded: the market url only opened the store page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
