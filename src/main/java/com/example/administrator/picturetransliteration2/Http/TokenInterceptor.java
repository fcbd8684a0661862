/*
 * An OkHttp interceptor that lets each request proceed, then reads a copy of the response body as
 * JSON. If the code field is 1001 and a context is stored in Constants, it restarts SignInActivity
 * as a fresh task with a notoken extra. The response is returned unchanged in every case.
 */
package com.example.administrator.picturetransliteration2.Http;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Home.Activity.SignInActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 返回 code 1001（token 无效、过期或缺少）时回到登录页，并带上 notoken 让登录页不再自动登录
 */
public class TokenInterceptor implements Interceptor {

    private static final int NO_TOKEN = 1001;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        JSONObject json;
        try {
            // peekBody 读的是副本，response 的内容留给后面的解析
            json = JSON.parseObject(response.peekBody(1024 * 1024).string());
        } catch (Exception e) {
            //不是 json 的返回不处理
            return response;
        }
        Context context = Constants.getConstants().getContext();
        // A missing code field reads as 0 and a null stored context skips the redirect, so neither
        // case is treated as token loss.
        if (json != null && json.getIntValue("code") == NO_TOKEN && context != null) {
            Intent intent = new Intent(context, SignInActivity.class);
            intent.putExtra("notoken", "notoken");
            // NEW_TASK lets a non-Activity context start an activity; CLEAR_TASK drops every
            // existing page so back cannot return to screens that needed the token.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        return response;
    }
}
