/*
 * Static helpers that control background audio by sending broadcasts to PlayerService instead of
 * calling it directly. Each call builds an Intent with PlayerService.ACTION and a KEY_PLAYSTATE
 * code, sometimes with one URL or a URL list. An on/off preference stored under "isbgmusic" gates
 * resuming and most new-track calls. Pause, the two destroy calls and the three-argument
 * playMusicByUrl ignore it. The broadcasts reach the service's receiver only after PlayerService
 * has registered it in onCreate, and nothing here starts the service.
 */
package com.brinotia.base.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brinotia.base.R;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.util.L;

import java.util.ArrayList;

public class BgMusicPlayUtil {
    private static final String TAG = "BgMusicPlayUtil";

    /**
     * Saves the flag. Disabling also broadcasts a pause so current audio stops at once, but
     * enabling does not resume playback by itself.
     */
    public static void setBgMusicEnable(Context context, boolean enable) {
        SharedPreferenceUtil.saveValue(context, "isbgmusic", enable);
        if (!enable) {
            pausePlay(context);
        }
    }

    public static boolean isBgMusicAble(Context context) {
        // Falls back to the default_play_bg_music boolean resource when no preference is stored.
        return SharedPreferenceUtil.getValue(context, "isbgmusic", Boolean.class, context.getResources().getBoolean(R.bool.default_play_bg_music));
    }

    /**
     * 继续播放背景音乐
     */
    public static void playContinue(Context context) {

        // Sends STATE_PLAY, which the service handles by resuming its engine; nothing is sent
        // while the preference is off.
        if (isBgMusicAble(context)){
            Intent mIntent = new Intent(PlayerService.ACTION);
            mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_PLAY);
            context.sendBroadcast(mIntent);
        }
    }

    /**
     * Sent whatever the preference, so turning music off can still silence it.
     */
    public static void pausePlay(Context context) {
        Intent mIntent = new Intent(PlayerService.ACTION);
        mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_PAUSE);
        context.sendBroadcast(mIntent);
    }

    /**
     * STATE_DESTROY clears the service's playlist and destroys its engine but keeps the service
     * running; destoryPlayServer sends STATE_STOPSERVICE, which does the same and then stops the
     * service.
     */
    public static void destoryPlayer(Context context) {
        Intent mIntent = new Intent(PlayerService.ACTION);
        mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_DESTROY);
        context.sendBroadcast(mIntent);
    }

    public static void destoryPlayServer(Context context) {
        Intent mIntent = new Intent(PlayerService.ACTION);
        mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_STOPSERVICE);
        context.sendBroadcast(mIntent);
    }

    public static void playDefaultBgMusic(Context context) {
        // The sent URL becomes the only playlist entry. When it ends, the service's next index
        // wraps back to 0, so this track loops.
        if (TextUtils.isEmpty(BaseConstants.BGMUSIC_PATH)) {
            L.e(TAG + "playDefaultBgMusic 没有配置默认背景音乐，无法播放");
            return;
        }
        if (isBgMusicAble(context)){
            Intent mIntent = new Intent(PlayerService.ACTION);
            mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_PLAY_NEW);
            mIntent.putExtra(PlayerService.KEY_PLAY_URL, BaseConstants.BGMUSIC_PATH);
            context.sendBroadcast(mIntent);
            L.d(TAG + "playDefaultBgMusic " + " BaseConstants.BGMUSIC_PATH = " + BaseConstants.BGMUSIC_PATH);
        }
    }

    /**
     * Same gating and looping as the default track, but with a caller-given URL.
     */
    public static void playMusicByUrl(Context context, String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            L.e(TAG + "playMusic url路径为空，无法播放");
            return;
        }
        if (isBgMusicAble(context)){
            Intent mIntent = new Intent(PlayerService.ACTION);
            mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_PLAY_NEW);
            mIntent.putExtra(PlayerService.KEY_PLAY_URL, playUrl);
            context.sendBroadcast(mIntent);
        }
    }

    /**
     * Ignores the preference. With isSinglle true, the service plays the URL once and then removes
     * it from its playlist instead of advancing, so nothing follows it.
     */
    public static void playMusicByUrl(Context context, String playUrl, boolean isSinglle) {
        if (TextUtils.isEmpty(playUrl)) {
            L.e(TAG + "playMusic url路径为空，无法播放");
            return;
        }
        Intent mIntent = new Intent(PlayerService.ACTION);
        mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_PLAY_NEW);
        mIntent.putExtra(PlayerService.KEY_ISSINGLE, isSinglle);
        mIntent.putExtra(PlayerService.KEY_PLAY_URL, playUrl);
        context.sendBroadcast(mIntent);
    }


    /**
     * 按url路径组播放音频
     *
     * @param playUrlLists url路径组
     */
    public static void playMusicByUrlList(Context context, ArrayList<String> playUrlLists) {
        // The list is sent as the whole playlist. The service plays its first entry and moves on
        // at each track end, wrapping after the last: three URLs play 0, 1, 2, then 0 again.
        if (playUrlLists == null || playUrlLists.isEmpty()) {
            L.e(TAG + "playMusic urlList路径为空，无法播放");
            return;
        }
        if (isBgMusicAble(context)){
            Intent mIntent = new Intent(PlayerService.ACTION);
            mIntent.putExtra(PlayerService.KEY_PLAYSTATE, PlayerService.STATE_PLAY_NEW);
            mIntent.putStringArrayListExtra(PlayerService.KEY_PLAY_URLLIST, playUrlLists);
            context.sendBroadcast(mIntent);
        }
    }
}
