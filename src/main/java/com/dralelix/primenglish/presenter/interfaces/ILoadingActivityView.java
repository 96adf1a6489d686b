/*
 * View contract with one callback, startToMain, for its presenter.
 */
package com.dralelix.primenglish.presenter.interfaces;

import com.dralelix.primenglish.presenter.base.IBaseView;

public interface ILoadingActivityView extends IBaseView {

    void startToMain();
}
