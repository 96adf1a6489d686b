/*
 * Styles clickable tag text with the tag colour on the tag background, with no underline and no
 * shadow, and leaves onClick to subclasses. Its onClick(View) also fulfils View.OnClickListener.
 */
package com.brinotia.base.component.tag;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.brinotia.base.R;

public abstract class TagClickableSpan extends ClickableSpan implements View.OnClickListener {
    private int textColor;
    private int bgColor;

    /**
     * Both colours are resolved once here from the given context, not on each draw.
     */
    public TagClickableSpan(Context context) {
        this.textColor = context.getResources().getColor(R.color.aiword_color_tag);
        this.bgColor = context.getResources().getColor(R.color.aiword_color_tag_bg);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.textColor);
        ds.setUnderlineText(false); // 去掉下划线
        ds.clearShadowLayer();
        ds.bgColor = this.bgColor;
    }
}
