/*
 * Shows a title and a text in a dialog with no title bar. Pressing share sends the same title and
 * text to the system share chooser as a plain-text ACTION_SEND. The constructors only store
 * values, onCreate fills in the views, and the stored activity starts the chooser.
 */
package com.brinotia.base.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brinotia.base.R;

/**
 * 分享对话框：显示要分享的标题和内容，点"分享"交给系统的分享选择器(ACTION_SEND)
 */
public class ShareDialog extends Dialog {

    private Activity activity;
    private String title;
    private String content;

    public ShareDialog(Activity activity, String title, String content) {
        super(activity, R.style.dialogNoBg);
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    /**
     * 分享网页：分享的文字是链接，有描述时放在链接前面
     */
    public ShareDialog(Activity activity, String url, String title, String description) {
        // Example: url "u" with description "d" gives the content "d\nu", and a null description
        // gives just "u". The title passes through unchanged.
        this(activity, title, description == null ? url : description + "\n" + url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the framework rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_detail)).setText(content);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is started from the stored activity and not from this dialog, so
                // dismissing right afterwards does not cancel it.
                share();
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The title is used both as the subject extra and as the chooser's heading, and the
        // content travels as the text.
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
