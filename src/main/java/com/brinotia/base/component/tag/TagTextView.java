/*
 * Renders text with @mentions coloured and #topic# spans made clickable. Mentions use the same
 * lazy AT pattern as JustAtTextView and only get a colour. Each topic gets a TagClickableSpan that
 * reports the matched text, markers included, to tagListener. The movement method is kept only
 * when at least one topic matches; otherwise it is cleared and plain or coloured text is set.
 */
package com.brinotia.base.component.tag;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brinotia.base.R;
import com.brinotia.base.interfaces.CallbackListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagTextView extends androidx.appcompat.widget.AppCompatTextView {
    public static final String AT = "@.+?(:|\\s)";
    public static final String AT_FULL = "@[a-zA-Z_\\u4e00-\\u9fa5]{4,30}";
    /**
     * A # followed by one or more characters other than #, ^, carriage return or line feed, then a
     * closing #; for example, "#food# yum" matches "#food#".
     */
    public static final String TOPIC = "#[^#^\\n^\\r]+#";

    /**
     * Read at click time, so it may be set before or after setTagText.
     */
    CallbackListener<String> tagListener;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagText(CharSequence charSequence) {
        if (charSequence == null) {
            setText(null);
            return;
        }
        SpannableString str = new SpannableString(charSequence);
        Matcher m;

        //设置@用户变色的bar
        final Pattern pattern = Pattern.compile(AT);//匹配 @用户名: 或 @用户名 加空白
        m = pattern.matcher(charSequence);


        //启用事件拦截
        setMovementMethod(new TagMovementMethod());
        // Records whether any mention was coloured, which decides between the spanned and the raw
        // text when no topic exists.
        boolean showAt = false;
        m.reset();
        while (m.find()) {
            showAt = true;
            String group = m.group();
            int s = m.start();
            int e = group.length() + s;

            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aiword_color_tag)), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        //设置话题变色和拦截事件
        final Pattern patternTopic = Pattern.compile(TOPIC);
        m = patternTopic.matcher(charSequence);

        // This find consumes the first topic match, which is why the matcher is reset before the
        // span loop.
        if (!m.find()) {        //没有话题匹配项
            // With no topic, the movement method installed above is removed again.
            if (showAt) {
                setMovementMethod(null);
                setText(str);
            } else {
                //@ 和话题都没有，原样返回
                setMovementMethod(null);
                setText(charSequence);
            }
            return;
        }

        //启用事件拦截
        setMovementMethod(new TagMovementMethod());

        // Without this reset, the loop would start after the first topic and leave that topic
        // unclickable.
        m.reset();
        while (m.find()) {
            String group = m.group();
            int s = m.start();
            int e = group.length() + s;

            // Keeps both # marks; for example, "#food#" is passed to the listener with 0 as the
            // second argument.
            final String tapText = group;
            str.setSpan(new TagClickableSpan(getContext()) {
                @Override
                public void onClick(@NonNull View view) {
                    if (tagListener != null) {
                        tagListener.select(tapText, 0);
                    }
                }
            }, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //TagClickableSpan 抽象方法只让覆盖 onClick 所以还是指向一个 View.OnClickListener 接口
        }
        setText(str);
    }

    public void setTagListener(CallbackListener<String> tagListener) {
        this.tagListener = tagListener;
    }
}
