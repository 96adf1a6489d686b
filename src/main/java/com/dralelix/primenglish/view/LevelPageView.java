/*
 * Shows a run of consecutive level numbers as a grid, taking its item views from a LevelsViewPager
 * listener. initData fills the adapter with startLevel, startLevel + 1 and so on. A tap is turned
 * from grid position back into a level number before it reaches the listener. updateItem refreshes
 * one visible item by its level number, and updateAllItems rebinds every item.
 */
package com.dralelix.primenglish.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.brinotia.base.util.L;

import java.util.ArrayList;
import java.util.List;

public class LevelPageView extends GridView {
    private static final String TAG = "LevelPageView";
    public static final int PAGE_ITEM_SIZE = 20;// 每页显示个数

    public int startLevel;// 实际显示数据时，开始的关卡数值
    private int showLevelSize;// 实际显示数据的个数

    private Context context;
    public LevelsViewPager.LevelsViewPagerListener listener;

    private LevelItemAdapter adapter;

    public LevelPageView(Context context, int numColumns, int itemWidth, int itemHeight, int itemHorizontalSpacing, int itemVerticalSpacing, LevelsViewPager.LevelsViewPagerListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setNumColumns(numColumns);
        setHorizontalSpacing(itemHorizontalSpacing);
        setVerticalSpacing(itemVerticalSpacing);

        // The adapter starts with no levels, so the grid stays empty until initData runs.
        adapter = new LevelItemAdapter(context, null, itemWidth, itemHeight);

        setAdapter(adapter);

        // Blocking focus for the item views lets the grid itself receive the item clicks.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, startLevel 21 and position 3 report level 24 to the listener.
                int level = startLevel + position;

                L.d(TAG + " onItemClick position=" + position + " clickPosition=" + level);
                if (LevelPageView.this.listener != null) {
                    LevelPageView.this.listener.onItemClick(parent, view, level, id);
                }
            }
        });
    }

    /**
     * A size of zero or less only changes startLevel and leaves the adapter's list as it was.
     */
    public void initData(int startLevel, int size) {
        this.startLevel = startLevel;
        this.showLevelSize = size;
        if (showLevelSize > 0) {
            List<Integer> levels = new ArrayList<>();
            for (int i = 0; i < showLevelSize; i++) {
                levels.add(this.startLevel + i);
            }
            adapter.updateList(levels);
        }
    }

    public void updateItem(int position) {
        L.d(TAG + "更新页面**** " + position + " ");

        // position is a level number: subtracting startLevel gives the grid position, and
        // subtracting the first visible position gives the child index. With startLevel 21, level
        // 24 and the top visible, child 3 is updated. An index with no child gives null and
        // nothing happens.
        View view = getChildAt(position - getFirstVisiblePosition() - startLevel);
        BaseLevelItemView itemView = (BaseLevelItemView) view;
        if (itemView != null) {
            itemView.update();
        }
    }

    public void updateAllItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds this page's level numbers, and each item's id is simply its position.
     */
    public class LevelItemAdapter extends BaseAdapter {
        private Context context;
        private List<Integer> levels;
        private int width;
        private int height;

        public LevelItemAdapter(Context context, List<Integer> levels, int width, int height) {
            this.context = context;
            this.levels = levels;
            this.width = width;
            this.height = height;
        }

        public void updateList(List<Integer> levels) {
            this.levels = levels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return levels == null ? 0 : levels.size();
        }

        @Override
        public Object getItem(int i) {
            return levels == null ? null : levels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Views are created only once through the listener; a recycled view is set up again
            // with the level of the position it now shows, then updated.
            if (view == null) {
                view = listener.getItemView();
            }
            ((BaseLevelItemView) view).initView(levels.get(position), width, height);

            ((BaseLevelItemView) view).update();

            return view;
        }

    }

}
