/*
 * Background-audio service driven by broadcasts. onCreate registers a non-exported receiver for
 * ACTION and creates the play engine. The receiver then dispatches on the KEY_PLAYSTATE code to
 * pause, resume, load a new playlist, release the engine, or release it and stop the service. A
 * new playlist replaces the static allBgMusics and starts at index 0. handPlayEvent then either
 * advances with wrap-around at each track end, or in single mode drops the finished URL. state,
 * curPlayUrl and allBgMusics are static, so they outlive an instance and are visible to other
 * code.
 */
package com.brinotia.base.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brinotia.base.player.engine.IPlayEngine;
import com.brinotia.base.player.engine.IPlayEventListener;
import com.brinotia.base.player.engine.PlayEngine;
import com.brinotia.base.player.engine.PlayerEvent;
import com.brinotia.base.util.L;

import java.util.ArrayList;
import java.util.List;

public class PlayerService extends Service implements IPlayEventListener {

    /**
     * Action string shared with BgMusicPlayUtil; the receiver is registered for this action only.
     */
    public static String ACTION = "com.brinotia.headking.PlayerBroadcastReceiver";
    public static final String KEY_PLAY_URLLIST = "key_play_urllist";
    public static final String KEY_PLAY_URL = "key_play_url";
    public static final String KEY_PLAYSTATE = "key_playstate";
    public static final String KEY_ISSINGLE = "key_issingle";
    public static final int STATE_PLAY = 1;//恢复播放
    public static final int STATE_PLAY_NEW = 2;//播放新音乐
    public static final int STATE_PAUSE = 3;//暂停
    public static final int STATE_DESTROY = 4;//释放资源
    public static final int STATE_STOPSERVICE = 5;//关闭服务
    /**
     * Last received command code, starting at STATE_STOPSERVICE. It is overwritten on every
     * broadcast before dispatch and becomes STATE_PLAY when the extra is absent.
     */
    public static int state = STATE_STOPSERVICE;
    public static String curPlayUrl;//当前播放音乐路径
    /**
     * Current playlist: replaced on STATE_PLAY_NEW, cleared on destroy and stop, and shrunk in
     * single mode.
     */
    public static List<String> allBgMusics = new ArrayList<>();
    /**
     * Index of the playing track in allBgMusics; getFirstBgMusicUrl resets it to 0.
     */
    private int curPlayingIndex = 0;
    private static final String tag = "PlayerService";
    /**
     * Read from every broadcast with a default of false, so any later command without
     * KEY_ISSINGLE, even a pause, turns single mode off.
     */
    private boolean isSinglePlay = false;


    private PlayerBroadcastReceiver broadcastReceiver;
    protected IPlayEngine mPlayEngine;//音频播放控件

    @Override
    public void onCreate() {
        super.onCreate();
        if (mPlayEngine != null && mPlayEngine.isPlaying()) {
            mPlayEngine.stop();
            mPlayEngine.destroy();
        }
        broadcastReceiver = new PlayerBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(ACTION);
        // The receiver must be registered before any broadcast can reach this service; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, broadcastReceiver, localIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        initPlayer();
    }

    private void initPlayer() {
        // Reuses an existing engine, and sets the listener either way so track-end events reach
        // handPlayEvent.
        if (mPlayEngine == null) {
            mPlayEngine = new PlayEngine(this);
        }
        mPlayEngine.setEventListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        if (mPlayEngine != null) {
            mPlayEngine.destroy();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means a service killed by the system is not recreated, and its receiver
        // stays gone until something creates the service again.
        return Service.START_NOT_STICKY;
    }

    protected void playFirstMusic() {
        L.d(tag, "playFirstMusic");
        if (mPlayEngine == null) {
            initPlayer();
        }
        String musicPath = getFirstBgMusicUrl();
        startPlay(musicPath);
    }

    /**
     * 播放下一首
     */
    protected void playNextMusic() {
        L.d(tag, "playNextMusic");
        if (mPlayEngine == null) {
            initPlayer();
        }
        String musicPath = getNextBgMusicUrl();
        startPlay(musicPath);
    }

    /**
     * An empty URL returns before touching the engine, so any current track keeps playing.
     * Otherwise the engine is stopped before the new URL is set and played, and curPlayUrl records
     * the path that single mode later removes.
     */
    protected void startPlay(String curUrl) {
        if (mPlayEngine == null) {
            initPlayer();
        }
        if (TextUtils.isEmpty(curUrl)) {
            L.e(tag + "handPlayEvent startPlay 地址为空 url=" + curUrl);
            return;
        }
        curPlayUrl = curUrl;
        mPlayEngine.stop();
        mPlayEngine.setPlayUrl(curPlayUrl);
        mPlayEngine.play();

        L.d(tag, "handPlayEvent startPlay=" + curPlayUrl);
    }

    protected String getFirstBgMusicUrl() {
        String musicPath = "";
        // With an empty or null playlist this returns an empty string, which startPlay then
        // rejects.
        if (allBgMusics != null && allBgMusics.size() > 0) {
            curPlayingIndex = 0;
            musicPath = allBgMusics.get(curPlayingIndex);
        }
        L.d(tag, "getRadomBgMusicUrl**********musicPath=" + musicPath);
        return musicPath;
    }

    protected String getNextBgMusicUrl() {
        String musicPath = "";
        // The index increments before the bounds check and wraps to 0 past the end: with two
        // entries and index 1, it becomes 2, then 0.
        curPlayingIndex++;
        if (allBgMusics != null && allBgMusics.size() > 0) {
            curPlayingIndex = curPlayingIndex < 0 ? 0 : curPlayingIndex;
            curPlayingIndex = curPlayingIndex < allBgMusics.size() ? curPlayingIndex : 0;
            musicPath = allBgMusics.get(curPlayingIndex);
        }
        L.d(tag, "getRadomBgMusicUrl**********musicPath=" + musicPath);
        return musicPath;
    }

    /**
     * Only PLAYER_END events are handled. In playlist mode the next track starts. In single mode,
     * the finished URL's first matching entry is removed from allBgMusics and the loop breaks at
     * once, so iteration does not continue over the changed list and no further track starts.
     */
    @Override
    public void handPlayEvent(PlayerEvent msg) {
        // 播放结束
        if (msg.getParam2() == PlayerEvent.PLAYER_END) {
            L.e(tag, "handPlayEvent PLAYER_END" + " isSinglePlay=" + isSinglePlay + "  " + curPlayUrl);
            if (!isSinglePlay) {
                playNextMusic();
            } else {//单曲播放
                if (!TextUtils.isEmpty(curPlayUrl)) {
                    for (String url : allBgMusics) {
                        if (url.equals(curPlayUrl)) {
                            L.e(tag, "handPlayEvent remove1=" + allBgMusics.size());
                            allBgMusics.remove(curPlayUrl);
                            L.e(tag, "handPlayEvent remove2=" + allBgMusics.size());
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Registered without a handler, so onReceive runs on the main thread and engine calls happen
     * there.
     */
    public class PlayerBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PlayerService.state = intent.getIntExtra(KEY_PLAYSTATE, STATE_PLAY);
            isSinglePlay = intent.getBooleanExtra(KEY_ISSINGLE, false);
            L.d(tag, "PlayerBroadcastReceiver onReceive=" + intent);
            L.d(tag, "PlayerBroadcastReceiver state=" + state);
            if (state == STATE_PAUSE) {
                if (mPlayEngine != null)
                    mPlayEngine.pause();
            } else if (state == STATE_PLAY) {
                if (mPlayEngine != null)
                    mPlayEngine.start();
            } else if (state == STATE_PLAY_NEW) {
                // The playlist is the single URL, if any, followed by the list entries: URL a with
                // list [b, c] gives [a, b, c], and playback starts at a.
                List<String> urlList = intent.getStringArrayListExtra(KEY_PLAY_URLLIST);
                String url = intent.getStringExtra(KEY_PLAY_URL);

                if (allBgMusics == null) {
                    allBgMusics = new ArrayList<>();
                }
                allBgMusics.clear();
                if (!TextUtils.isEmpty(url)) {
                    allBgMusics.add(url);
                }
                if (urlList != null && !urlList.isEmpty()) {
                    allBgMusics.addAll(urlList);
                }
                // If both extras are empty, playFirstMusic gets an empty path, so no new track
                // starts and whatever the engine was playing continues.
                playFirstMusic();
            } else if (state == STATE_DESTROY) {
                // Releases the engine and empties the playlist while the service itself keeps
                // running.
                if (allBgMusics != null) {
                    allBgMusics.clear();
                }
                if (mPlayEngine != null) {
                    mPlayEngine.stop();
                    mPlayEngine.destroy();
                }
            } else if (state == STATE_STOPSERVICE) {
                // Same cleanup as STATE_DESTROY, followed by stopSelf; onDestroy then unregisters
                // this receiver.
                if (allBgMusics != null) {
                    allBgMusics.clear();
                }
                if (mPlayEngine != null) {
                    mPlayEngine.stop();
                    mPlayEngine.destroy();
                }
                stopSelf();
            }
        }
    }
}
