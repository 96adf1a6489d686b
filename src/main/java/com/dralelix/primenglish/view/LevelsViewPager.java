/*
 * Spreads a flat run of level items over pager pages. init stores the grid geometry and the
 * listener, then installs the adapter; before that call the pager has no adapter and getPageCount
 * returns 0. The adapter derives the page count from totalItemSize and builds a new LevelPageView
 * for each page, handing it a 1-based start index and its item count. updateList changes the total
 * and notifies the adapter. Because getItemPosition returns POSITION_NONE, the pages on screen are
 * rebuilt with the new counts.
 */
package com.dralelix.primenglish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.util.L;

public class LevelsViewPager extends ViewPager {

    /**
     * Grid geometry that instantiateItem reads each time it builds a page, so a change here
     * applies only to pages created afterwards.
     */
    public int numColumns;
    public int horSpace;
    public int verSpace;
    public int itemWidth;
    public int itemHeight;
    public int totalItemSize;
    public ViewPagerAdapter pagerAdapter;
    LevelsViewPager.LevelsViewPagerListener listener;
    private Context context;

    public LevelsViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public LevelsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Calling init again replaces the adapter and the listener. The page-change listener forwards
     * only onPageSelected; the other two callbacks do nothing.
     */
    public void init(int totalItemSize, int numColumns, int itemWidth, int itemHeight, int horSpace, int verSpace, LevelsViewPagerListener listener) {
        this.totalItemSize = totalItemSize;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.listener = listener;
        this.numColumns = numColumns;
        this.horSpace = horSpace;
        this.verSpace = verSpace;
        pagerAdapter = new ViewPagerAdapter();
        setAdapter(pagerAdapter);
        setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (null != LevelsViewPager.this.listener) {
                    LevelsViewPager.this.listener.onPageSelected(position);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    public void updateList(int totalItemSize){
        this.totalItemSize = totalItemSize;
        if(null!=pagerAdapter){
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public int getPageCount(){
        return null== pagerAdapter ? 0 : pagerAdapter.getCount() ;
    }

    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * instantiateItem returns the page view itself as the key object, so an identity check is
         * enough here, and destroyItem can cast the object back to a View.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * POSITION_NONE tells ViewPager that every existing page is stale, so notifyDataSetChanged
         * destroys and re-instantiates them all.
         */
        @Override
        public int getItemPosition(Object object) {
            L.d("ViewPagerAdapter  getItemPosition object=" + object);
            return POSITION_NONE;
        }

        /**
         * Divides as doubles and rounds up so that a partial last page still counts: if
         * PAGE_ITEM_SIZE is 20, 45 items give ceil(2.25) = 3 pages, and 0 items give 0 pages.
         */
        @Override
        public int getCount() {
            // 每页 20 个关卡
            int total = (int) Math.ceil((double) totalItemSize / LevelPageView.PAGE_ITEM_SIZE);
            L.d("ViewPagerAdapter count ==" + total);
            return total;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a fresh page view on every call, with no reuse. A new view has no parent, so
            // the check below passes and the view is added.
            LevelPageView view = new LevelPageView(context, numColumns, itemWidth, itemHeight, horSpace, verSpace, listener);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            if (view.getParent() != container) {
                container.addView(view);
            }
            // The start index is 1-based: page 0 begins at 1, and page 2 begins at 2 ×
            // PAGE_ITEM_SIZE + 1.
            int startPosition = position * LevelPageView.PAGE_ITEM_SIZE + 1;
            L.d("getView position=" + position + " startPos=" + startPosition + " pageItemSize=" + getPageItemSize(position));
            view.initData(startPosition, getPageItemSize(position));
            return view;
        }


        /**
         * The last page takes the remainder and every other page takes a full page: with size 20
         * and 45 items, page 2 gets 45 - 40 = 5, while with 40 items the last page gets 20.
         */
        private int getPageItemSize(int position) {
            return getCount() - 1 == position ? totalItemSize - position * LevelPageView.PAGE_ITEM_SIZE : LevelPageView.PAGE_ITEM_SIZE;
        }
    }


    public interface LevelsViewPagerListener {
        BaseLevelItemView getItemView() ;
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void onPageSelected(int position);
    }
}
