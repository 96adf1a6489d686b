/*
 * One row of the words table in course.db, with a getter and setter for each column.
 */
package com.dralelix.primenglish.model;

import java.io.Serializable;

/**
 * 课程库 course.db 里一个单词的课程信息
 */
public class CWords implements Serializable {
    public int id;
    public int category;
    public int unit;
    public String name;
    public String description;
    /**
     * Spelling shown under the word in the English-to-Chinese test.
     */
    public String spell;
    /**
     * Several example sentences joined by "##"; the sentence test splits on it and takes the first
     * one that contains the word.
     */
    public String sentence;
    /**
     * option1 to option3 are the alternatives offered alongside the word in the sentence test.
     */
    public String option1;
    public String option2;
    public String option3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }
}
