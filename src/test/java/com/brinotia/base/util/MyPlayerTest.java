/*
 * Tests MyPlayer's playlist timing with Robolectric's MediaPlayer shadow. Each item is a raw tone
 * whose source is recorded in played and reported as 200 ms long, followed by its own wait. The
 * schedule is: first tone from 0 to 200 ms, second tone from 700 to 900 ms, and completion after
 * the 300 ms wait, at 1200 ms. One test follows that schedule; the other pauses during the first
 * wait and checks that the second tone starts only after resume.
 */
package com.brinotia.base.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brinotia.base.interfaces.MediaListener;
import com.brinotia.base.model.PlayingMusic;
import com.dralelix.primenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPlayerTest {

    /**
     * Data sources in the order the shadow was asked for their media info, one per tone started.
     */
    private final List<DataSource> played = new ArrayList<>();
    private int completed;

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Plays two 200 ms tones, waiting 500 ms after the first and 300 ms after the second. */
    private MyPlayer playTwoTones(MediaListener listener) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        MyPlayer player = new MyPlayer(RuntimeEnvironment.getApplication());
        player.play(Arrays.asList(
                new PlayingMusic(MyPlayer.Type.RAW, String.valueOf(R.raw.answerright), 500),
                new PlayingMusic(MyPlayer.Type.RAW, String.valueOf(R.raw.select_wrong), 300)), listener);
        return player;
    }

    @Test
    public void playlistPlaysItsItemsInOrderAfterEachInterval() {
        Context context = RuntimeEnvironment.getApplication();
        MyPlayer player = playTwoTones(new MediaListener() {
            public void onStart() {
            }

            public void onStop() {
            }

            public void onCompleted() {
                completed++;
            }
        });
        String prefix = "android.resource://" + context.getPackageName() + "/";
        // Right after play only the first tone has been set.
        assertEquals(Arrays.asList(DataSource.toDataSource(prefix + R.raw.answerright)), played);

        // the first tone ends at 200 ms, the second starts 500 ms later
        idle(650);
        assertEquals(1, played.size());
        idle(100);
        assertEquals(DataSource.toDataSource(prefix + R.raw.select_wrong), played.get(1));
        assertEquals(0, completed);

        // At 1250 ms, past 900 ms plus the 300 ms wait, completion has fired exactly once.
        idle(500);
        assertEquals(1, completed);
        assertEquals(false, player.isPlaying());
    }

    @Test
    public void pauseDuringTheWaitHoldsTheNextTrackUntilResume() {
        MyPlayer player = playTwoTones(null);
        // the first tone has ended; the second is due at 700 ms
        idle(300);
        player.pause();
        // Paused at 300 ms and held for a full second, well past 700 ms, there is still only one
        // tone.
        idle(1000);
        assertEquals(1, played.size());

        player.resume();
        // Resumed at 1300 ms; 600 ms covers the whole 500 ms wait whether it continues or
        // restarts, so the second tone has begun.
        idle(600);
        assertEquals(2, played.size());
    }
}
