/*
 * Fills a ListView with promotion tasks, showing each task's image, a title with progress, the
 * score it gives and an action button. The button's label, style and visibility depend on the task
 * state reported by UserTaskUtils. Every button shares one click listener passed in by the caller,
 * and each button is tagged with its Promote so the listener can tell which task was tapped.
 */
package com.brinotia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.model.Promote;
import com.brinotia.base.util.UserTaskUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class PromoteListItemAdapter extends BaseAdapter {

    private Context context;
    private List<Promote> data;
    private View.OnClickListener onOpenClick ;

    public PromoteListItemAdapter(Context context, List<Promote> data, View.OnClickListener onOpenClick) {
        this.context = context;
        this.data = data;
        this.onOpenClick = onOpenClick;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Promote object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_promote_list, null);
            holder.image = view.findViewById(R.id.promote_image);
            holder.name = view.findViewById(R.id.promote_name);
            holder.description = view.findViewById(R.id.promote_desc);
            holder.action = view.findViewById(R.id.btn_action);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Promote promote = data.get(i);
        String title = promote.getName();
        // Progress is shown only for tasks that can be done more than once; a task named "Share"
        // with a maximum of 3 and 1 done shows "Share(1/3)".
        if (promote.getMaximum() > 1) {
            title += ("(" + UserTaskUtils.getTaskCount(promote) + "/" + promote.getMaximum() + ")");
        }
        holder.name.setText(title);
        // The score is placed before the localized score suffix.
        String description = promote.getScore() + context.getString(R.string.info_score);
        if ("LOGIN".equals(promote.getType())) {
            // Login tasks work out their score from the shared BaseConstants.score value instead
            // of the fixed per-task score.
            description = promote.getLoginScore(BaseConstants.score) + context.getString(R.string.info_score);
        }
        holder.description.setText(description);

        // The tag is set again on every bind because a recycled button may still carry the Promote
        // from its previous row.
        holder.action.setTag(promote);
        holder.action.setOnClickListener(onOpenClick);
        // Unavailable tasks hide the button entirely; available ones show a take-reward button
        // once completed and a start-task button before that, each with its own background and
        // text color.
        if (UserTaskUtils.checkTaskAvailable(context,promote)) {
            holder.action.setVisibility(View.VISIBLE);
            if (UserTaskUtils.checkTaskCompleted(context,promote)) {
                holder.action.setText(R.string.info_score_take);
                holder.action.setBackgroundResource(R.drawable.theme_style_button_action);
                holder.action.setTextColor(context.getResources().getColor(R.color.theme_color_button_action_text));
            } else {
                holder.action.setText(R.string.info_score_start_task);
                holder.action.setBackgroundResource(R.drawable.theme_style_button_cancel);
                holder.action.setTextColor(context.getResources().getColor(R.color.theme_color_button_cancel_text));
            }
        } else {
            holder.action.setVisibility(View.GONE);
        }
        // The image is loaded on every bind, so a recycled row's ImageView is pointed at the
        // current promotion's image.
        Glide.with(context).load(promote.getImage()).into(holder.image);

        return view;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView description;
        Button action;
    }
}
