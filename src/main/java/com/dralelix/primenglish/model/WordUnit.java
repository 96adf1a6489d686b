/*
 * One unit's words and test state.
 */
package com.dralelix.primenglish.model;

import java.util.List;

/**
 * 一个单元的单词；unitId 为 -1 表示全部单元，testScore 小于 0 表示还没测试
 */
public class WordUnit {

    public int unitId;
    public List<Word> wordList;
    /**
     * Starts at -1 so a unit counts as untested until a score is set.
     */
    public int testScore = -1;

    /**
     * TestResults labels -1 as all units in its result dialog and other ids as Unit n, e.g. Unit
     * 3.
     */
    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public List<Word> getWordList() {
        return wordList;
    }

    public void setWordList(List<Word> wordList) {
        this.wordList = wordList;
    }

    public int getTestScore() {
        return testScore;
    }

    public void setTestScore(int testScore) {
        this.testScore = testScore;
    }
}
