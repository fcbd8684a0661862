/*
 * Bottom sheet for choosing between two payment methods. judge records the choice and style()
 * swaps the check icons to match it. The confirm button passes judge to the listener and then
 * closes, while endView closes without a callback.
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

import com.example.administrator.picturetransliteration2.R;

public class PaymentDialog extends Dialog {

    private hd listener;
    /**
     * Alipay is preselected by default. style() is not run in onCreate, so the first icons come
     * from the layout.
     */
    private boolean judge=true;     //true是支付宝，false是微信

    private ImageView zfbImg, wxImg;


    public PaymentDialog(@NonNull Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_payment);

        zfbImg=findViewById(R.id.zfbImg);
        wxImg=findViewById(R.id.wxImg);

        findViewById(R.id.zfbView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the choice first, because style() reads judge to decide which icon gets the
                // check mark.
                judge=true;
                style();
            }
        });
        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge=false;
                style();
            }
        });

        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认支付按钮
        findViewById(R.id.zfText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the method selected at the moment of tapping: true for Alipay, false for
                // WeChat.
                listener.hdff(judge);
                dismiss();
            }
        });

    }

    public interface hd{
        void hdff(boolean judge);
    }

    /**
     * Exactly one icon is checked after each call, so the two icons always agree with judge.
     */
    private void style(){
        if (judge){     //true是支付宝，false是微信
            zfbImg.setImageResource(R.mipmap.home_check);
            wxImg.setImageResource(R.mipmap.home_uncheck);
        }else {
            zfbImg.setImageResource(R.mipmap.home_uncheck);
            wxImg.setImageResource(R.mipmap.home_check);
        }
    }

    /**
     * Anchored to the bottom edge, full width and as tall as its content.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

}
