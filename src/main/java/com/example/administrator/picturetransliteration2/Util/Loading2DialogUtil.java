/*
 * A second loading dialog with its own single instance and the text 处理中..., so it is kept apart
 * from the one LoadingDialogUtil holds. getInstance follows the same rule as the parent: another
 * context dismisses the old dialog and builds a new one. show2 and dismiss2 only forward.
 */
package com.example.administrator.picturetransliteration2.Util;

import android.content.Context;

/**
 * 处理中弹框 (while images are being handled); same rules as LoadingDialogUtil, own dialog.
 */
public class Loading2DialogUtil extends LoadingDialogUtil {

    private static Loading2DialogUtil instance;

    private Loading2DialogUtil(Context context) {
        super(context, "处理中...");
    }

    public static synchronized Loading2DialogUtil getInstance(Context context) {
        // Contexts are compared by identity, so a new Activity object always gets a fresh dialog.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new Loading2DialogUtil(context);
        }
        return instance;
    }

    public void show2() {
        show();
    }

    public void dismiss2() {
        dismiss();
    }
}
