/*
 * Fills a ListView with feedback entries, each row showing the question text, the reply and the
 * creation time. Rows are recycled: a new layout is inflated only when no old view is passed in,
 * and its child views are cached in a tag holder so later binds skip the lookups.
 */
package com.brinotia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.db.DBUtils;
import com.brinotia.base.model.Feedback;
import com.brinotia.base.util.StringUtil;

import java.util.Date;
import java.util.List;

public class FeedbackItemAdapter extends BaseAdapter {

    Context context = null;

    private List<Feedback> feedbacks;

    public FeedbackItemAdapter(Context context, List<Feedback> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Feedback object.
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
            view = LayoutInflater.from(context).inflate(R.layout.adapter_feedback_item, null);
            holder.tvFeedback = view.findViewById(R.id.tv_feedback_question);
            holder.tvReply = view.findViewById(R.id.tv_feedback_answer);
            holder.tvTime = view.findViewById(R.id.tv_feedback_time);
            holder.llAnswer = view.findViewById(R.id.ll_feedback_answer);
            // The holder is stored on the row view so a recycled view can be rebound without
            // calling findViewById again.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Feedback feedback = feedbacks.get(i);
        holder.tvFeedback.setText(feedback.getDescription());
        if (StringUtil.isEmpty(feedback.getReply())) {
            // The reply text is cleared as well as hidden, so a recycled row that showed a reply
            // before does not keep that old text.
            holder.tvReply.setText("");
            holder.llAnswer.setVisibility(View.GONE);
        } else {
            holder.tvReply.setText(feedback.getReply());
            holder.llAnswer.setVisibility(View.VISIBLE);
        }
        // The creation time is taken as milliseconds since the epoch and formatted with the shared
        // database date format.
        holder.tvTime.setText(DBUtils.DB_FORMAT.format(new Date(feedback.getCreateTime())));

        return view;
    }

    private class ViewHolder {

        TextView tvFeedback;
        TextView tvReply;
        TextView tvTime;
        LinearLayout llAnswer;
    }
}
