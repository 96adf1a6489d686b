package com.dralelix.primenglish.model.emun;

import java.io.Serializable;

/**
 * 跟单词有关的学习类型
 */
public enum StudyType implements Serializable {

    /**
     * Constants are passed through Bundle.putSerializable under "key_testtype", so renaming or
     * removing one breaks what receivers expect.
     */
    BOOK_CLICKREAD,//点读
    ENG_CHINESE,//英汉选意
    CHINESE_ENG,//汉英选词
    SENTENCE_FULL,//句子填空
    WORD_FULL,//单词填空
}
