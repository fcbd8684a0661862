/*
 * Runs the sign-in screen's work: password login, WeChat and QQ login, a check for a stored login,
 * and fetching protocol text. Password login and the stored-login check both end by putting a
 * token into Constants, opening AppActivity and finishing the current screen, so the context must
 * be an Activity. WeChat and QQ login only hand the raw response data to the caller, which decides
 * what follows. Each request is added to the composite subscription. A non-zero code, null data or
 * an error produces no callback.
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
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SignInPresenter extends BasePresenter {
    public SignInPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    public void login(Map<String,String>httpdata) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/login", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0) {
                    String token = "";
                    // Null data returns early, so no user is saved and the sign-in screen stays
                    // open.
                    if (dataBean.getData() != null) {
                        Map<String, String> data = (Map<String, String>) dataBean.getData();
                        token = data.get("token");
                    }else{
                        return;
                    }
                    // The "mobile" and "password" keys are read back from the request map, and the
                    // mobile number is stored as the user id.
                    updateUserDao(token,httpdata.get("mobile"),httpdata.get("password"));
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * Both code 0 and non-null data are required. The data is passed to the caller as returned,
     * without any cast.
     */
    public void wxlogin(Map<String,String>httpdata,Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user/wxlogin", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData()!=null){
                    mCallback.getData(dataBean.getData());
                }
            }
            @Override
            public void onError(Throwable e) {

            }
        }));
    }
    /**
     * Works the same way as wxlogin, differing only in the endpoint.
     */
    public void qqlogin(Map<String,String>httpdata,Callback mCallback){
        mCompositeSubscription.add(mHttpGo.postSubscription("user/qqlogin", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if (dataBean.getCode() == 0 && dataBean.getData()!=null) {
                    mCallback.getData(dataBean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));

    }
    //先查询登陆记录，如果有的话就跳转到AppActivity
    public void userDao() {
        // The query runs on the io scheduler and results arrive on the main thread, so
        // startActivity and finish run on the UI thread. The subscription joins the composite like
        // the network calls.
        mCompositeSubscription.add(new UserRx()
                .queryAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<User> users) {
                        // An empty list keeps the sign-in screen. Otherwise only the first stored
                        // user's token is used.
                        if (users.size()!=0) {
                            // The token is read from the data field, which is where updateUserDao
                            // stores it.
                            Constants.getConstants().setToken(users.get(0).getData());
                            Intent intent=new Intent(context, AppActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }
                    }
                })
        );
    }
    //保存登陆信息
    public void updateUserDao(String token,String userid,String password) {
        // Constants gets the token before the save starts. AppActivity opens only after UserRx
        // calls back from the save.
        User user = new User();
        user.setUserid(userid);
        user.setData(token);
        Constants.getConstants().setToken(token);
        new UserRx().saveData(user, new UserRx.CallbackUserRx() {
            @Override
            public void Method() {
                context.startActivity(new Intent(context,AppActivity.class));
                ((Activity) context).finish();
            }
        });

    }
    //获取协议
    public void Agreement(String id,Callback mCallback){
        // The request body holds only the id. The caller gets the "content" entry of the data, and
        // gets nothing on a non-zero code or null data.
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
