/*
 * Scans the text character by character instead of using a regex. Text between a pair of # marks
 * becomes a TagClickableSpan without the marks, and everything else is copied as is. Clicking a
 * tag passes its inner text to tagListener. The movement method is set after the text.
 */
package com.brinotia.base.component.tag;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brinotia.base.interfaces.CallbackListener;

/**
 * 替代正则的解析
 */
public class TipTagTextView extends androidx.appcompat.widget.AppCompatTextView {
    public static final String TOPIC = "#[^#^\\n^\\r]+#";

    /**
     * Read when a tag is clicked, so it can be set after setTagText.
     */
    CallbackListener<String> tagListener;

    public TipTagTextView(Context context) {
        super(context);
    }

    public TipTagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipTagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagText(CharSequence charSequence) {
        if (charSequence == null) {
            setText(null);
            return;
        }


        SpannableStringBuilder contentText = new SpannableStringBuilder(); //结果的输出

        // Null while outside a tag; once non-null, it collects the characters after an opening #.
        StringBuilder tag = null;
        for (int i = 0; i < charSequence.length(); i++) {
            char c = charSequence.charAt(i);


            // For example, "a#b#c" displays "abc" with "b" clickable and reported as "b". Unlike
            // the TOPIC pattern, a newline between the marks stays in the tag.
            if ('#' == c) {
                if (tag == null) {
                    tag = new StringBuilder();
                } else {
                    SpannableString sp = new SpannableString(tag.toString());
                    sp.setSpan(new TagClickableSpan(getContext()) {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (tagListener != null) {
                                // sp holds the tag text without its # marks.
                                tagListener.select(sp.toString(), 0);
                            }
                        }
                    }, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentText.append(sp);
                    tag = null;
                }
            } else {
                if (tag != null) {
                    tag.append(c);
                } else {
                    contentText.append(c);
                }
            }
        }
        //未闭合的 # 按原文输出
        if (tag != null) {
            // An opening # with no partner is restored with its collected text; for example,
            // "a#bc" shows "a#bc".
            contentText.append('#').append(tag);
        }
        setText(contentText);

        //启用事件拦截
        setMovementMethod(new TagMovementMethod());
    }

    public void setTagListener(CallbackListener<String> tagListener) {
        this.tagListener = tagListener;
    }
}
