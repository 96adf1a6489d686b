/*
 * Exercises background music through PlayerService and its PlayEngine under Robolectric's
 * MediaPlayer shadow, whose media info provider fixes each track's length. Service tests send
 * BgMusicPlayUtil commands and drain the main looper, then inspect the service's static curPlayUrl
 * and its engine. Engine tests build a PlayEngine directly, count PLAYER_PLAYING events in reports
 * and advance the looper clock with idle.
 */
package com.brinotia.base.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brinotia.base.player.engine.PlayEngine;
import com.brinotia.base.player.engine.PlayerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void defaultMusicStartsPausesAndResumesWhereItWas() {
        // Every source reports a 60 s length, so the track cannot end within the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Context context = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();

        // what the splash sends a second after starting the service
        BgMusicPlayUtil.playDefaultBgMusic(context);
        // Drains the main looper so the queued play work runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/bgmusic.wav", PlayerService.curPlayUrl);
        assertTrue(service.mPlayEngine.isPlaying());

        idle(2000);
        BgMusicPlayUtil.pausePlay(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.mPlayEngine.isPlaying());
        assertEquals(PlayerEvent.PLAYER_PAUSED, service.mPlayEngine.getPlayState());

        BgMusicPlayUtil.playContinue(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mPlayEngine.isPlaying());
        // Playback resumed at or beyond the 2000 ms reached before the pause, not from zero.
        assertTrue(service.mPlayEngine.getCurrentTime() >= 2000);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Number of PLAYER_PLAYING events seen by the listener of the engine built by engine().
     */
    private int reports;

    private PlayEngine engine(int durationMs) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // as on a device, a MediaPlayer call in the wrong state throws
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        PlayEngine engine = new PlayEngine(RuntimeEnvironment.getApplication());
        engine.setEventListener(event -> {
            if (event.getParam2() == PlayerEvent.PLAYER_PLAYING) reports++;
        });
        engine.setPlayUrl("file:///android_asset/bgmusic.wav");
        return engine;
    }

    @Test
    public void aNewPlaylistStartsOverFromItsFirstTrack() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildService(PlayerService.class).create();
        // With 1000 ms tracks, after 1500 ms the first track has ended and the second is playing.
        BgMusicPlayUtil.playMusicByUrlList(context, new ArrayList<>(Arrays.asList("a.mp3", "b.mp3", "c.mp3")));
        idle(1500);
        assertEquals("b.mp3", PlayerService.curPlayUrl);

        BgMusicPlayUtil.playMusicByUrlList(context, new ArrayList<>(Arrays.asList("x.mp3", "y.mp3", "z.mp3")));
        idle(1500);
        // The new list restarts at x.mp3, so 1500 ms later its second entry is playing, not an
        // entry carried over from the old position.
        assertEquals("y.mp3", PlayerService.curPlayUrl);
    }

    @Test
    public void startAfterStopPlaysAgain() {
        PlayEngine engine = engine(60000);
        engine.play();
        idle(1000);
        engine.stop();
        // start right after stop; a second later playback must be running again.
        engine.start();
        idle(1000);
        assertTrue(engine.isPlaying());
        assertEquals(PlayerEvent.PLAYER_PLAYING, engine.getPlayState());
    }

    @Test
    public void aSeekWhilePausedAfterPlayFromAPositionStaysPaused() {
        PlayEngine engine = engine(60000);
        engine.play(5000);
        idle(1000);
        assertTrue(engine.isPlaying());

        engine.pause();
        // Seeking while paused must not restart playback that began with play(5000).
        engine.seekTime(20000);
        idle(1000);
        assertFalse(engine.isPlaying());
    }

    @Test
    public void playingAgainKeepsOneProgressLoop() {
        PlayEngine engine = engine(60000);
        engine.play();
        idle(2000);
        engine.play();
        idle(100);
        // Counting starts only after the second play has settled; the expected 4 over the next
        // 2000 ms would double if the second play had added another loop.
        reports = 0;
        idle(2000);
        assertEquals(4, reports);
    }

    @Test
    public void theEndOfATrackIsItsState() {
        PlayEngine engine = engine(1000);
        engine.play();
        // The 1000 ms track is over after 2000 ms, and the state must say so.
        idle(2000);
        assertEquals(PlayerEvent.PLAYER_END, engine.getPlayState());
    }
}
