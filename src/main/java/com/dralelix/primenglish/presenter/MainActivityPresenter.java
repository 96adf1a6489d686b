package com.dralelix.primenglish.presenter;

import com.dralelix.primenglish.presenter.base.BasePresenter;
import com.dralelix.primenglish.presenter.interfaces.IMainActivityView;

/**
 * Presenter for the main screen with no behaviour beyond what BasePresenter provides.
 */
public class MainActivityPresenter extends BasePresenter<IMainActivityView> {
}
