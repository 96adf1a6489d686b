/*
 * Shows a general-purpose dialog built from a DialogConfig. The static helpers fill a config and
 * construct the dialog; onCreate inflates dialog_common, and initViews reveals only the parts
 * whose config strings are non-empty. The action and cancel buttons call DialogListener.submit or
 * cancel with the dialog and the checkbox state. By default those call the no-argument callback,
 * then check(status), then dismiss. With no listener, either button simply dismisses.
 */
package com.brinotia.base.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinotia.base.R;
import com.brinotia.base.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class AiwordDialog extends Dialog {

    /**
     * Holds the contents read by initViews; a null config leaves the layout exactly as inflated.
     */
    private DialogConfig config;
    private Context activity;
    private DialogListener listener;

    public static void showHtmlTipDialog(Context context, String title, String content) {
        DialogConfig config = new DialogConfig();
        config.title = title;
        config.contentType = ContentType.HTML;
        config.content = content;
        // Only the OK button is configured; cancel and hint are null, so they stay hidden.
        config.action = context.getString(R.string.system_ok);
        config.cancel = null;
        config.hint = null;
        if (context == null) {
            return;
        }
        // No listener is passed, so OK just dismisses.
        new AiwordDialog(context, config, null).show();
    }

    public static void showTipDialog(Activity activity, String title, String content, DialogListener listener) {
        DialogConfig config = new DialogConfig();
        config.title = title;
        config.content = content;
        config.action = activity.getString(R.string.system_ok);
        config.cancel = null;
        config.hint = null;
        // Nothing is shown for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AiwordDialog(activity, config, listener).show();
    }

    public static void showTipDialog(Activity activity, String title, String content) {
        // Goes through the full showDialog as TEXT content, with only an OK button and no
        // listener.
        AiwordDialog.showDialog(activity, title, content, activity.getString(R.string.system_ok), null, null, null);
    }


    public static void showDialog(Activity activity, String title, String contentType, String content, String action, String cancel, String hint, DialogListener listener) {
        DialogConfig config = new DialogConfig();
        config.title = title;
        config.contentType = contentType;
        config.content = content;
        config.action = action;
        config.cancel = cancel;
        config.hint = hint;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AiwordDialog(activity, config, listener).show();
    }

    public static void showDialog(Activity activity, String title, String content, String action, String cancel, String hint, DialogListener listener) {
        AiwordDialog.showDialog(activity, title, ContentType.TEXT, content, action, cancel, hint, listener);
    }

    /**
     * Same as the full builder plus check text, which makes initViews show the checkbox row.
     */
    public static void showCheckableDialog(Context activity, String title, String content, String action, String cancel, String check, String hint, DialogListener listener) {
        DialogConfig config = new DialogConfig();
        config.title = title;
        config.content = content;
        config.action = action;
        config.cancel = cancel;
        config.check = check;
        config.hint = hint;
        if (activity == null) {
            return;
        }
        new AiwordDialog(activity, config, listener).show();
    }

    public AiwordDialog(@NonNull Context context, DialogConfig config, DialogListener listener) {
        // Applies the dialogNoBg style to the window.
        super(context, R.style.dialogNoBg);
        this.activity = context;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        initViews();
    }

    private void initViews() {
        //如果配置为空，不初始化
        if (config == null) {
            return;
        }
        // The title view is hidden unless a title is given.
        if (!TextUtils.isEmpty(config.title)) {
            //标题显示，默认关闭
            TextView tvTitle = this.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(config.title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(config.check)) {
            LinearLayout llCheck = this.findViewById(R.id.ll_dialog_check);
            llCheck.setVisibility(View.VISIBLE);
            CheckBox cbCheck = this.findViewById(R.id.cb_dialog_check);
            cbCheck.setText(config.check);
        }
        if (!TextUtils.isEmpty(config.hint)) {
            TextView tvHint = this.findViewById(R.id.tv_dialog_hint);
            tvHint.setText(config.hint);
            tvHint.setVisibility(View.VISIBLE);
        }

        //内容显示
        TextView tvContent = this.findViewById(R.id.tv_main_content);
        // Content is parsed as HTML only when contentType equals "HTML"; a null type or TEXT shows
        // it as plain text.
        if (ContentType.HTML.equals(config.contentType)) {
            tvContent.setText(Html.fromHtml(config.content));
        } else {
            tvContent.setText(config.content);
        }
        // Makes long content scroll inside the text view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        //内容背景设置
        if (!TextUtils.isEmpty(config.background)) {
            // Glide loads the background asynchronously and applies it once ready, so the content
            // can first appear without it.
            Glide.with(activity).load(config.background).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    tvContent.setBackground(resource);
                }

            });
        }

        //按配置调整内容框高度
        if (config.height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.height = AppUtils.dip2px(activity, config.height);
            tvContent.setLayoutParams(layoutParams);
        }

        if (!TextUtils.isEmpty(config.action)) {
            Button btnAction = this.findViewById(R.id.btn_ad_action);
            btnAction.setText(config.action);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The checkbox is read whether or not its row was made visible.
                        CheckBox cbCheck = AiwordDialog.this.findViewById(R.id.cb_dialog_check);
                        listener.submit(AiwordDialog.this, cbCheck.isChecked());
                    } else {
                        dismiss();
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(config.cancel)) {
            Button btnCancel = this.findViewById(R.id.btn_eixt);
            btnCancel.setText(config.cancel);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        CheckBox cbCheck = AiwordDialog.this.findViewById(R.id.cb_dialog_check);
                        listener.cancel(AiwordDialog.this, cbCheck.isChecked());
                    } else {
                        dismiss();
                    }

                }
            });
        }
    }

    /**
     * String values matched against DialogConfig.contentType.
     */
    public interface ContentType {
        String HTML = "HTML";
        String TEXT = "TEXT";
    }

    /**
     * Plain holder whose null or zero fields keep the matching part of the dialog hidden or at its
     * layout size.
     */
    public static class DialogConfig {
        public String title = null;
        public String content = null;
        public String background = null;
        public String contentType = null;//内容类型
        public String action = null;
        public String cancel = null;
        public String check = null;
        public String hint = null;
        public int height = 0;//内容框高度，单位dp
    }

    /**
     * submit() is the only abstract method, so the interface can be written as a lambda; every
     * other method has a default.
     */
    public interface DialogListener {
        void submit();

        /**
         * Order: the caller's submit(), then check with the checkbox state, then dismiss. An
         * override that skips the dismiss leaves the dialog open.
         */
        default void submit(Dialog dialog, boolean status) {
            submit();
            check(status);
            dialog.dismiss();
        }

        /**
         * Empty by default, so a cancel that is not overridden only reports check and then
         * dismisses.
         */
        default void cancel() {

        }

        default void cancel(Dialog dialog, boolean status) {
            cancel();
            check(status);
            dialog.dismiss();
        }

        //默认实现
        default void check(boolean status) {
        }
    }

}
