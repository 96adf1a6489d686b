/*
 * Lists the books of the user's chosen publisher in a grid and opens the study menu, about and
 * feedback screens. The grid starts empty and is filled in each onResume from EngResManager. When
 * memory holds no data it is reloaded from the cached JSON first, so a publisher change made
 * elsewhere shows on return.
 */
package com.dralelix.primenglish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.brinotia.base.activity.AboutActivity;
import com.brinotia.base.activity.FeedbackActivity;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.adapter.BookItemAdapter;
import com.dralelix.primenglish.cache.JsonSharedPFileUtil;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.presenter.MainActivityPresenter;
import com.dralelix.primenglish.presenter.base.PresenterBaseActivity;
import com.dralelix.primenglish.presenter.interfaces.IMainActivityView;
import com.dralelix.primenglish.service.EngResManager;

/**
 * 首页：当前课本版本的课本，进入学习菜单、关于和意见反馈
 */
public class MainActivity extends PresenterBaseActivity<IMainActivityView, MainActivityPresenter>
        implements IMainActivityView {

    private BookItemAdapter bookAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected MainActivityPresenter createPresenter() {
        return new MainActivityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No data yet; onResume supplies the list.
        bookAdapter = new BookItemAdapter(this, null);
        GridView gvBooks = findViewById(R.id.gv_books);
        gvBooks.setAdapter(bookAdapter);
        // 点课本：记下它的年级，进入学习菜单
        gvBooks.setOnItemClickListener((parent, view, position, id) -> {
            BookInfo book = (BookInfo) bookAdapter.getItem(position);
            EngResManager.getInstance().setUserGradeKey(this, book.gradeKey);
            startToActivity(StudyMenuActivity.class);
        });
    }

    /**
     * 当前所选出版社的课本，来自缓存的课本目录
     */
    @Override
    protected void onResume() {
        super.onResume();
        EngResManager engResManager = EngResManager.getInstance();
        // In-memory data can be absent, e.g. after the process was recreated, so the cached copy
        // fills it before books are looked up.
        if (engResManager.getResEnglish() == null) {
            engResManager.setResEnglish(JsonSharedPFileUtil.getCacheResEnglishData(this));
        }
        bookAdapter.update(engResManager.getPublishBooks(engResManager.getUserPublishKey(this)));
    }

    @Override
    public void setCurrentItem(int currentItem) {
        GridView gvBooks = findViewById(R.id.gv_books);
        // Scrolls the grid to the given position; it is part of the view interface the presenter
        // uses.
        gvBooks.setSelection(currentItem);
    }

    /**
     * The View argument fits the click-handler signature and is not used.
     */
    public void openStudyMenu(View v) {
        startToActivity(StudyMenuActivity.class);
    }

    public void openAbout(View v) {
        startToActivity(AboutActivity.class);
    }

    public void openFeedback(View v) {
        startToActivity(FeedbackActivity.class);
    }
}
