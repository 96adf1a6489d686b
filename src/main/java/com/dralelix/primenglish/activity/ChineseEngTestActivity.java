package com.dralelix.primenglish.activity;

import com.dralelix.primenglish.R;

/**
 * 中文选词测试
 */
public class ChineseEngTestActivity extends AppBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_test_choice;
    }
}
