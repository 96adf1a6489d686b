package com.dralelix.primenglish.activity;

import com.dralelix.primenglish.R;

/**
 * 英文选意测试
 */
public class EngChineseTestActivity extends AppBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_test_choice;
    }
}
