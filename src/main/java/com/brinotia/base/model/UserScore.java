/*
 * Mutable record of one user's score and activity, keyed by uid, with no logic beyond getters and
 * setters. Most tracked actions pair a last-time Date with a running count: login, video, read and
 * share. Like has a date but no count. The cpa string pairs with lastCpa, and cpd and likeApp are
 * plain strings. Nothing here validates, increments or links fields, so keeping a date and its
 * count consistent is the caller's job.
 */
package com.brinotia.base.model;

import java.util.Date;

public class UserScore {

    private String uid;
    /**
     * Each last-action Date stays null until set. Getters return the stored Date object itself, so
     * changing a returned Date changes this record too.
     */
    private Date lastLogin;
    private Date lastShare;
    private Date lastLike;
    private Date lastVideo;
    /**
     * Counts start at zero, and setters accept any int, including negatives.
     */
    private int score;
    private int loginAmount;
    private int videoAmount;

    private Date lastRead;
    private int readAmount;
    private int shareAmount;

    /**
     * Stored as plain strings; nothing in this class reads or interprets their content.
     */
    private String cpd;
    private String cpa;
    /**
     * Set independently of cpa, so the two can disagree unless the caller updates both.
     */
    private Date lastCpa;

    /**
     * Free string, unrelated to lastLike, which is only a date.
     */
    private String likeApp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Date lastLogin) {
        this.lastLogin = lastLogin;
    }

    public Date getLastShare() {
        return lastShare;
    }

    public void setLastShare(Date lastShare) {
        this.lastShare = lastShare;
    }

    public Date getLastLike() {
        return lastLike;
    }

    public void setLastLike(Date lastLike) {
        this.lastLike = lastLike;
    }

    public Date getLastVideo() {
        return lastVideo;
    }

    public void setLastVideo(Date lastVideo) {
        this.lastVideo = lastVideo;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLoginAmount() {
        return loginAmount;
    }

    public void setLoginAmount(int loginAmount) {
        this.loginAmount = loginAmount;
    }

    public int getVideoAmount() {
        return videoAmount;
    }

    public void setVideoAmount(int videoAmount) {
        this.videoAmount = videoAmount;
    }

    public Date getLastRead() {
        return lastRead;
    }

    public void setLastRead(Date lastRead) {
        this.lastRead = lastRead;
    }

    public int getReadAmount() {
        return readAmount;
    }

    public void setReadAmount(int readAmount) {
        this.readAmount = readAmount;
    }

    public int getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(int shareAmount) {
        this.shareAmount = shareAmount;
    }

    public String getCpd() {
        return cpd;
    }

    public void setCpd(String cpd) {
        this.cpd = cpd;
    }

    public String getCpa() {
        return cpa;
    }

    public void setCpa(String cpa) {
        this.cpa = cpa;
    }

    public Date getLastCpa() {
        return lastCpa;
    }

    public void setLastCpa(Date lastCpa) {
        this.lastCpa = lastCpa;
    }

    public String getLikeApp() {
        return likeApp;
    }

    public void setLikeApp(String likeApp) {
        this.likeApp = likeApp;
    }
}
