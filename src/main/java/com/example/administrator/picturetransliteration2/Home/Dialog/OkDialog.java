/*
 * Confirm dialog that shows the given title. noText closes it without a callback, and okText calls
 * hdff and then closes it, so the listener runs only on confirmation.
 */
package com.example.administrator.picturetransliteration2.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.R;

public class OkDialog extends Dialog {

    private String title;
    private hd listener;

    /**
     * title is stored here and only placed in titleText during onCreate, so it must be set before
     * the first show.
     */
    public OkDialog(@NonNull Context context, String title, hd listener) {
        super(context, R.style.HomeDialog);
        this.title=title;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_ok);

        ((TextView)findViewById(R.id.titleText)).setText(title);

        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener runs before dismiss, so it may still read or use the dialog.
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff();
                dismiss();
            }
        });

    }

    /**
     * Centred, full width and as tall as its content; the attributes are applied after
     * super.show() has built the window.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    /**
     * Called exactly once for each tap on okText.
     */
    public interface hd{
        void hdff();
    }

}
