/*
 * Carries one user's account and game data: identifiers, gold, two game levels, login day and
 * streak, rename count, nickname and title, vigor with its update time, score, version, phone
 * number, rank and an increment score. It has no logic of its own. Values enter through the full
 * constructor or the setters, and leave through the getters or toString.
 */
package com.dralelix.primenglish.model;

import java.io.Serializable;

/**
 * 用于封装用户信息
 */
public class UserInfo implements Serializable{
    private String oid;
    private String deviceId;
    private int gold;
    private int gameLevel1;
    private int gameLevel2;
    /**
     * Kept as a String; the class neither parses nor checks its format, and the same holds for
     * vigorUpdateTime.
     */
    private String lastLoginDay;
    private int continueLoginDay;
    private int renameCount;
    private String nickName;
    private String titleName;
    private int titleLevel;
    /**
     * vigor has neither getter nor setter, so it is set only by the full constructor and read only
     * by toString.
     */
    private int vigor;
    private String vigorUpdateTime;
    private int score;
    /**
     * A plain int; nothing in this class increments or compares it.
     */
    private int version;
    //用户电话号码
    private String telNumber;
    //用户排名
    private int rank;
    //用户增量分数
    private int incrementScore;

    /**
     * Leaves every int field 0 and every String null.
     */
    public UserInfo(){}

    /**
     * Takes all eighteen fields in the order they are declared. Swapping two arguments of the same
     * type, such as gameLevel1 and gameLevel2 or rank and incrementScore, still compiles, so
     * callers must keep this order.
     */
    public UserInfo(String oid, String deviceId, int gold, int gameLevel1, int gameLevel2, String lastLoginDay, int continueLoginDay, int renameCount, String nickName, String titleName, int titleLevel, int vigor, String vigorUpdateTime, int score, int version, String telNumber, int rank, int incrementScore) {
        this.oid = oid;
        this.deviceId = deviceId;
        this.gold = gold;
        this.gameLevel1 = gameLevel1;
        this.gameLevel2 = gameLevel2;
        this.lastLoginDay = lastLoginDay;
        this.continueLoginDay = continueLoginDay;
        this.renameCount = renameCount;
        this.nickName = nickName;
        this.titleName = titleName;
        this.titleLevel = titleLevel;
        this.vigor = vigor;
        this.vigorUpdateTime = vigorUpdateTime;
        this.score = score;
        this.version = version;
        this.telNumber = telNumber;
        this.rank = rank;
        this.incrementScore = incrementScore;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGameLevel1() {
        return gameLevel1;
    }

    public void setGameLevel1(int gameLevel1) {
        this.gameLevel1 = gameLevel1;
    }

    public int getGameLevel2() {
        return gameLevel2;
    }

    public void setGameLevel2(int gameLevel2) {
        this.gameLevel2 = gameLevel2;
    }

    public String getLastLoginDay() {
        return lastLoginDay;
    }

    public void setLastLoginDay(String lastLoginDay) {
        this.lastLoginDay = lastLoginDay;
    }

    public int getContinueLoginDay() {
        return continueLoginDay;
    }

    public void setContinueLoginDay(int continueLoginDay) {
        this.continueLoginDay = continueLoginDay;
    }

    public int getRenameCount() {
        return renameCount;
    }

    public void setRenameCount(int renameCount) {
        this.renameCount = renameCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * titleName can be set here or by the constructor but has no getter; toString is its only
     * reader.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getTitleLevel() {
        return titleLevel;
    }

    public void setTitleLevel(int titleLevel) {
        this.titleLevel = titleLevel;
    }

    /**
     * A setter only, like setTitleName; the value is read back only through toString.
     */
    public void setVigorUpdateTime(String vigorUpdateTime) {
        this.vigorUpdateTime = vigorUpdateTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Stored as given; nothing here adds it to score or keeps the two in step.
     */
    public int getIncrementScore() { return incrementScore; }

    public void setIncrementScore(int incrementScore) { this.incrementScore = incrementScore; }

    /**
     * Prints every field, including those without getters, so it is the one place where vigor,
     * titleName and vigorUpdateTime can be read.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "oid='" + oid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", gold=" + gold +
                ", gameLevel1=" + gameLevel1 +
                ", gameLevel2=" + gameLevel2 +
                ", lastLoginDay='" + lastLoginDay + '\'' +
                ", continueLoginDay=" + continueLoginDay +
                ", renameCount=" + renameCount +
                ", nickName='" + nickName + '\'' +
                ", titleName='" + titleName + '\'' +
                ", titleLevel=" + titleLevel +
                ", vigor=" + vigor +
                ", vigorUpdateTime='" + vigorUpdateTime + '\'' +
                ", score=" + score +
                ", version=" + version +
                ", telNumber='" + telNumber + '\'' +
                ", rank=" + rank +
                ", incrementScore=" + incrementScore +
                '}';
    }



}
