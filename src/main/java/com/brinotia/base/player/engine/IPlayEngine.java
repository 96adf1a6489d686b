/*
 * Declares the contract for a media playback engine: callers give it a context, listener, url and
 * optional surface, then drive play, pause, stop and seek, and read times and state.
 */
package com.brinotia.base.player.engine;

import android.content.Context;
import android.view.SurfaceView;

public interface IPlayEngine {

	/**
	 * Message code that the engine uses to schedule its next periodic progress report.
	 */
	int PLAYEVENT_PLAY = 100;

	/** 播放器初始化 */
	void setContext(Context context);

	void setEventListener(IPlayEventListener eventListener);

	/** 播放操作 */
	void play();

	void play(int position);

	void start();

	void pause();

	void stop();

	void release();

	void destroy();

	/**
	 * 资源预加载
	 */
	void preLoad();

	/**
	 * 获取播放状态
	 */
	int getPlayState();

	/**
	 * 判断是否在播放
	 */
	boolean isPlaying();

	/**
	 * 设置播放地址
	 */
	void setPlayUrl(String playUrl);

	String getPlayUrl();

	void setSurfaceView(SurfaceView surfaceView);

	int getCurrentTime();

	int getTotalTime();

	void pasueOrStart();
	
	boolean isPause();
	int seekTime(int progress);

}
