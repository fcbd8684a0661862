/*
 * Handles requesting an SMS code, resetting the password and binding a phone number. The last two
 * act on the hosting screen directly: they cast the inherited context to an Activity and finish it
 * on success, so the presenter must be built with an Activity context. bindMobile also stores the
 * returned token in the Constants singleton before it returns RESULT_OK.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Constants;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 忘记密码
 */
public class ForgetPresenter extends BasePresenter {

    public ForgetPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * 发送手机验证码
     *
     * @param map
     * @param isForgotPassword true 时忘记密码   false获取手机验证码
     * @param mCallback
     */
    public void sendResetSmsCode(Map<String, String> map, boolean isForgotPassword, final Callback mCallback) {
        // The flag picks the endpoint: true asks for a reset code and false asks for a code to
        // bind a mobile number, with the same map sent either way.
        String url = "";
        if(isForgotPassword){
            url = "sms_code/sendResetSmsCode";
        }else {
            url = "sms_code/sendBindMobileSmsCode";
        }
        mCompositeSubscription.add(mHttpGo.postSubscription(url, map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    // Only code 0 calls back, and it forwards the payload even when that payload
                    // is null.
                    mCallback.getData(object.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 重置密码 */
    public void resetPassword(Map<String, String> map) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/resetPassword", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                // Success closes the screen; any other code or a failed request leaves it open and
                // tells the caller nothing.
                if (object.getCode() == 0) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    /** 绑定手机号 */
    public void bindMobile(Map<String, String> map) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/bindMobile", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    // The payload is read as a map, and its token entry is cast to String and
                    // saved before the screen closes, so the receiver of the result already sees
                    // the new token.
                    Map<String, Object> map = (Map<String, Object>) object.getData();
                    Constants.getConstants().setToken((String) map.get("token"));
                    // The activity's own launching intent is returned, unchanged, as the result
                    // data.
                    Intent intent = ((Activity) context).getIntent();
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

}
