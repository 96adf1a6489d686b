/*
 * Base activity that binds ButterKnife fields after the parent onCreate and unbinds them in
 * onDestroy.
 */
package com.dralelix.primenglish.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brinotia.base.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * App 界面的基类：内容布局设置后绑定 ButterKnife 的控件
 */
public abstract class AppBaseActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the current layout, so this call must come after
        // super.onCreate.
        unbinder = ButterKnife.bind(this);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before bind ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
