/*
 * Registration screen that collects a phone number, an SMS verification code and a password,
 * checks them locally, and passes them as a string map to RegisterPresenter. A checkbox flag,
 * AJudge, must be on before registering, and two links fetch agreement texts through the presenter
 * and open them in AgreementActivity. Requesting a code starts a 60-second countdown on a
 * background thread that posts label updates through a Handler, while CodeJudge blocks new
 * requests. The view binding's unbind nulls the bound fields, and the countdown checks for that to
 * stop early.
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
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.RegisterPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.RegularUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.AImg)
    ImageView AImg;
    /**
     * Agreement checkbox state. It starts unchecked, and RegisterTextClick refuses to submit while
     * it is false.
     */
    private boolean AJudge=false;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    /**
     * True when a new SMS code may be requested. It stays false from the start of a countdown
     * until its last tick.
     */
    private volatile boolean CodeJudge=true;
    private RegisterPresenter mRegisterPresenter;
    @BindView(R.id.gsText)
    TextView gsText;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The company name from the shared Constants data replaces the layout's text only when it
        // is non-null. gsText is used right after super.onCreate, so the views must already be
        // bound by then.
        String CompanyName=Constants.getConstants().getmAppDataBean().getCompanyName();
        if(CompanyName!=null){
            gsText.setText(CompanyName);
        }
        mRegisterPresenter=new RegisterPresenter(this,mCompositeSubscriptions);
    }
    @OnClick(R.id.RegisterView)
    public void RegisterViewClick(){
        finish();
    }
    @OnClick(R.id.A)
    public void AClick(){
        // Sets the image for the new state before flipping the flag. Starting from false, the
        // first click shows home_check1 and sets AJudge to true.
        if(AJudge){
            AImg.setImageResource(R.mipmap.home_check0);
        }else{
            AImg.setImageResource(R.mipmap.home_check1);
        }
        AJudge=!AJudge;
    }
    @OnClick(R.id.B)
    public void BClick(){
        // The argument selects which agreement text the presenter fetches. The result becomes a
        // String through "" + o, so a null result shows the text null.
        mRegisterPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this,"用户协议","" + o);
            }
        });
    }
    @OnClick(R.id.C)
    public void CClick(){
        mRegisterPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this,"隐私政策","" + o);
            }
        });
    }
    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick(){
        // Clicks during a countdown are ignored without a message. The countdown begins only in
        // the success callback, after the presenter reports that the code was sent.
        if(CodeJudge){
            // getText() + "" turns the Editable into a String, so only a truly empty field
            // matches. Spaces are not trimmed.
            if("".equals(TelephoneEdit.getText()+"")){
                new ToastUtil(this).getToast(false, "请输入手机号").show();
                return;
            }
            Map<String,String> map=new HashMap<>();
            map.put("mobile",TelephoneEdit.getText()+"");
            mRegisterPresenter.sendRegisterSmsCode(map, new BasePresenter.Callback() {
                @Override
                public void getData(Object o) {
                    StyleCodeText();
                }
            });
        }
    }
    @OnClick(R.id.RegisterText)
    public void RegisterTextClick(){
        // Checks run in a fixed order and stop at the first failure, so only one toast appears:
        // phone, code, password, agreement, then password format.
        if("".equals(TelephoneEdit.getText()+"")){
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
        if(!AJudge){
            new ToastUtil(this).getToast(false, "请同意用户协议").show();
            return;
        }
        // The password must pass RegularUtil.isENG_NUM and be 8 to 12 characters long, both ends
        // inclusive. For example, 7 characters is rejected and 12 is accepted.
        if(!(RegularUtil.isENG_NUM(PwdEdit.getText()+"") && (PwdEdit.getText()+"").length()>=8 && (PwdEdit.getText()+"").length()<=12)){
            new ToastUtil(this).getToast(false, "密码格式错误").show();
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("mobile",TelephoneEdit.getText()+"");
        map.put("code",VerificationCodeEdit.getText()+"");
        map.put("password",PwdEdit.getText()+"");
        mRegisterPresenter.register(map);
    }

    private void StyleCodeText(){
        CodeJudge=false;
        // new Handler() binds to the Looper of the calling thread, so this must run on a thread
        // with a Looper, and the label updates run back on that thread.
        final Handler handler= new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                // Each pass sleeps one second before posting. The label reads 60s after the first
                // second and 2s after 59 seconds, and the post for i equal to 1 restores the label
                // and re-enables requests.
                for(int i=60;i>0;i--){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The binding's unbind sets this field to null, which ends the loop once
                        // the activity's views are released.
                        if(VerificationCodeText==null){
                            break;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again here because unbind can run between the post and
                                // the moment this runnable executes.
                                if(VerificationCodeText==null){
                                    return;
                                }
                                if(finalI ==1){
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge=true;
                                }else {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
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
        return R.layout.home_activity_register;
    }
}
