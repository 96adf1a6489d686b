package com.dralelix.primenglish.activity;

import com.dralelix.primenglish.R;

/**
 * 句子填空测试
 */
public class SentenceTestActivity extends AppBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_test_choice;
    }
}
