/*
 * Mutable record handed to play listeners. In the engine's reports, Param2 holds one of the
 * PLAYER_ state codes, Param3 and Param4 hold the current position and the total duration, and
 * Param5 holds the MediaPlayer error code. PlayEngine never sets Param1, and every report reuses
 * one instance.
 */
package com.brinotia.base.player.engine;

public class PlayerEvent {

	/**
	 * State codes run consecutively, each one more than the previous, from 0 for closed to 8 for
	 * error.
	 */
	public static final int PLAYER_CLOSED = 0; // closed
	public static final int PLAYER_CONNECTING = PLAYER_CLOSED + 1; // connecting
	public static final int PLAYER_BUFFERING = PLAYER_CONNECTING + 1; // buffering
	public static final int PLAYER_PLAYING = PLAYER_BUFFERING + 1; // playing
	public static final int PLAYER_PAUSED = PLAYER_PLAYING + 1; // pause
	public static final int PLAYER_STOPPED = PLAYER_PAUSED + 1; // stop
	public static final int PLAYER_END = PLAYER_STOPPED + 1; // end
	public static final int PLAYER_SEEKING = PLAYER_END + 1; // seeking
	public static final int PLAYER_ERROR = PLAYER_SEEKING + 1; // error
	
	public int Param1;
	public int Param2;
	public int Param3;
	public int Param4;
	public int Param5;
	
	@Override
	public String toString() {
		return "PlayerEvent [Param1=" + Param1 + ", Param2=" + Param2
				+ ", Param3=" + Param3 + ", Param4=" + Param4 + ", Param5="
				+ Param5 + "]";
	}
	public int getParam1() {
		return Param1;
	}
	public void setParam1(int param1) {
		Param1 = param1;
	}
	public int getParam2() {
		return Param2;
	}
	public void setParam2(int param2) {
		Param2 = param2;
	}
	public int getParam3() {
		return Param3;
	}
	public void setParam3(int param3) {
		Param3 = param3;
	}
	public int getParam4() {
		return Param4;
	}
	public void setParam4(int param4) {
		Param4 = param4;
	}
	public int getParam5() {
		return Param5;
	}
	public void setParam5(int param5) {
		Param5 = param5;
	}
	
	
}
