/*
 * Collects a phone number and password and hands them back to whichever activity started this one
 * for a result; it does not sign in itself. The back button finishes without setting a result. The
 * sign-in text checks both fields and shows a toast for the first empty one. Otherwise it returns
 * both values as extras with RESULT_OK.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;

/**
 * 其他方式登录（手机号+密码），结果交给 SignInActivity 去登录
 */
public class OtherActivity extends BaseActivity {

    private TextView TitleText;
    private ImageView LButton;
    private EditText TelephoneEdit;
    private EditText PwdEdit;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_other;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText = (TextView) findViewById(R.id.TitleText);
        LButton = (ImageView) findViewById(R.id.LButton);
        TelephoneEdit = (EditText) findViewById(R.id.TelephoneEdit);
        PwdEdit = (EditText) findViewById(R.id.PwdEdit);

        TitleText.setText("手机号登录");
        LButton.setImageResource(R.mipmap.home_backw);
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.SignInText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInTextClick();
            }
        });
    }

    /**
     * 登录
     */
    private void SignInTextClick() {
        // The concatenation turns the Editable into a String; nothing is trimmed, so a field
        // holding only spaces passes the empty check.
        String telephone = "" + TelephoneEdit.getText();
        String pwd = "" + PwdEdit.getText();
        // The phone number is checked first, so when both fields are empty only the phone prompt
        // appears.
        if (TextUtils.isEmpty(telephone)) {
            new ToastUtil(this).getToast(false, "请输入手机号").show();
        } else if (TextUtils.isEmpty(pwd)) {
            new ToastUtil(this).getToast(false, "请输入密码").show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("Telephone", telephone);
            intent.putExtra("Pwd", pwd);
            // The result is set before finish so it is delivered. The extra names Telephone and
            // Pwd are the contract with the activity that asked for the result.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
