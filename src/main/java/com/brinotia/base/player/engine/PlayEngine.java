/*
 * Plays a url or an app asset through one Android MediaPlayer and reports state to a single
 * listener. play builds or resets the player, sets its source and prepares it. onPrepared then
 * starts playback and a Handler loop that about every 500 ms sends state, position and duration.
 * pause, start, stop and the MediaPlayer callbacks update mStatus and pass the same shared
 * PlayerEvent to the listener, so each report overwrites the last. release ends the loop and frees
 * the player.
 */
package com.brinotia.base.player.engine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.brinotia.base.util.L;

import java.io.IOException;

/**
 * 播放引擎
 */
public class PlayEngine implements IPlayEngine, OnPreparedListener,
		OnBufferingUpdateListener, OnCompletionListener, OnErrorListener,
		OnSeekCompleteListener, OnVideoSizeChangedListener {

	private static final String TAG = "PlayEngine";
	/**
	 * Created lazily by the first play and set to null by release, so most methods check for null
	 * first.
	 */
	private MediaPlayer mPlayer = null;
	/**
	 * One event object is reused for every report, so a listener that keeps it sees later changes.
	 */
	private PlayerEvent mEvent;
	private IPlayEventListener mListener;
	private String mPlayUrl;
	private SurfaceView mSurfaceView;
	/**
	 * Last state set by this class, starting at 0 (PLAYER_CLOSED); buffering and error callbacks
	 * never change it.
	 */
	private int mStatus;
	private Context context;
	
	/**
	 * The context is used only to open asset files in play; setContext leaves it unchanged.
	 */
	public PlayEngine(Context context){
		this.context=context;
	}
	@Override
	public int getCurrentTime() {
		if (mPlayer != null) {
			return mPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public int getTotalTime() {
		if (mPlayer != null) {
			return mPlayer.getDuration();
		}
		return 0;
	}

	/**
	 * Created without a Looper argument, so it runs on the thread that builds the engine, and that
	 * thread must have a Looper. Each PLAYEVENT_PLAY message schedules the next progress report
	 * 500 ms later.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == PLAYEVENT_PLAY) {
				mHandler.postDelayed(mRunnablePlaying, 500);
			}
		}
	};

	// 周期性上报播放进度
	private final Runnable mRunnablePlaying = new Runnable() {
		@Override
		public void run() {
			// Param2 takes mStatus here, so a BUFFERING or ERROR code set by a callback is
			// overwritten on the next tick.
			getMEvent().setParam2(mStatus);
			getMEvent().setParam3(getCurrentTime());
			getMEvent().setParam4(getTotalTime());
			if (mListener != null) {
				mListener.handPlayEvent(getMEvent());
			}
			// Keeps the loop going; it stops only when play, release or onCompletion removes the
			// runnable.
			mHandler.sendEmptyMessage(PLAYEVENT_PLAY);
		}
	};

	@Override
	public void setEventListener(IPlayEventListener eventListener) {
		mListener = eventListener;
		// A fresh event drops any values left over from earlier reports.
		mEvent = new PlayerEvent();

	}

	@Override
	public void play() {
		play(0);
	}

	@Override
	public void play(int position) {
		// Any failure below is only printed; the player may be left half set up, and no event
		// reaches the listener.
		try {
			L.d(TAG, TAG+" playEngin play mPlayUrl="+mPlayUrl);
			// With a null or empty url nothing happens, and an earlier loop and player keep
			// running.
			if (TextUtils.isEmpty(mPlayUrl)) {
				return;
			}
			// The earlier progress loop ends here; onPrepared starts the one for this play.
			mHandler.removeCallbacks(mRunnablePlaying);

			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
				mPlayer.reset();
			} else {
				mPlayer = new MediaPlayer();
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mPlayer.setOnPreparedListener(this);
				mPlayer.setOnBufferingUpdateListener(this);
				mPlayer.setOnCompletionListener(this);
				mPlayer.setOnErrorListener(this);
				mPlayer.setOnSeekCompleteListener(this);
				mPlayer.setOnVideoSizeChangedListener(this);
			}
			mPlayer.reset(); // 重置
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (mPlayUrl.startsWith("file:///android_asset")) {
				String assetPath = mPlayUrl.substring(
						"file:///android_asset/".length(),
						mPlayUrl.length());
				AssetFileDescriptor afd = context.getAssets().openFd(assetPath);
				mPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} else {
				mPlayer.setDataSource(mPlayUrl);
			}
			if (mSurfaceView != null) {
				mPlayer.setDisplay(mSurfaceView.getHolder());
			}
			// A position of 0 or less prepares in the background, and onPrepared starts playback.
			// A positive position prepares on the calling thread and seeks, and the one-off seek
			// listener then starts playback.
			if (position <= 0) {
				mPlayer.prepareAsync();
			} else {
				mPlayer.prepare();
				mPlayer.seekTo(position);
				// This replaces the engine's own seek listener until that seek completes.
				mPlayer.setOnSeekCompleteListener(mOnPlaySeekComplete);
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pause() {
		// Only a playing player is paused, so a repeated call sends no second event.
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			mStatus = PlayerEvent.PLAYER_PAUSED;
			getMEvent().setParam2(PlayerEvent.PLAYER_PAUSED);
			if (mListener != null) {
				mListener.handPlayEvent(getMEvent());
			}
		}
	}

	@Override
	public void stop() {
		// Acts only when mStatus is playing or paused, so stopping twice, or before playback
		// begins, does nothing.
		if (mPlayer != null) {
			if (mStatus == PlayerEvent.PLAYER_PLAYING
					|| mStatus == PlayerEvent.PLAYER_PAUSED) {
				mPlayer.stop();
				mStatus = PlayerEvent.PLAYER_STOPPED;
				getMEvent().setParam2(PlayerEvent.PLAYER_STOPPED);
				if (mListener != null) {
					mListener.handPlayEvent(getMEvent());
				}
			}

		}
	}

	@Override
	public void destroy() {
		// The listener stays set; a later report creates a new event through getMEvent.
		release();
		mEvent = null;
	}

	@Override
	public void setPlayUrl(String playUrl) {
		mPlayUrl = playUrl;
	}

	@Override
	public int getPlayState() {
		return mStatus;
	}

	@Override
	public boolean isPlaying() {
		return mPlayer != null ? mPlayer.isPlaying() : false;
	}

	@Override
	public String getPlayUrl() {
		return mPlayUrl;
	}

	@Override
	public void setSurfaceView(SurfaceView surfaceView) {
		mSurfaceView = surfaceView;
	}

	@Override
	public void release() {
		// The loop is cancelled first so it cannot query a released player. Setting mPlayer to
		// null makes the next play build a new one.
		mHandler.removeCallbacks(mRunnablePlaying);
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void start() {
		if (mPlayer != null) {
			// Other states, such as END after completion, are left alone here.
			if (mStatus == PlayerEvent.PLAYER_STOPPED) {
				// A stopped MediaPlayer must be prepared again, so the url is played anew.
				play();
			} else if (mStatus == PlayerEvent.PLAYER_PAUSED) {
				mPlayer.start();
				mStatus = PlayerEvent.PLAYER_PLAYING;
				getMEvent().setParam2(PlayerEvent.PLAYER_PLAYING);
				if (mListener != null) {
					mListener.handPlayEvent(getMEvent());
				}
			}
		}
	}

	@Override
	public void pasueOrStart() {
		// Toggles only between playing and paused; any other state does nothing.
		if (mStatus == PlayerEvent.PLAYER_PLAYING) {
			pause();
		} else if (mStatus == PlayerEvent.PLAYER_PAUSED) {
			start();
		}

	}

	@Override
	public boolean isPause() {
		return mPlayer != null && mStatus == PlayerEvent.PLAYER_PAUSED;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mPlayer.start();
		mStatus = PlayerEvent.PLAYER_PLAYING;
		getMEvent().setParam2(PlayerEvent.PLAYER_PLAYING);
		if (mListener != null) {
			mListener.handPlayEvent(getMEvent());
		}
		mHandler.post(mRunnablePlaying);
	}

	@Override
	public int seekTime(int progress) {
		// Returns the requested value, not the position the player actually lands on.
		mPlayer.seekTo(progress);
		return progress;
	}

	private OnSeekCompleteListener mOnPlaySeekComplete = new OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			// Later seeks go back to the engine's own listener and do not start playback.
			mp.setOnSeekCompleteListener(PlayEngine.this);
			mp.start();
		}
	};

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent is ignored: only the BUFFERING code is reported, and mStatus keeps its value.
		getMEvent().setParam2(PlayerEvent.PLAYER_BUFFERING);
		if (mListener != null) {
			mListener.handPlayEvent(getMEvent());
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.i("my", "----");
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

		Log.i("my", "--onSeekComplete--");

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		getMEvent().setParam2(PlayerEvent.PLAYER_ERROR);
		getMEvent().setParam5(what);
		if (mListener != null) {
			mListener.handPlayEvent(getMEvent());
		}
		// Returning false lets MediaPlayer call onCompletion, which sets END and stops the
		// progress loop.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mStatus = PlayerEvent.PLAYER_END;
		getMEvent().setParam2(PlayerEvent.PLAYER_END);
		if (mListener != null) {
			mListener.handPlayEvent(getMEvent());
		}
		mHandler.removeCallbacks(mRunnablePlaying);
	}

	/**
	 * Creates the shared event lazily, so reports still work after destroy or before
	 * setEventListener.
	 */
	private PlayerEvent getMEvent() {
		if (mEvent == null) {
			mEvent = new PlayerEvent();
		}
		return mEvent;
	}

	@Override
	public void preLoad() {
	}
	@Override
	public void setContext(Context context) {
	}

}
