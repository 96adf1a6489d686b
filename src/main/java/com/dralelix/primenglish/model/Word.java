/*
 * Holds a vocabulary word, its translation and its unit id. Once CourseDAO.makeWordsCourse finds a
 * course row whose name equals the word, it also holds that row as a CWords.
 */
package com.dralelix.primenglish.model;

import java.io.Serializable;

public class Word implements Serializable {

    public String word;
    public String translate;
    public int unitId; //单词对应的unitID

    /**
     * Stays null for words kept only for their translation. Serializing a Word with this field set
     * needs CWords to be Serializable too.
     */
    public CWords courseWords;//单词对应的课程信息

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public CWords getCourseWords() {
        return courseWords;
    }

    public void setCourseWords(CWords courseWords) {
        this.courseWords = courseWords;
    }

    @Override
    public String toString() {
        return "Word{" +
                "word='" + word + '\'' +
                ", translate='" + translate + '\'' +
                ", unitId=" + unitId +
                ", cWords=" + courseWords +
                '}';
    }
}
