/*
 * One multiple-choice question built by the choice tests through makeQuI.
 */
package com.dralelix.primenglish.model;

import java.util.List;

/**
 * 一道选择题：题目、对应单词、备选答案和正确答案的位置
 */
public class QuI {

    /**
     * The tested word, kept apart from the displayed prompt.
     */
    public String wordName;
    public String questionName;
    public List<String> answers;
    /**
     * Index into answers of the correct choice.
     */
    public int rightAnswerPos;
    //用户选择的答案位置
    public int userAnswerPos = -1;

    public String getWordName() {
        return wordName;
    }

    public void setWordName(String wordName) {
        this.wordName = wordName;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public int getRightAnswerPos() {
        return rightAnswerPos;
    }

    public void setRightAnswerPos(int rightAnswerPos) {
        this.rightAnswerPos = rightAnswerPos;
    }
}
