/*
 * View contract that lets a presenter set the current item index and reach the hosting Activity.
 */
package com.dralelix.primenglish.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primenglish.presenter.base.IBaseView;

public interface IMainActivityView extends IBaseView {
    void setCurrentItem(int currentItem);

    Activity getActivity();
}
