/*
 * Builds English-to-Chinese multiple-choice questions for ChoiceTestActivity. The prompt is the
 * word, with its course spelling on a second line when course data exists, and the correct answer
 * is its meaning.
 */
package com.dralelix.primenglish.activity;

import com.dralelix.primenglish.model.QuI;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.emun.StudyType;

import java.util.ArrayList;
import java.util.List;

/**
 * 英文选意测试: 题目是英文单词(有课程时带音标), 从本单元单词的中文意思里选
 */
public class EngChineseTestActivity extends ChoiceTestActivity {

    public EngChineseTestActivity() {
        super("英文选意", "请根据英语单词选择正确的中文意思", StudyType.ENG_CHINESE);
    }

    @Override
    protected QuI makeQuestion(Word word, List<Word> unitWords) {
        List<String> others = new ArrayList<>();
        // Every unit word's meaning goes into the pool of choices handed to makeQuI.
        for (Word other : unitWords) {
            others.add(meaning(other));
        }
        String question = word.getCourseWords() == null ? word.getWord() : word.getWord() + "\n" + word.getCourseWords().getSpell();
        return makeQuI(word, question, meaning(word), others);
    }
}
