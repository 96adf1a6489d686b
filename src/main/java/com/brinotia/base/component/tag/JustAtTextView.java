/*
 * Colours each @mention in the given text with the tag colour and displays the result. No span is
 * clickable and no other markup is handled.
 */
package com.brinotia.base.component.tag;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brinotia.base.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理@所看用户，没有处理其他
 * todo 可以优化为支持更多
 */
public class JustAtTextView extends androidx.appcompat.widget.AppCompatTextView {
    public JustAtTextView(Context context) {
        super(context);
    }

    public JustAtTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JustAtTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagText(CharSequence charSequence) {
        // Null clears the text.
        if (charSequence == null) {
            setText(null);
            return;
        }
        SpannableString str = new SpannableString(charSequence);
        Matcher m;

        //设置@用户变色的bar
        final String aPattern = "@.+?(:|\\s)";//匹配 @用户名: 或 @用户名 加空白
        // Lazy match from @ up to and including the first colon or whitespace. For example, "hi
        // @tom: ok" colours "@tom:" from index 3 to 8. An @ with no later colon or whitespace
        // stays plain.
        final Pattern pattern = Pattern.compile(aPattern);
        m = pattern.matcher(charSequence);

        while (m.find()) {

            String group = m.group();
            int s = m.start();
            // The end is exclusive and equals m.end().
            int e = group.length() + s;

            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aiword_color_tag)), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(str);
    }
}
