/*
 * Concrete choice test whose question is a word's Chinese meaning and whose options are English
 * spellings from the same unit.
 */
package com.dralelix.primenglish.activity;

import com.dralelix.primenglish.model.QuI;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.emun.StudyType;

import java.util.ArrayList;
import java.util.List;

/**
 * 中文选词测试: 题目是中文意思, 从本单元的英文单词里选
 */
public class ChineseEngTestActivity extends ChoiceTestActivity {

    public ChineseEngTestActivity() {
        super("中文选词", "请根据中文选择正确的英语单词", StudyType.CHINESE_ENG);
    }

    @Override
    protected QuI makeQuestion(Word word, List<Word> unitWords) {
        // Every unit word, including the target, goes into the pool. makeQuI drops the answer,
        // blanks and duplicates, so a unit with fewer than four distinct spellings gives null and
        // the word is skipped.
        List<String> others = new ArrayList<>();
        for (Word other : unitWords) {
            others.add(other.getWord());
        }
        return makeQuI(word, meaning(word), word.getWord(), others);
    }
}
