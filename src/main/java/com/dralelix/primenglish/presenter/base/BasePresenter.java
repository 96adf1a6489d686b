/*
 * Base presenter that holds its view between attachView and detachView; attachView also resets TAG
 * to the concrete subclass's simple name.
 */
package com.dralelix.primenglish.presenter.base;

public class BasePresenter<T extends IBaseView>{

    protected T mView;

    protected String TAG = "BasePresenter";

    public void attachView(T view){
        TAG = getClass().getSimpleName();
        mView = view;
    }

    public T getmView(){
        return mView;
    }

    public void detachView(){
        if(mView != null) {
            mView = null;
        }
    }
}
