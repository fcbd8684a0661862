/*
 * Shows the consent text with the two bracketed titles coloured and clickable, and routes every
 * user choice to one AgreementHd listener. LinkMovementMethod is set on the text view so taps
 * reach the click spans. The buttons call the listener first and dismiss second, so the listener
 * runs while the dialog is still showing. show() then stretches the window to full width and
 * centres it.
 */
package com.example.administrator.picturetransliteration2.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.TextViewUtil;

/**
 * Consent dialog. Tapping a bracketed title calls showAgreement. "同意" calls hdff and "NoText" calls
 * onRefuse, and each then closes the dialog.
 */
public class AgreementDialog extends Dialog {

    /**
     * Used by both links and both buttons, with no null check, so it must be non-null.
     */
    private AgreementHd listener;

    public AgreementDialog(@NonNull Context context, AgreementHd listener) {
        super(context, R.style.HomeDialog);
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_agreement);

        // The search strings below include the 《》 brackets, so the earlier quoted mentions of the
        // same titles do not match them.
        final SpannableString spannableString = new SpannableString("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n\n你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        //设置文字颜色
        // The listener tells the links apart by this string: "1" for 《服务协议》, "2" for 《隐私政策》.
        TextViewUtil.setSpanColorStr(spannableString, spannableString.toString(), "《服务协议》", Color.parseColor("#3491F3"), new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                listener.showAgreement("1");
            }
        });
        TextViewUtil.setSpanColorStr(spannableString, spannableString.toString(), "《隐私政策》", Color.parseColor("#3491F3"), new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                listener.showAgreement("2");
            }
        });

        ((TextView)findViewById(R.id.ContentText)).append(spannableString);
        ((TextView)findViewById(R.id.ContentText)).setMovementMethod(LinkMovementMethod.getInstance());     //设置可点击

        // Refusing only reports to the listener; any follow-up, such as closing the app, is the
        // listener's job.
        findViewById(R.id.NoText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefuse();
                dismiss();
            }
        });

        findViewById(R.id.OkText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff();
                dismiss();
            }
        });

    }

    /**
     * showAgreement gets "1" or "2" for a link tap, onRefuse fires on NoText and hdff fires on
     * OkText.
     */
    public interface AgreementHd{
        void showAgreement(String type);
        void onRefuse();
        void hdff();
    }

    /**
     * Attributes are changed after super.show(), which runs onCreate on first show. Zero decor
     * padding removes the default inset, so MATCH_PARENT really reaches both screen edges.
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

}
