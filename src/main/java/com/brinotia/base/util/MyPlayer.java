/*
 * Plays a list of PlayingMusic items one after another through the static MediaUtils player, and
 * reports start, stop and completion to a MediaListener. A public play call stores the list and
 * the listener, resets index to 0, stops whatever is playing, and then the private play() starts
 * the entry at index. When a track ends, completionListener queues message 0 on handler after that
 * track's interval. handleMessage then advances index and calls play() again, until index passes
 * the end of the list. pause() and resume() keep that queued advance in step with state.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.brinotia.base.interfaces.MediaListener;
import com.brinotia.base.model.PlayingMusic;

import java.util.ArrayList;
import java.util.List;

public class MyPlayer {
    private Context context;
    private List<PlayingMusic> playlist;
    private int index;
    /**
     * 1 means a track is playing or waiting to advance, 0 means stopped or paused; isPlaying()
     * reads only this.
     */
    private int state = 0;
    private PlayingMusic music;
    private MediaListener listener;
    private boolean advanceCancelled;//pause() cancelled the wait before the next track
    /**
     * Any pending advance is dropped first so only one is ever queued; with an interval of 2000
     * the next entry starts about two seconds after this one ends.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (music != null) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0, music.getInterval());
            }
        }
    };
    /**
     * Created with no Looper argument, so it runs on the thread that constructed this MyPlayer,
     * which must have a Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            index++;
            play();
        }
    };

    public interface Type {
        int RAW = 1;
        int ASSET = 2;
        int STORAGE = 3;
        int NETWORK = 4;
    }

    public MyPlayer(Context context) {
        super();
        this.context = context;
    }

    public void play(PlayingMusic music, MediaListener listener) {
        playlist = new ArrayList<PlayingMusic>();
        playlist.add(music);
        // The listener is set before stop() so the onStop from that call goes to the new listener.
        this.listener = listener;
        this.index = 0;
        stop();
        play();
    }

    public void play(List<PlayingMusic> musics, MediaListener listener) {
        // Keeps the caller's list itself; an empty list reports onStop and then onCompleted at
        // once.
        this.playlist = musics;
        this.listener = listener;
        this.index = 0;
        stop();
        play();
    }

    /**
     * Reuses the playlist and listener from the last play call; before any such call playlist is
     * null and play() would fail.
     */
    public void replay() {
        this.index = 0;
        stop();
        play();
    }

    public boolean isPlaying() {
        return state == 1;
    }

    public void pause() {
        // When no audio is sounding, the player is waiting out the interval, so pausing cancels
        // the queued advance instead; resume() queues it again.
        if (MediaUtils.isPlaying()) {
            MediaUtils.pause();
        } else {
            advanceCancelled = advanceCancelled || handler.hasMessages(0);
            handler.removeCallbacksAndMessages(null);
        }
        state = 0;
        if(listener != null){
            listener.onStop();
        }
    }

    public void resume() {
        MediaUtils.resume();
        if (advanceCancelled) {
            advanceCancelled = false;
            // Queues the full interval again, not what was left of it when pause() ran.
            handler.sendEmptyMessageDelayed(0, music.getInterval());
        }
        state = 1;
        if(listener != null){
            listener.onStart();
        }
    }

    public void stop() {
        MediaUtils.stop();
        state = 0;
        music = null;
        advanceCancelled = false;
        handler.removeCallbacksAndMessages(null);
        if(listener != null){
            listener.onStop();
        }
    }

    /**
     * Same reset as stop() but without the onStop callback.
     */
    public void destroy() {
        MediaUtils.stop();
        state = 0;
        music = null;
        advanceCancelled = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void play() {
        // Past the last entry the list is finished: state drops to 0 and the listener hears
        // onCompleted.
        if (index >= playlist.size()) {
            state = 0;
            if (listener != null) {
                listener.onCompleted();
            }
            return;
        }
        state = 1;
        music = playlist.get(index);
        if (listener != null) {
            listener.onStart();
        }
        switch (music.getType()) {
            case Type.RAW:
                MediaUtils.playResource(context,
                    Integer.parseInt(music.getAudio()), completionListener);
                break;
            case Type.ASSET:
                MediaUtils.playAsset(context, music.getAudio(),
                    completionListener);
                break;
            case Type.STORAGE:
                MediaUtils.playStorage(context, music.getAudio(),
                    music.getStart(), completionListener);
                break;
            case Type.NETWORK:
                MediaUtils.playNetwork(context, music.getAudio(),
                    completionListener);
                break;
            default:
                // An entry of unknown type is skipped: the completion path runs at once and moves
                // on after the interval.
                completionListener.onCompletion(null);
                break;
        }
    }

}
