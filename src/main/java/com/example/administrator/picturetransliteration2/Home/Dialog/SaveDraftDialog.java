/*
 * Shows a centred dialog asking whether to save a draft and reports the answer to a
 * caller-supplied listener. The constructor stores the listener, onCreate inflates the layout and
 * wires the three buttons, and show() widens the window after it appears. Yes calls ok(), no calls
 * no(), and cancel only closes the dialog.
 */
package com.example.administrator.picturetransliteration2.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.picturetransliteration2.R;

/**
 *  是否保存草稿Dialog
 */

public class SaveDraftDialog extends Dialog {

    /**
     * Must be non-null: the yes and no handlers call it without a check.
     */
    private hd draftListener;

    public SaveDraftDialog(@NonNull Context context, hd draftListener) {
        super(context, R.style.HomeDialog);
        this.draftListener = draftListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_savedraft);

        findViewById(R.id.yesText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so the dialog is still showing while the
                // callback executes.
                draftListener.ok();
                dismiss();
            }
        });

        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draftListener.no();
                dismiss();
            }
        });

        findViewById(R.id.qxText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener, so the caller gets
                // neither ok() nor no().
                dismiss();
            }
        });


    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(). Zeroing the decor view's padding
        // removes its inset, so MATCH_PARENT spans the full screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }



    /**
     * ok() is called for the yes button and no() for the no button. The cancel button calls
     * neither.
     */
    public interface hd{
         void no();
         void ok();
    }

}
