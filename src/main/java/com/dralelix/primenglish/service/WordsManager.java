/*
 * Loads the word list for the user's current publisher and grade from a JSON cache and regroups
 * words into per-unit lists. getCurBookWordInfo reads the two keys from EngResManager, fetches the
 * cached JSON and parses it; getCurBookWords unwraps the words from that result. getWordsUnitList
 * then builds WordUnit objects from any word list.
 */
package com.dralelix.primenglish.service;

import android.content.Context;

import com.dralelix.primenglish.cache.JsonSharedPFileUtil;
import com.dralelix.primenglish.model.Word;
import com.dralelix.primenglish.model.WordInfo;
import com.dralelix.primenglish.model.WordUnit;
import com.dralelix.primenglish.server.parse.ParseUtil;
import com.brinotia.base.util.BaseListUtil;

import java.util.ArrayList;
import java.util.List;

public class WordsManager {

    public static List<Word> getCurBookWords(Context context) {
        WordInfo wordInfo = getCurBookWordInfo(context);
        return wordInfo == null? null:wordInfo.getWords();
    }

    public static WordInfo getCurBookWordInfo(Context context) {
        String publishKey = EngResManager.getInstance().getUserPublishKey(context);
        String gradeKey = EngResManager.getInstance().getUserGradeKey(context);

        // The cache key joins KEY_WORD, then the grade key, then the publisher key, so whatever
        // wrote the entry must use the same order.
        String wordJson = JsonSharedPFileUtil.getJsonValue(context,JsonSharedPFileUtil.KEY_WORD + gradeKey + publishKey,String.class,"");

        WordInfo wordInfo = null;
        // A missing entry comes back as an empty string. Any parse failure is caught, and the
        // method returns null.
        try {
            wordInfo = ParseUtil.parseWordList(wordJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wordInfo;
    }


    public static List<WordUnit> getWordsUnitList(List<Word> wordList, boolean isAccumlation) {
        // Null or empty input gives null, not an empty list.
        if (BaseListUtil.isEmpty(wordList)) return null;

        List<WordUnit> unitList = new ArrayList<>();

        // Units are created in the order their ids first appear among the words.
        for (Word word : wordList) {
            boolean isUnitContained = false;
            for (WordUnit unit : unitList) {
                if (unit.getUnitId() == word.getUnitId()) {
                    isUnitContained = true;
                    break;
                }
            }
            if (!isUnitContained) {
                WordUnit unit = new WordUnit();
                unit.setUnitId(word.getUnitId());
                unitList.add(unit);
            }

            // Each word goes into the unit with its own id. When isAccumlation is true, it also
            // goes into every unit already in the list with a larger id. For words of units 1, 2,
            // 1 in that order, unit 2 ends up holding the second unit-1 word but not the first.
            for (WordUnit unit : unitList) {
                if (unit.getWordList() == null) {
                    unit.setWordList(new ArrayList<Word>());
                }
                if (word.getUnitId() == unit.getUnitId()) {
                    unit.getWordList().add(word);
                } else if (word.getUnitId() < unit.getUnitId() && isAccumlation) {
                    unit.getWordList().add(word);
                }
            }
        }
        //添加全部生词列表
        WordUnit unit = new WordUnit();
        // A final unit with id -1 comes after all real units and holds every input word in input
        // order.
        unit.setUnitId(-1);
        unit.setWordList(new ArrayList<Word>());
        for (Word word : wordList) {
            unit.getWordList().add(word);
        }
        unitList.add(unit);

        return unitList;
    }
}
