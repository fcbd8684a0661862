/*
 * Process-wide singleton holding session and app state: token, channel code, app profile, current
 * user and application Context. getConstants creates it lazily under a lock, but its fields are
 * plain and unsynchronized after that. BaseActivity sets the Context on every onCreate and UserRx
 * reads it, so an activity must have been created before the database is used.
 */
package com.example.administrator.picturetransliteration2;

import android.content.Context;

import com.example.administrator.picturetransliteration2.Bean.AppDataBean;
import com.example.administrator.picturetransliteration2.Bean.UserDataBean;

/**
 * 全局数据：登录 token、渠道、接口地址、app 信息和当前用户信息
 */
public class Constants {

    private static Constants mConstants;

    public static synchronized Constants getConstants() {
        if (mConstants == null)
            mConstants = new Constants();
        return mConstants;
    }

    //登录 token，未登录为 null（请求里不带 token）
    private String token;
    //渠道号
    private String channelCode = "android";
    //app 信息，接口返回前为空对象
    private AppDataBean mAppDataBean = new AppDataBean();
    //用户信息，接口返回前当作普通用户（非会员）
    private UserDataBean mUserDataBean;
    //应用 Context，由 BaseActivity 设置
    private Context context;

    private Constants() {
        mUserDataBean = new UserDataBean();
        mUserDataBean.setVipType("0");
    }

    /** 接口地址（以 / 结尾），可用系统属性 api.base.url 指定 */
    public String getBaseUrl() {
        // Read on every call, so a value set with System.setProperty takes effect on the next
        // request; when unset, the local default is returned.
        return System.getProperty("api.base.url", "http://127.0.0.1:8080/");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public AppDataBean getmAppDataBean() {
        return mAppDataBean;
    }

    public void setmAppDataBean(AppDataBean mAppDataBean) {
        this.mAppDataBean = mAppDataBean;
    }

    public UserDataBean getmUserDataBean() {
        return mUserDataBean;
    }

    public void setmUserDataBean(UserDataBean mUserDataBean) {
        this.mUserDataBean = mUserDataBean;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
