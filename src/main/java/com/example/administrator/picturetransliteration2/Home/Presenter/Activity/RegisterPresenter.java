/*
 * Drives the register screen's network calls: it asks for a registration SMS code, posts the
 * registration form, and fetches protocol text by id. Each request goes through the shared HttpGo
 * helper, and its subscription is added to the composite subscription passed in by the owner. A
 * response code of 0 counts as success; any other code, or an error, ends without a callback.
 * After a successful registration the token is taken from the response, put into Constants and
 * saved in the local user table. Only when that save calls back does it open AppActivity and
 * finish the current screen.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Dao.Rx.UserRx;
import com.example.administrator.picturetransliteration2.Dao.Table.User;
import com.example.administrator.picturetransliteration2.Home.Activity.AppActivity;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    public void sendRegisterSmsCode(Map<String,String>httpdata,Callback mCallback){
        mCompositeSubscription.add(mHttpGo.postSubscription("sms_code/sendRegisterSmsCode", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                // Only code 0 triggers the callback, and it passes null, so the caller learns only
                // that the SMS request succeeded.
                if(dataBean.getCode()==0){
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
    public void register(Map<String,String>httpdata){
        // The form map must hold "mobile" and "password", since the success path reads them back
        // from the same map. The extra text argument is handed to HttpGo along with the form.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/register", httpdata,"注册成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    String token="";
                    // The data is cast to a string map to read "token". With null data the method
                    // returns, so no user is saved and no screen opens.
                    if(dataBean.getData()!=null) {
                        Map<String, String> data = (Map<String, String>) dataBean.getData();
                        token = data.get("token");
                    }else{
                        return;
                    }
                    updateUserDao(token,httpdata.get("mobile"),httpdata.get("password"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * The mobile number becomes the stored user id and the token goes in the data field. Constants
     * gets the token right away and again when the save callback runs.
     */
    private void updateUserDao(String token,String userid,String password) {
        User user=new User();
        user.setUserid(userid);
        user.setData(token);
        Constants.getConstants().setToken(token);
        new UserRx().saveData(user, new UserRx.CallbackUserRx() {
            @Override
            public void Method() {
                Constants.getConstants().setToken(token);
                // The context is cast to Activity to finish it after AppActivity starts, so this
                // presenter must be built with an Activity.
                context.startActivity(new Intent(context,AppActivity.class));
                ((Activity) context).finish();
            }
        });
    }
    //获取协议
    public void Agreement(String id,Callback mCallback){
        // The request body holds only the id. The caller gets the "content" entry of the response
        // data, and gets nothing when the code is non-zero or the data is null.
        Map<String,String>map=new HashMap<>();
        map.put("id",id);
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_protocol/get", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    if(dataBean.getData()!=null) {
                        Map<String, String> data = (Map<String, String>) dataBean.getData();
                        mCallback.getData(data.get("content"));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
