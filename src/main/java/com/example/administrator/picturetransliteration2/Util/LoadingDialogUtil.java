/*
 * Keeps one loading dialog for the current context in a static instance. getInstance replaces it
 * when the context differs, dismissing the old one first. The dialog is built lazily on the first
 * show and reused afterwards. show refuses finishing or destroyed activities, and dismiss skips
 * activities that are already destroyed.
 */
package com.example.administrator.picturetransliteration2.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹框。One dialog for the current context: asking with another context dismisses the old
 * dialog and builds a new one. A finishing or destroyed Activity shows none; a showing dialog is
 * dismissed unless its Activity is already destroyed.
 */
public class LoadingDialogUtil {

    private static LoadingDialogUtil instance;

    /**
     * Package-private so Loading2DialogUtil.getInstance can compare contexts.
     */
    final Context context;
    private final String text;
    /**
     * Null until the first show; built once and reused afterwards.
     */
    private Dialog dialog;

    protected LoadingDialogUtil(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public static synchronized LoadingDialogUtil getInstance(Context context) {
        if (instance == null || instance.context != context) {
            if (instance != null) {
                // The old dialog is dismissed before it is replaced, so it is not left on the
                // screen.
                instance.dismiss();
            }
            instance = new LoadingDialogUtil(context, "加载中...");
        }
        return instance;
    }

    public void show() {
        // Showing a dialog on a finishing or destroyed activity fails to attach a window, so this
        // returns quietly.
        if (isGone()) {
            return;
        }
        if (dialog == null) {
            dialog = build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dialog.dismiss();
        }
    }

    private boolean isGone() {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private Dialog build() {
        // Converts dp to pixels: at density 3.0, the padding is 60 px and the corner radius 24 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xB3, about 70 percent opaque.
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(8 * dp);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, (int) (10 * dp), 0, 0);
        layout.addView(textView);

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(layout);
        // Neither the back key nor outside taps close it; only dismiss does.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        if (window != null) {
            // The window's own background is cleared, so only the rounded layout background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }
}
