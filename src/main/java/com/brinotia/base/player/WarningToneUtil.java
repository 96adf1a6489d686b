/*
 * Plays short tones preloaded from resource ids into a SoundPool, gated by a "key_is_tipmusic"
 * preference that is on by default.
 */
package com.brinotia.base.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brinotia.base.db.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class WarningToneUtil {
    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;
    private boolean isAble = true;
    private Context context;

    /**
     * The preference is read only here, so later setTipMusicEnable calls do not affect existing
     * instances. The pool gets one stream per resource, and with no resources neither the pool nor
     * the map is created.
     */
    public WarningToneUtil(Context context, int... resources) {
        this.context = context;
        isAble = isTipMusicAble(context);
        if (resources.length > 0) {
            soundPool = new SoundPool(resources.length, AudioManager.STREAM_MUSIC, 0);
            soundMap = new HashMap<>();
            Integer soundId;
            for (int resource : resources) {
                soundId = soundPool.load(context, resource, 1);
                soundMap.put(resource, soundId);
            }
        }
    }

    /**
     * Looks up the pool id by resource id, and unknown ids play nothing. Plays at full volume on
     * both channels, without looping, at normal rate.
     */
    public void play(int resourceId) {
        if (!isAble) {
            return;
        }
        Integer soundId = soundMap.get(resourceId);
        if (soundId != null) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    public void release() {
        soundPool.release();
    }

    public static void setTipMusicEnable(Context context, boolean enable) {
        SharedPreferenceUtil.saveValue(context, "key_is_tipmusic", enable);
    }

    public static boolean isTipMusicAble(Context context) {
        return SharedPreferenceUtil.getValue(context, "key_is_tipmusic", Boolean.class, true);
    }

}
