/*
 * The word list of one book, as a plain field with accessors.
 */
package com.dralelix.primenglish.model;

import java.util.List;

/**
 * 一本课本的单词表
 */
public class WordInfo {
    public List<Word> words;

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }
}
