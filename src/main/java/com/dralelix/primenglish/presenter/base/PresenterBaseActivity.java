/*
 * Activity base that gets its presenter from createPresenter, attaches itself as the view, and
 * detaches it in onDestroy, so the presenter holds the view only from onCreate to onDestroy.
 * Subclasses must implement V, because this is cast to V when attaching.
 */
package com.dralelix.primenglish.presenter.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dralelix.primenglish.activity.AppBaseActivity;

public abstract class PresenterBaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends AppBaseActivity implements IBaseView {

    private P presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so getPresenter already returns an attached presenter while
        // the inherited onCreate runs.
        initPerSenter();

        super.onCreate(savedInstanceState);
    }

    private void initPerSenter() {
        if (this.presenter == null){
            this.presenter = createPresenter();
        }
        if (this.presenter == null){
            throw new NullPointerException("presenter 不能为空!");
        } else {
            this.presenter.attachView((V)this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null){
            this.presenter.detachView();
        }
    }

    protected abstract P createPresenter();

    public P getPresenter(){
        return presenter;
    }
}
