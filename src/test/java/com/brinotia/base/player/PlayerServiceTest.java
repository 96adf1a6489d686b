package com.brinotia.base.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brinotia.base.player.engine.PlayerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @Test
    public void defaultMusicStartsPausesAndResumesWhereItWas() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Context context = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();

        // what the splash sends a second after starting the service
        BgMusicPlayUtil.playDefaultBgMusic(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/bgmusic.wav", PlayerService.curPlayUrl);
        assertTrue(service.mPlayEngine.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        BgMusicPlayUtil.pausePlay(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.mPlayEngine.isPlaying());
        assertEquals(PlayerEvent.PLAYER_PAUSED, service.mPlayEngine.getPlayState());

        BgMusicPlayUtil.playContinue(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mPlayEngine.isPlaying());
        assertTrue(service.mPlayEngine.getCurrentTime() >= 2000);
    }
}
