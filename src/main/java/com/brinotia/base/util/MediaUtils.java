/*
 * Keeps one process-wide MediaPlayer in static fields and plays sound from a raw resource, an
 * asset, a file path or a URL, so starting any sound ends the previous one. Every play method
 * first calls stop(), which clears both flags and releases the old player, then builds a new
 * player. The prepared flag marks when the player may be queried or restarted, and paused records
 * a pause() that resume() may undo. On failure the completion listener is called with a null
 * player, so listeners must accept null.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * 全局唯一的 MediaPlayer：播放 raw、assets、本地文件和网络音频
 */
public class MediaUtils {
    private static MediaPlayer player;
    /**
     * Set only once preparation finishes; it keeps isPlaying and resume away from a player that is
     * still preparing or already released.
     */
    private static boolean prepared = false;
    private static boolean paused = false;

    public static boolean isPlaying() {
        try {
            // An IllegalStateException from a player in an error state is treated as not playing.
            return player != null && prepared && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /**
     * 只恢复 pause() 暂停的播放，已播完的不会重播
     */
    public static void resume() {
        if (player != null && prepared && paused) {
            paused = false;
            try {
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public static void stop() {
        prepared = false;
        paused = false;
        if (player != null) {
            try {
                // stop() can throw on a player that never prepared; it is caught so that release()
                // still runs and the field is cleared.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    public static void playResource(Context context, int resId, MediaPlayer.OnCompletionListener listener) {
        stop();
        // MediaPlayer.create returns a player that is already prepared, or null, so no prepare
        // call is needed here.
        player = MediaPlayer.create(context, resId);
        if (player == null) {
            onFailed(listener);
            return;
        }
        prepared = true;
        player.setOnCompletionListener(listener);
        player.start();
    }

    public static void playAsset(Context context, String fileName, MediaPlayer.OnCompletionListener listener) {
        stop();
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(fileName);
            player = new MediaPlayer();
            // Assets are packed inside the APK, so the offset and length pick out this file's
            // bytes; the descriptor may be closed as soon as setDataSource returns.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.setOnCompletionListener(listener);
            player.prepare();
            prepared = true;
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // stop() releases the half-built player so the static field never holds a failed
            // player.
            stop();
            onFailed(listener);
        }
    }

    public static void playStorage(Context context, String path, int startMs, MediaPlayer.OnCompletionListener listener) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(listener);
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            player.prepare();
            prepared = true;
            if (startMs > 0) {
                // The seek happens only after prepare; zero or a negative start plays from the
                // beginning.
                player.seekTo(startMs);
            }
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            onFailed(listener);
        }
    }

    public static void playNetwork(Context context, String url, MediaPlayer.OnCompletionListener listener) {
        stop();
        try {
            final MediaPlayer mp = new MediaPlayer();
            // Assigned before preparation starts so that a later stop() can release this player
            // while it is still preparing.
            player = mp;
            mp.setDataSource(url);
            mp.setOnCompletionListener(listener);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    // If another play or stop replaced the static player before this asynchronous
                    // preparation ended, p no longer matches and the stale player is not started.
                    if (p == player) {
                        prepared = true;
                        p.start();
                    }
                }
            });
            // prepareAsync returns at once, so the catch below covers only exceptions thrown while
            // setting up.
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            onFailed(listener);
        }
    }

    /**
     * 播放失败时按播放结束处理，列表可以继续
     */
    private static void onFailed(MediaPlayer.OnCompletionListener listener) {
        if (listener != null) {
            listener.onCompletion(null);
        }
    }
}
