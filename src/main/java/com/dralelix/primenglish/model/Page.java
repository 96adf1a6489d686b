/*
 * One book page: its image file name and the touchable tracks on it.
 */
package com.dralelix.primenglish.model;

import java.util.List;

/**
 * 课本的一页：图片文件名和可点读的区域
 */
public class Page {
    public String pageName;
    /**
     * Each track carries an mp3 name and start and end seconds that ClickReadActivity plays.
     */
    public List<Track> track;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<Track> getTrack() {
        return track;
    }

    public void setTrack(List<Track> track) {
        this.track = track;
    }
}
