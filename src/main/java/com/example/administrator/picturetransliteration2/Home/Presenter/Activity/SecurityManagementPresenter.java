/*
 * Backs the password-reset screen. One call asks the server to send a reset SMS code and, on code
 * 0, calls back with null. The other posts the reset form and finishes the current Activity on
 * code 0. Both add their subscriptions to the shared composite subscription, and a non-zero code
 * or an error produces no callback.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class SecurityManagementPresenter extends BasePresenter {
    public SecurityManagementPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    public void sendResetSmsCode(Map<String,String>httpdata,Callback mCallback){
        mCompositeSubscription.add(mHttpGo.postSubscription("sms_code/sendResetSmsCode", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
    public void resetPassword(Map<String,String>httpdata){
        // The extra text argument goes to HttpGo with the form. On success the context is cast to
        // Activity and finished, so this presenter must be built with an Activity.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/resetPassword", httpdata,"修改成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
