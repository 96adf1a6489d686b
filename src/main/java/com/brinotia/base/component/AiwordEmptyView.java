/*
 * Inflates the shared empty-state view, showing an optional image and a hint. A tap anywhere on it
 * calls the listener's select(0, 0).
 */
package com.brinotia.base.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.interfaces.CallbackListener;

/**
 * 构建空数据提示视图
 */
public class AiwordEmptyView {
    /**
     * A drawableRes of 0 hides the image; any other value is shown. A null listener makes taps do
     * nothing.
     */
    public static View buildEmptyView(Context context, int drawableRes, String emptyHint, CallbackListener<Integer> listener) {
        RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.aiword_default_empty_view, null);
        emptyView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(0, 0);
            }

        });
        TextView tv = emptyView
                .findViewById(R.id.tv_loading_description);
        ImageView iv = emptyView
                .findViewById(R.id.iv_loading_failed);
        if (drawableRes != 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(drawableRes);
        } else {
            iv.setVisibility(View.GONE);
        }
        tv.setText(emptyHint);
        return emptyView;
    }

}
