/*
 * Supplies a ViewPager with one ClickReadView per Page, and every page gets the same resource URL
 * and callback. Pages are built fresh in instantiateItem and removed from the container in
 * destroyItem, with the view itself serving as the page key. getItemPosition returns POSITION_NONE
 * on every call, so after update the pager discards and rebuilds every page instead of keeping old
 * views.
 */
package com.dralelix.primenglish.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.PagerAdapter;

import com.dralelix.primenglish.model.Page;
import com.dralelix.primenglish.view.ClickReadView;

import java.util.List;

public class ClickReadPageAdapter extends PagerAdapter {
    private Activity activity;
    private ClickReadView.ClickReadViewCallBack callBack;
    private List<Page> itemList;

    private String resUrl;

    public ClickReadPageAdapter(Activity activity, String resUrl, ClickReadView.ClickReadViewCallBack callBack, List<Page> items) {
        this.activity = activity;
        this.resUrl = resUrl;
        this.callBack = callBack;
        this.itemList = items;
    }

    public void update(List<Page> items) {
        this.itemList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ClickReadView view = new ClickReadView(activity);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // A freshly created view has no parent, so it is added here; the check keeps it from being
        // added to the container twice.
        if (view.getParent() != container) {
            container.addView(view);
        }
        // The view id equals the page index.
        view.setId(position);
        view.setCallBack(callBack);
        // itemList must not be null here; the pager only asks for positions below getCount.
        view.setPage(resUrl, itemList.get(position));
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
