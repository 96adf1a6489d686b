/*
 * Feeds a grid of books, where each cell shows the name of the book's grade and a cover image. The
 * grade name comes from EngResManager, looked up by the book's grade key, and Glide loads the
 * cover from the book's default poster URL. Cell size is computed once in the constructor from the
 * screen width and reapplied in every getView call, so every cell has the same size. update swaps
 * the backing list and redraws, and a null list shows no cells.
 */
package com.dralelix.primenglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.BookInfo;
import com.dralelix.primenglish.model.GradeInfo;
import com.dralelix.primenglish.service.EngResManager;
import com.brinotia.base.util.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BookItemAdapter extends BaseAdapter {
    private Context context;
    private List<BookInfo> items;

    private int itemW;
    private int itemH;

    public BookItemAdapter(Context context, List<BookInfo> items) {
        this.context = context;
        this.items = items;
        AppUtils.getScreenHeight(context);
        // Width is 29% of the screen width in integer arithmetic; a 1080px-wide screen gives
        // 1080*29/100 = 313px.
        itemW = AppUtils.getScreenWidth(context) * 29 / 100;
        // Height keeps a 1:1.51 cover ratio plus 20dp for the name label; with itemW 313, 313*1.51
        // = 472.63 truncates to 472, and 20dp in pixels is added.
        itemH = (int) (itemW * 1.51) + AppUtils.dip2px(context, 20);
    }

    public void update(List<BookInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only for a newly inflated view; a recycled view already
        // carries its holder as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        }
        // Set on new and recycled views alike, so each cell gets the fixed size no matter what the
        // layout inflated with a null parent would use.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemW, itemH);

        convertView.setLayoutParams(params);
        holder = (ViewHolder) convertView.getTag();

        BookInfo item = (BookInfo) getItem(position);
        GradeInfo gradeInfo = EngResManager.getInstance().getGrade(item.getGradeKey());
        // An unknown grade key blanks the name, so a recycled view does not keep its earlier text.
        holder.tvName.setText(gradeInfo == null ? "" : gradeInfo.getName());

        // Glide ties the request to the ImageView, so a new load replaces any earlier load still
        // pending on a recycled view.
        Glide.with(context).load(item.getDefPostUrl()).into(holder.ivIcon);
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
    }
}
