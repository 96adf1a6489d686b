/*
 * Mutable description of an audio clip to play: its source, a type code, a repeat interval and an
 * optional pitch, tempo and start offset.
 */
package com.brinotia.base.model;

public class PlayingMusic {
    private int type;
    private String audio;//音乐
    private int interval;//重复周期
    private float pitch;//音调
    private float tempo;//节奏
    private int start;//开始播放起点

    /**
     * Pitch, tempo and start stay at zero, since Java gives unset numeric fields that default.
     */
    public PlayingMusic(int type, String audio, int interval) {
        this.type = type;
        this.audio = audio;
        this.interval = interval;
    }

    /**
     * Sets a start point but leaves pitch and tempo at zero.
     */
    public PlayingMusic(int type, String audio, int interval, int start) {
        this.type = type;
        this.audio = audio;
        this.interval = interval;
        this.start = start;
    }

    /**
     * Sets pitch and tempo but leaves start at zero, so no single constructor sets all three; use
     * setStart afterwards if needed.
     */
    public PlayingMusic(int type, String audio, int interval, float pitch, float tempo) {
        this.type = type;
        this.audio = audio;
        this.interval = interval;
        this.pitch = pitch;
        this.tempo = tempo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
