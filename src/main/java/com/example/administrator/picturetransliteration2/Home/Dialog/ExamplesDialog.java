/*
 * Shows a full-screen example page with the given title and content. The image depends on the
 * title: exactly "WORD示例" shows img_sl1 and any other title shows img_sl2. LButton only closes,
 * while okText calls the listener and then closes.
 */
package com.example.administrator.picturetransliteration2.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.R;

public class ExamplesDialog extends Dialog {

    private String title, content;
    private hd listener;

    public ExamplesDialog(@NonNull Context context, String title, String content, hd listener) {
        super(context, R.style.HomeDialog);
        this.title=title;
        this.content=content;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_examples);
        // Full size is set here and again in show(), so the window fills the screen from creation
        // onward.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ((TextView)findViewById(R.id.ContentText)).setText(content);
        ((TextView)findViewById(R.id.TitleText)).setText(title);

        ((ImageView)findViewById(R.id.LButton)).setImageResource(R.mipmap.home_shape3); //设置图片
        // Closing here skips the listener, so hdff fires only through okText.
        findViewById(R.id.LButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((ImageView)findViewById(R.id.img)).setImageResource("WORD示例".equals(title)? R.drawable.img_sl1: R.drawable.img_sl2);

        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff();
                dismiss();
            }
        });

    }

    /**
     * hdff is called once when okText is tapped, before the dialog is dismissed.
     */
    public interface hd{
        void hdff();
    }

    /**
     * Unlike the other dialogs' show(), height is MATCH_PARENT too, keeping the page full-screen.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

}
