/*
 * Feeds a list of study menu entries, each showing a StudModel's name and icon in an
 * item_studytype cell. It uses the holder pattern: child views are looked up once when a cell is
 * inflated and reused through the view tag. update swaps the list and setHasWordRes stores a flag,
 * and both trigger a redraw. A null list yields no cells.
 */
package com.dralelix.primenglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.StudModel;

import java.util.List;

public class StudyMenuAdapter extends BaseAdapter {
    private Context context;
    private List<StudModel> items;

    private int itemW;
    private int itemH;
    private boolean hasWordRes;

    public StudyMenuAdapter(Context context, List<StudModel> items) {
        this.context = context;
        this.items = items;
    }

    public void update(List<StudModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag and asks the attached list to rebuild its visible views.
     */
    public void setHasWordRes(boolean hasWordRes) {
        this.hasWordRes = hasWordRes;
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
        // Only a newly inflated view needs its children looked up; otherwise the holder stored as
        // the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_studytype, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StudModel item = (StudModel) getItem(position);
        // Text and icon are set on every call, which overwrites whatever a recycled view showed
        // before.
        holder.tvName.setText(item.getName());
        // iconResource is read directly as a drawable resource id.
        holder.ivIcon.setImageResource(item.iconResource);
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
    }
}
