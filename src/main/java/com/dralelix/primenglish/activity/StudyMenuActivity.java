/*
 * Shows the current book, its word count and download state, and the study types. The presenter
 * owns the data (bookInfo, studyTypes, wordList) and reaches the screen through the view
 * interface. Grid clicks and the click-read button both go to the presenter's doItemClick by
 * position. Changing the book runs a grade dialog, then a publisher dialog, saves both keys and
 * asks the presenter to reload. Download progress arrives as integer states through updateDownUi,
 * which updates both the book's stored state and the shared download dialog.
 */
package com.dralelix.primenglish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.adapter.StudyMenuAdapter;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.model.GradeInfo;
import com.dralelix.primenglish.presenter.StudyMenuActivityPresenter;
import com.dralelix.primenglish.presenter.base.PresenterBaseActivity;
import com.dralelix.primenglish.presenter.interfaces.IStudyMenuActivityView;
import com.dralelix.primenglish.service.EngResManager;
import com.dralelix.primenglish.view.dialog.DownLoadDialogUtil;
import com.dralelix.primenglish.view.dialog.SelectGradeDialogUtil;
import com.dralelix.primenglish.view.dialog.SelectPublishDialogUtil;

/**
 * 学习菜单：当前课本、点读入口和四种学习类型；没有选过课本时先选年级和课本
 */
public class StudyMenuActivity extends PresenterBaseActivity<IStudyMenuActivityView, StudyMenuActivityPresenter>
        implements IStudyMenuActivityView {

    private StudyMenuAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_studymenu;
    }

    @Override
    protected StudyMenuActivityPresenter createPresenter() {
        return new StudyMenuActivityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new StudyMenuAdapter(this, null);
        GridView gvStudy = findViewById(R.id.gv_study);
        gvStudy.setAdapter(adapter);
        gvStudy.setOnItemClickListener((parent, view, position, id) -> getPresenter().doItemClick(position));
        // Loads the resource data through the presenter once the adapter is ready to receive it.
        getPresenter().getEngResData();
    }

    /**
     * 点读
     */
    public void openClickRead(View v) {
        // Uses the presenter's click-read position, so this button and the grid share one click
        // path.
        getPresenter().doItemClick(getPresenter().POS_CLICKREAD);
    }

    /**
     * 换课本
     */
    public void changeBook(View v) {
        beginSelectPublisher();
    }

    @Override
    public void beginSelectPublisher() {
        // The publisher dialog opens only after a grade is picked and is limited to that grade's
        // key. Picking a book stores the publisher and grade keys before initData, so the reload
        // reads the new choice.
        SelectGradeDialogUtil.getInstance().showGradeSelectDialog(this, gradeInfo ->
                SelectPublishDialogUtil.getInstance().showPublishSelectDialog(this, gradeInfo.getKey(), bookInfo -> {
                    EngResManager.getInstance().setUserPublishKey(this, bookInfo.publisherKey);
                    EngResManager.getInstance().setUserGradeKey(this, bookInfo.gradeKey);
                    getPresenter().initData();
                }));
    }

    @Override
    public void updateDatas() {
        BookInfo bookInfo = getPresenter().bookInfo;
        // A grade key with no match gives an empty grade name instead of failing.
        GradeInfo grade = EngResManager.getInstance().getGrade(bookInfo.gradeKey);
        TextView tvBook = findViewById(R.id.tv_book);
        tvBook.setText(bookInfo.publisher + " " + (grade == null ? "" : grade.getName()));
        Glide.with(this).load(bookInfo.getDefPostUrl()).into((ImageView) findViewById(R.id.iv_book));
        adapter.update(getPresenter().studyTypes);
        // The download state comes from the book itself, so the label is right before any download
        // update arrives.
        showDownState(bookInfo.downloaded);
    }

    @Override
    public void updateWordListUi() {
        TextView tvWords = findViewById(R.id.tv_words);
        // A null word list counts as zero.
        int count = getPresenter().wordList == null ? 0 : getPresenter().wordList.size();
        tvWords.setText("本书单词：" + count + " 个");
    }

    @Override
    public void loadingDialog(boolean show) {
        if (show) {
            showLoadingDialog();
        } else {
            disMissLoadingDialog();
        }
    }

    @Override
    public void showNoWordsDialog() {
        AiwordDialog.showTipDialog(this, getString(R.string.dialog_title), "当前课本还没有单词，请稍后再试");
    }

    @Override
    public void showToast(boolean isLong, String msg) {
        if (isLong) {
            ToastUtil.showSystemLongToast(this, msg);
        } else {
            ToastUtil.showSystemShortToast(this, msg);
        }
    }

    @Override
    public void showDownloadDialog() {
        // 每次开始下载都会新建弹窗，先关掉正在显示的那个
        DownLoadDialogUtil.getInstance().dismissDialog();
        DownLoadDialogUtil.getInstance().showDownLoadDialog(this, new DownLoadDialogUtil.DialogBtnOnClickListener() {
            @Override
            public void onSubmit() {
                // 下载中再点则暂停，暂停后再点继续
                getPresenter().beginDownload(false);
            }

            @Override
            public void onCancel() {
                DownLoadDialogUtil.getInstance().dismissDialog();
            }
        });
    }

    @Override
    public void updateDownUi(String bookKey, int state, boolean isShowError) {
        BookInfo bookInfo = getPresenter().bookInfo;
        // Updates for a different book, e.g. one chosen before a book change, are dropped.
        if (bookInfo == null || !bookInfo.getKey().equals(bookKey)) {
            return;
        }
        // Stores the state on the book so later updateDatas calls show it.
        bookInfo.downloaded = state;
        String detail = showDownState(state);
        // Stopped states offer continue and all others offer pause; e.g. state 45 gives "已下载 45%"
        // and a pause button.
        String btnText = state == BookInfo.DOWNLOAD_PAUSE || state == BookInfo.DOWNLOAD_ERROR
                || state == BookInfo.DOWNLOAD_UNZIP_ERROR ? "继续" : "暂停";
        DownLoadDialogUtil.getInstance().updateData(state, detail, btnText);
    }

    private String showDownState(int state) {
        String text;
        // Named states are checked before state > 0, so a positive one is never read as a
        // percentage. Other positive values are percentages, and zero or other negatives show not
        // downloaded.
        if (state == BookInfo.DOWNLOAD_OVER) {
            text = "已下载";
        } else if (state == BookInfo.DOWNLOAD_READY) {
            text = "开始下载...";
        } else if (state == BookInfo.DOWNLOAD_PAUSE) {
            text = "已暂停下载";
        } else if (state == BookInfo.DOWNLOAD_ERROR) {
            text = "下载出错，请重试";
        } else if (state == BookInfo.DOWNLOAD_UNZIP_ERROR) {
            text = "解压出错，请重试";
        } else if (state > 0) {
            text = "已下载 " + state + "%";
        } else {
            text = "未下载";
        }
        TextView tvDownload = findViewById(R.id.tv_download);
        tvDownload.setText(text);
        // Returned so the download dialog shows the same text as the label.
        return text;
    }

    @Override
    public void showDownloadBtnState(boolean enabled) {
        Button btnClickRead = findViewById(R.id.btn_clickread);
        // Enables or disables the click-read button.
        btnClickRead.setEnabled(enabled);
    }
}
