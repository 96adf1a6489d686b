/*
 * Exercises AdConfig after AdSDK fetches its config from the test server. The banner and express
 * slots are picked from the stored config. The splash, banner, express and video managers then run
 * with no ad filled: the splash reports completion, the container stays empty and the video is not
 * ready. A second test shows a GDT banner twice into one container. A third serves a config whose
 * features include "ad" and expects ads to be switched off.
 */
package com.brinotia.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.brinotia.AdSDK;
import com.brinotia.base.ad.banner.BannerAdManager;
import com.brinotia.base.ad.banner.GDTBannerAd;
import com.brinotia.base.ad.express.ExpressAdManager;
import com.brinotia.base.ad.splash.SpalshAdListener;
import com.brinotia.base.ad.splash.SplashAdManager;
import com.brinotia.base.ad.video.VideoAdListener;
import com.brinotia.base.ad.video.VideoAdManager;
import com.brinotia.base.interfaces.ConfigProcessor;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.model.FeatureConfig;
import com.dralelix.primenglish.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets a fresh activity and
     * cleared flags.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private boolean completed;
    private boolean splashDone;

    @After
    public void adsOnAgain() {
        // showAd is static, and the ad-off test leaves it at -1; resetting it to 0 keeps that
        // state out of later tests.
        AdConfig.showAd = 0;
    }

    /** AdSDK's own config request, as the splash makes it, until it reports completion. */
    private void fetchConfig() throws InterruptedException {
        // Only requestCompleted matters here; the feature and extra callbacks are left empty
        // because the stored config is read through AdConfig afterwards.
        AdSDK.init(activity.getApplicationContext()).configProcessor(new ConfigProcessor() {
            public void processFeature(List<FeatureConfig> data) {
            }

            public void processExtra(Map<String, Object> data) {
            }

            public void requestCompleted() {
                completed = true;
            }
        });
        // Polls at most 100 times, idling the main looper and sleeping 50 ms each time, so it
        // gives up after about 5 seconds; the assertion below then fails.
        for (int i = 0; i < 100 && !completed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(completed);
    }

    @Test
    public void storedConfigPicksEachSlotAndManagersEndInNoFill() throws Exception {
        TestServer.ensure();
        fetchConfig();

        // Each slot's adspace comes from the config the server returned, so these values follow
        // the server's data, not constants in AdConfig.
        assertEquals("900000001", AdConfig.getBanner(activity).getAdspace());
        assertEquals("2000000001", AdConfig.getExpress(activity).getAdspace());

        FrameLayout container = new FrameLayout(activity);
        new SplashAdManager(activity, new SpalshAdListener() {
            public void waitAd() {
            }

            public void onComplete() {
                splashDone = true;
            }

            public void inited() {
            }
        }).show(container);
        new BannerAdManager(activity).show(container);
        new ExpressAdManager(activity).show(container);
        VideoAdManager video = VideoAdManager.getInstance(activity, new VideoAdListener() {
            public void onReady() {
            }

            public void onComplete(int event) {
            }
        });
        video.load();
        // Advancing the looper 3.5 s of virtual time lets the managers' timers and no-fill
        // callbacks run; the splash must reach onComplete inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(splashDone);
        // The banner and express managers share this container with the splash, and nothing is
        // added to it when no ad fills.
        assertEquals(0, container.getChildCount());
        assertFalse(video.isReady());
    }

    @Test
    public void gdtBannerShownAgainReplacesTheEarlierBanner() {
        AdInfo info = new AdInfo();
        info.setAppid("1101152570");
        info.setAdspace("900000001");
        FrameLayout container = new FrameLayout(activity);
        GDTBannerAd banner = new GDTBannerAd(activity, info, null);
        // Showing a second time must swap out the earlier banner view rather than stack a new one,
        // so the count stays at 1.
        banner.show(container);
        banner.show(container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void adFeatureInTheConfigTurnsAdsOff() throws Exception {
        Path data = Files.createTempDirectory("adconfig");
        // The config file is written under the temporary directory passed to withServer below. Its
        // features list holds one entry named "ad", and its ads list is empty.
        Path config = data.resolve("bbtd.appservice.example/primenglish/1/config/main");
        Files.createDirectories(config.getParent());
        Files.write(config, "{\"ads\":[],\"features\":[{\"feature\":\"ad\"}],\"extra\":{}}".getBytes());
        TestServer.withServer(data, this::fetchConfig);

        // AdConfig keeps -1 in showAd to mean ads are off; the banner manager then hides its
        // container instead of loading anything.
        assertEquals(-1, AdConfig.showAd);
        FrameLayout container = new FrameLayout(activity);
        new BannerAdManager(activity).show(container);
        assertEquals(View.GONE, container.getVisibility());
    }
}
