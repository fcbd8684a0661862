/*
 * Screen that asks for a new password and hands it back to the activity that launched it. The OK
 * handler checks the entry and, if it is valid, returns it under the extra "pwd" with result code
 * 2 and finishes. Back presses are swallowed, so the OK path is the only exit this class itself
 * provides.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.RegularUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;

/**
 * describe 设置密码界面
 **/
public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.XPWEdit)
    EditText XPWEdit;

    /**
     * mContext must be an Activity, or the cast throws. The screen is started for result with
     * request code 100.
     */
    public static void startSetPwdActivity(Context mContext) {
        ((Activity) mContext).startActivityForResult(new Intent(mContext, SetPwdActivity.class), 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        TitleText.setText("设置密码");
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_set_pwd;
    }

    @OnClick(R.id.OkText)
    public void OkTextClick() {

        // Prefixing "" turns the Editable into a String, so an empty field compares equal to "".
        if ("".equals("" + XPWEdit.getText())) {

            new ToastUtil(this).getToast(false, "请输入密码").show();

        } else if (RegularUtil.isENG_NUM("" + XPWEdit.getText()) && ("" + XPWEdit.getText()).length() >= 8 && ("" + XPWEdit.getText()).length() <= 12) {

            // Reached only when the text passes RegularUtil.isENG_NUM and is 8 to 12 characters
            // long inclusive. For example, 7 characters falls through to the format-error toast,
            // and 12 characters succeeds.
            Intent intent = new Intent();
            intent.putExtra("pwd", "" + XPWEdit.getText());
            // The result code is 2, not RESULT_OK, so the caller must match on 2 to read "pwd".
            setResult(2, intent);
            finish();
        } else {

            new ToastUtil(this).getToast(false, "密码格式错误").show();
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
