package com.example.administrator.picturetransliteration2.Util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    private Context context;

    public ToastUtil(Context context) {
        this.context = context;
    }

    /**
     * Builds (does not show) a toast with the text. longTime true keeps it on screen longer.
     */
    public Toast getToast(boolean longTime, CharSequence text) {
        return Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
