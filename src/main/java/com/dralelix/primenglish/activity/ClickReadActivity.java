/*
 * Shows the current book's pages in a ViewPager and plays the recording of a touched region.
 * onCreate resolves the user's book to its resource URL and page list and hands them to the page
 * adapter, whose pages call back into onTrackTouched. Each touch starts playback at the track
 * start and posts stopReading for the track's length. stopReading is the one path that cancels
 * that post, stops the player and clears the highlight, so a new touch, the timer and onPause all
 * end playback the same way.
 */
package com.dralelix.primenglish.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.model.PlayingMusic;
import com.brinotia.base.util.MyPlayer;
import com.brinotia.base.util.ToastUtil;
import com.dralelix.primenglish.R;
import com.dralelix.primenglish.adapter.ClickReadPageAdapter;
import com.dralelix.primenglish.model.BookDetail;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.model.Track;
import com.dralelix.primenglish.service.BookResManager;
import com.dralelix.primenglish.service.EngResManager;
import com.dralelix.primenglish.view.ClickReadView;
import com.dralelix.primenglish.view.dialog.UnitMenuDialogUtil;

/**
 * 点读：翻看课本的页，点一个区域播放它那一段录音并高亮该区域
 */
public class ClickReadActivity extends AppBaseActivity implements ClickReadView.ClickReadViewCallBack {

    //是否显示点读区域的框
    public static boolean bgFlag = true;

    private ViewPager vpPages;
    private BookDetail bookDetail;
    private String resUrl;
    private ClickReadView readingView;
    /**
     * Kept as one instance because removeCallbacks matches by identity, and a fresh method
     * reference would not cancel the pending stop.
     */
    private final Runnable stopReading = this::stopReading;

    @Override
    protected int getContentView() {
        return R.layout.activity_clickread;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpPages = findViewById(R.id.vp_pages);
        BookInfo book = EngResManager.getInstance().getUserCurBooks(this);
        // A missing book leaves bookDetail null, so the check below covers it too, and book is
        // non-null past that point.
        if (book != null) {
            resUrl = book.getDefResUrl();
            bookDetail = BookResManager.getBookDetail(resUrl);
        }
        if (bookDetail == null) {
            ToastUtil.showSystemLongToast(this, "课本明细异常，请重试");
            return;
        }
        setHeaderText(book.publisher);
        vpPages.setAdapter(new ClickReadPageAdapter(this, resUrl, this, bookDetail.getPage()));
    }

    @Override
    public void onTrackTouched(ClickReadView view, MotionEvent event, Track track) {
        // Ends any earlier playback first, cancelling its pending stop and clearing the highlight
        // on the old view, which may be on another page.
        stopReading();
        readingView = view;
        view.showReadingTrack(track);
        String path = BookResManager.getBookMusicPath(this, resUrl, track.getMp3name());
        // Track times are in seconds; e.g. start 2.5 and end 4.0 play from 2500 ms and stop 1500
        // ms later.
        int startMs = (int) (track.getTrackAustart() * 1000);
        player.play(new PlayingMusic(MyPlayer.Type.STORAGE, path, 0, startMs), null);
        // 播到这一段的结束时间就停
        vpPages.postDelayed(stopReading, (long) ((track.getTrackAuend() - track.getTrackAustart()) * 1000));
    }

    private void stopReading() {
        vpPages.removeCallbacks(stopReading);
        player.stop();
        if (readingView != null) {
            readingView.showReadingTrack(null);
            readingView = null;
        }
    }

    /**
     * 显示或隐藏点读框
     */
    public void switchFrame(View v) {
        bgFlag = !bgFlag;
        // Only the children currently attached to the pager are redrawn here.
        for (int i = 0; i < vpPages.getChildCount(); i++) {
            vpPages.getChildAt(i).invalidate();
        }
    }

    /**
     * 单元目录，选中后跳到该页
     */
    public void showUnitMenu(View v) {
        // 目录的页码从 1 开始，对应第 page - 1 个页面
        UnitMenuDialogUtil.getInstance().showUnitMenuDialog(this,
                catalogue -> vpPages.setCurrentItem(catalogue.getPage() - 1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sound and the pending stop when the screen leaves the foreground.
        stopReading();
    }
}
