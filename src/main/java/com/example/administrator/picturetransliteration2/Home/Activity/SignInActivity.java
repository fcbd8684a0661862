/*
 * Login screen offering phone and password login through OtherActivity, plus WeChat and QQ login
 * through UmengUtil. Every entry point first checks a stored consent flag in SpUtils. When that
 * flag is unset it shows an agreement dialog instead; WeChat and QQ also need the on-screen
 * checkbox tracked by AJudge. On create, the screen shows the company name, calls userDao unless
 * told not to, then fetches document type "2" and shows the agreement dialog. Results from
 * OtherActivity become a presenter login, and successful WeChat or QQ logins hand the returned
 * token to updateUserDao.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Home.Dialog.AgreementDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.SpUtils;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.example.administrator.picturetransliteration2.Util.UmengUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * describe 登录界面
 **/
public class SignInActivity extends BaseActivity {

    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.gsText)
    TextView gsText;

    /**
     * Request codes compared in onActivityResult. QITADLU is the code used to start OtherActivity.
     */
    public static final int QITADLU = 0;
    public static final int WEIXING = 1;
    public static final int QQDENGL = 2;

    private SignInPresenter mSignInPresenter;

    private UmengUtil mUmengUtil;

    /**
     * Checkbox state flipped by AClick. It starts false, and the WeChat and QQ handlers refuse to
     * log in while it is false.
     */
    private boolean AJudge = false;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // The company name can be null, in which case the label keeps its layout text.
        String CompanyName = Constants.getConstants().getmAppDataBean().getCompanyName();

        if (CompanyName != null) {
            gsText.setText(CompanyName);
        }

        // The presenter must exist before showCoverDialog below, which calls it.
        mSignInPresenter = new SignInPresenter(this, mCompositeSubscriptions);
        mUmengUtil = new UmengUtil();
        // With the literal first, a missing extra gives false instead of throwing, so userDao runs
        // unless the extra is exactly "notoken".
        if (!"notoken".equals(getIntent().getStringExtra("notoken"))) {

            mSignInPresenter.userDao();
        }

        showCoverDialog();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_sign_in;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every result is forwarded to UMShareAPI before the RESULT_OK check, so cancelled or
        // failed third-party results still reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);

        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case QITADLU:
                    Map<String, String> mapOTHER = new HashMap<>();
                    // OtherActivity's extras "Telephone" and "Pwd" become the request keys
                    // "mobile" and "password".
                    mapOTHER.put("mobile", intent.getStringExtra("Telephone"));
                    mapOTHER.put("password", intent.getStringExtra("Pwd"));
                    mSignInPresenter.login(mapOTHER);

                    break;
                case WEIXING:

                    // This case reuses the token already held in Constants rather than one from
                    // the result intent.
                    mSignInPresenter.updateUserDao(Constants.getConstants().getToken(), "", "");

                    break;
            }
        }
    }

    private void agree() {

        // Consent is stored as true before the Umeng SDK is initialized for a phone device with an
        // empty third argument.
        SpUtils.getInstance().agree(this, true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @OnClick(R.id.RegisterView)
    public void RegisterViewClick() {
        // Without stored consent, the agreement dialog is shown again instead of opening
        // registration.
        if (!SpUtils.getInstance().getAgree(this)) {

            showCoverDialog();
        } else {

            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    @OnClick(R.id.WxSignInView)
    public void WxSignInViewClick() {
        if (!SpUtils.getInstance().getAgree(this)) {

            showCoverDialog();
        } else if (!AJudge) {

            // Consent is stored but the checkbox is off, so login is refused with a toast.
            new ToastUtil(this).getToast(false, "请同意用户协议").show();
        } else {

            mUmengUtil.umengDeleteOauth(this, SHARE_MEDIA.WEIXIN);

            mUmengUtil.shareLoginUmeng(this, SHARE_MEDIA.WEIXIN, new UmengUtil.LonginUmeng() {
                @Override
                public void isData(String id, String name, String headPortrait) {

                    // A null id means no third-party identity came back, and the login stops
                    // without a message.
                    if (id == null) {

                        return;
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("openid", id);
                    map.put("nickname", name);
                    map.put("headPic", headPortrait);
                    // The callback object is cast to a string map, and only its "token" entry is
                    // used, with empty strings for updateUserDao's other two arguments.
                    mSignInPresenter.wxlogin(map, new BasePresenter.Callback() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void getData(Object object) {
                            Map<String, String> mapobj = (Map<String, String>) object;

                            mSignInPresenter.updateUserDao(mapobj.get("token"), "", "");
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.QQSignInView)
    public void QQSignInViewClick() {
        if (!SpUtils.getInstance().getAgree(this)) {

            showCoverDialog();
        } else if (!AJudge) {

            new ToastUtil(this).getToast(false, "请同意用户协议").show();
        } else {

            mUmengUtil.umengDeleteOauth(this, SHARE_MEDIA.QQ);

            // Same flow as WeChat, except it targets SHARE_MEDIA.QQ and calls qqlogin instead of
            // wxlogin.
            mUmengUtil.shareLoginUmeng(this, SHARE_MEDIA.QQ, new UmengUtil.LonginUmeng() {
                @Override
                public void isData(String id, String name, String headPortrait) {

                    if (id == null) {

                        return;
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("openid", id);
                    map.put("nickname", name);
                    map.put("headPic", headPortrait);
                    mSignInPresenter.qqlogin(map, new BasePresenter.Callback() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void getData(Object object) {
                            Map<String, String> mapobj = (Map<String, String>) object;

                            mSignInPresenter.updateUserDao(mapobj.get("token"), "", "");
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.QtText)
    public void QtTextClick() {
        if (!SpUtils.getInstance().getAgree(this)) {

            showCoverDialog();
        } else {

            // The result comes back to onActivityResult under QITADLU, which triggers the phone
            // and password login.
            startActivityForResult(new Intent(this, OtherActivity.class), QITADLU);
        }
    }

    @OnClick(R.id.A)
    public void AClick() {
        // The image is switched based on the old state before the flag flips. Checked shows
        // home_check1; unchecked shows home_check0.
        if (AJudge) {

            AImg.setImageResource(R.mipmap.home_check0);
        } else {

            AImg.setImageResource(R.mipmap.home_check1);
        }
        AJudge = !AJudge;
    }

    @OnClick(R.id.B)
    public void BClick() {

        // Type "1" opens the service agreement. CClick passes "2", which opens the privacy policy.
        Agreement("1");
    }

    @OnClick(R.id.C)
    public void CClick() {

        Agreement("2");
    }

    /**
     * 弹出协议框
     **/
    private void showCoverDialog() {
        // The dialog is created only inside this callback, so it never appears unless the type "2"
        // request calls back. The fetched object itself is not used.
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {

                new AgreementDialog(SignInActivity.this, new AgreementDialog.AgreementHd() {
                    @Override
                    public void hdff() {
                        // Accepting stores consent and initializes the SDK.
                        agree();
                    }

                    @Override
                    public void showAgreement(String type) {

                        Agreement(type);
                    }

                    @Override
                    public void onRefuse() {

                        // Refusing stores false, so the next protected click shows the dialog
                        // again.
                        SpUtils.getInstance().agree(SignInActivity.this, false);
                    }
                }).show();
            }
        });
    }

    /**
     * 文档查询
     **/
    public void Agreement(String type) {
        // Any type other than "1" gets the privacy-policy title, and the callback object's string
        // form becomes the document content.
        mSignInPresenter.Agreement(type, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {

                // The title depends on type. The document content is the callback object converted
                // to a string.
                AgreementActivity.startAgreementActivity(SignInActivity.this,
                        ("1".equals(type) ? "服务协议" : "隐私政策"), ("" + object));
            }
        });
    }
}
