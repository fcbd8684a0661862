package com.example.administrator.picturetransliteration2.Util;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字样式
 */
public class TextViewUtil {

    /**
     * Colours every occurrence of target inside text and makes it clickable. text is the plain
     * content of spannable; the TextView needs a LinkMovementMethod for the click.
     */
    public static void setSpanColorStr(SpannableString spannable, String text, String target, final int color,
                                       final View.OnClickListener listener) {
        int start = text.indexOf(target);
        while (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(target, start + target.length());
        }
    }
}
