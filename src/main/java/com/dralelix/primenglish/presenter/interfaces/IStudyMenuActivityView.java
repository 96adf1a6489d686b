/*
 * View contract through which a presenter drives dialogs, toasts, list and data refreshes and
 * per-book download state, and reaches the hosting Activity.
 */
package com.dralelix.primenglish.presenter.interfaces;

import android.app.Activity;

import com.dralelix.primenglish.presenter.base.IBaseView;

public interface IStudyMenuActivityView extends IBaseView {

    void showNoWordsDialog();

    void beginSelectPublisher();

    void updateWordListUi();

    Activity getActivity();

    void loadingDialog(boolean show);

    void showDownloadDialog();

    void updateDownUi(String bookKey, int state, boolean isShowError);

    void showDownloadBtnState(boolean enabled);

    void updateDatas();

    void showToast(boolean isLong, String msg);

}
