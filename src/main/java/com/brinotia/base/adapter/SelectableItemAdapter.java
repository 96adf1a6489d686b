/*
 * Shows a list of options in a ListView, writing each option's display name into a single text
 * row. update swaps in a new option list and redraws it, and rows are recycled through a tag
 * holder so each bind only resets the text.
 */
package com.brinotia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.model.SelectableItemData;

import java.util.List;

public class SelectableItemAdapter<T extends SelectableItemData> extends BaseAdapter {

    private Context context;
    private List<T> options;

    private int selectIndex;

    public SelectableItemAdapter(Context context, List<T> options) {
        this.context = context;
        this.options = options;
    }

    public void update(List<T> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike the other adapters here, this returns the option object itself.
        return options.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_select_string, null);
            holder = new ViewHolder();
            holder.tvStringName = view.findViewById(R.id.tv_string_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SelectableItemData data = options.get(i);
        // Only the display name is bound; any other field of the option is not shown.
        holder.tvStringName.setText(data.getDisplayName());
        return view;
    }

    class ViewHolder {
        TextView tvStringName;
    }
}
