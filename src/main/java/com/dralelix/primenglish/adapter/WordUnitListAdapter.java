/*
 * Feeds a list of word units, one row per WordUnit showing its unit label, word count and test
 * score. Every row is forced to one eleventh of the screen height, a value computed once in the
 * constructor. The score text and its color depend on the unit's test score, and a negative score
 * means the unit is untested. update replaces the list and redraws.
 */
package com.dralelix.primenglish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.model.WordUnit;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.BaseListUtil;

import java.util.List;

public class WordUnitListAdapter extends BaseAdapter {
    private Context context;
    private List<WordUnit> items;

    private int itemH;

    public WordUnitListAdapter(Context context, List<WordUnit> items) {
        this.context = context;
        this.items = items;
        // Integer division; a 2340px-tall screen gives 2340/11 = 212px rows.
        itemH = AppUtils.getScreenHeight(context) / 11;
    }

    public void update(List<WordUnit> items) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wordunit, null);
            holder.tvUnitName = convertView.findViewById(R.id.tv_unitname);
            holder.tvWordNum = convertView.findViewById(R.id.tv_wordnum);
            holder.tvScore = convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        }
        // Applied to new and recycled rows alike, so every row has the same fixed height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemH);

        convertView.setLayoutParams(params);
        holder = (ViewHolder) convertView.getTag();
        WordUnit item = (WordUnit) getItem(position);
        // Unit id -1 marks the entry covering all units (全部单元); any other id shows as "Unit N",
        // e.g. 3 gives "Unit 3".
        if (item.getUnitId() == -1) {
            holder.tvUnitName.setText("全部单元");
        } else {
            holder.tvUnitName.setText("Unit " + item.getUnitId());
        }
        // A null or empty word list counts as zero words, giving "共0单词".
        int wordNum = BaseListUtil.isEmpty(item.getWordList()) ? 0 : item.getWordList().size();
        holder.tvWordNum.setText("共" + wordNum + "单词");

        // The untested text 未测试 stays for any negative score; 0 or above shows as e.g. "成绩：85 分".
        String score = "未测试";
        if (item.getTestScore() >= 0) {
            score = "成绩：" + item.getTestScore() + " 分";
        }
        holder.tvScore.setText(score);
        // Gray marks an untested unit; otherwise 60 or more is blue and anything lower red, so 59
        // is red, 60 blue and 0 red.
        if (item.getTestScore() < 0) {
            holder.tvScore.setTextColor(Color.GRAY);
        } else {
            holder.tvScore.setTextColor(item.getTestScore() >= 60 ? Color.BLUE : Color.RED);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvUnitName;
        public TextView tvWordNum;
        public TextView tvScore;
    }
}
