/*
 * Account security screen that resets the password from a phone number, an SMS code and a new
 * password, and offers an account removal behind a confirmation dialog. The password reset goes
 * through SecurityManagementPresenter, while the removal call goes through a MePresenter. onCreate
 * builds both with the shared mCompositeSubscriptions. Requesting a code runs a 60-second
 * background countdown, and CodeJudge blocks new requests until it ends.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Home.Dialog.OkDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.SecurityManagementPresenter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Fragment.MePresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.RegularUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SecurityManagementActivity extends BaseActivity {

    @BindView(R.id.MobilePhoneEdit)
    EditText MobilePhoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    /**
     * True while a code may be requested. StyleCodeText clears it, and the final countdown tick
     * sets it back.
     */
    private volatile boolean CodeJudge=true;
    private SecurityManagementPresenter mSecurityManagementPresenter;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    /**
     * Used here only for the remove() call made from the confirmation dialog.
     */
    private MePresenter mMePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title text and back icon are set in code right after super.onCreate, so the views
        // must already be bound at that point.
        TitleText.setText("安全管理");
        LButton.setImageResource(R.mipmap.home_backw);
        mSecurityManagementPresenter=new SecurityManagementPresenter(this,mCompositeSubscriptions);
        mMePresenter=new MePresenter(this,mCompositeSubscriptions);
    }
    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick(){
        // While a countdown runs, the click does nothing. The countdown starts only from the
        // presenter's success callback.
        if(CodeJudge){
            if("".equals(MobilePhoneEdit.getText()+"")){
                new ToastUtil(this).getToast(false, "请输入手机号").show();
                return;
            }
            Map<String,String> map=new HashMap<>();
            map.put("mobile",MobilePhoneEdit.getText()+"");
            mSecurityManagementPresenter.sendResetSmsCode(map, new BasePresenter.Callback() {
                @Override
                public void getData(Object o) {
                    StyleCodeText();
                }
            });
        }
    }
    @OnClick(R.id.okText)
    public void okTextClick(){
        // Validation stops at the first empty field or bad format and shows one toast. Unlike
        // registration, there is no agreement check.
        if("".equals(MobilePhoneEdit.getText()+"")){
            new ToastUtil(this).getToast(false, "请输入手机号").show();
            return;
        }
        if("".equals(VerificationCodeEdit.getText()+"")){
            new ToastUtil(this).getToast(false, "请输入验证码").show();
            return;
        }
        if("".equals(PwdEdit.getText()+"")){
            new ToastUtil(this).getToast(false, "请输入密码").show();
            return;
        }
        // Same rule as registration: RegularUtil.isENG_NUM must hold and the length must be 8 to
        // 12, so 13 characters is rejected.
        if(!(RegularUtil.isENG_NUM(PwdEdit.getText()+"") && (PwdEdit.getText()+"").length()>=8 && (PwdEdit.getText()+"").length()<=12)){
            new ToastUtil(this).getToast(false, "密码格式错误").show();
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("mobile",MobilePhoneEdit.getText()+"");
        map.put("code",VerificationCodeEdit.getText()+"");
        map.put("password",PwdEdit.getText()+"");
        // The presenter receives the map keys mobile, code and password, with the untrimmed field
        // texts as values.
        mSecurityManagementPresenter.resetPassword(map);
    }
    /**
     * Bound to left_button, which is a different id from the LButton field whose icon onCreate
     * sets.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        finish();
    }
    @OnClick(R.id.zxText)
    public void zxTextClick(){
        // This click only shows the dialog. mMePresenter.remove() is called from the dialog's hdff
        // callback, not directly here.
        new OkDialog(this, "注销后不可恢复，是否确认注销?", new OkDialog.hd() {
            @Override
            public void hdff() {
                mMePresenter.remove();
            }
        }).show();
    }
    private void StyleCodeText(){
        CodeJudge=false;
        // The Handler takes the calling thread's Looper, so posted label updates run on the thread
        // that delivered the presenter callback.
        final Handler handler= new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                // Ticks once per second. After one second the label shows 60s, and after 60
                // seconds the post with i equal to 1 restores the text, the colour and CodeJudge.
                for(int i=60;i>0;i--){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // A null field means the view binding has been unbound, so the loop stops
                        // without posting. CodeJudge then stays false.
                        if(VerificationCodeText==null){
                            break;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked because unbinding can happen after the post but before
                                // this runs.
                                if(VerificationCodeText==null){
                                    return;
                                }
                                if(finalI ==1){
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor3));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge=true;
                                }else {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor2));
                                    VerificationCodeText.setText(finalI +"s");
                                }
                            }
                        });
                    }catch (Exception e){
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_security_management;
    }
}
