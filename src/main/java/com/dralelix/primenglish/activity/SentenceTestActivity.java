package com.dralelix.primenglish.activity;

import com.dralelix.primenglish.model.CWords;
import com.dralelix.primenglish.model.QuI;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.emun.StudyType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 句子填空测试: 题目是课程例句挖掉这个单词(下面一行是中文意思), 从单词和课程的三个备选里选
 */
public class SentenceTestActivity extends ChoiceTestActivity {

    public SentenceTestActivity() {
        super("句子填空", "请选择正确的英语单词填入句子", StudyType.SENTENCE_FULL);
    }

    @Override
    protected QuI makeQuestion(Word word, List<Word> unitWords) {
        CWords cWords = word.getCourseWords();
        // A word without course data has no sentence, so no question is made.
        if (cWords == null) return null;
        String name = word.getWord();
        //取第一个含有这个单词的例句(不分大小写), 单词换成等长的下划线
        for (String sentence : cWords.getSentence().split("##")) {
            // Locale.ROOT keeps matching independent of the device language. This is a substring
            // match, so "cat" also matches inside "category".
            int pos = sentence.toLowerCase(Locale.ROOT).indexOf(name.toLowerCase(Locale.ROOT));
            if (pos < 0) continue;
            StringBuilder blank = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                blank.append("_");
            }
            String question = sentence.substring(0, pos) + blank + sentence.substring(pos + name.length()) + "\n" + meaning(word);
            // The right answer is the word. The three course options are the alternatives.
            return makeQuI(word, question, name, Arrays.asList(cWords.getOption1(), cWords.getOption2(), cWords.getOption3()));
        }
        return null;
    }
}
