/*
 * Loads the app's about-us information, caches it in the Constants singleton and then notifies the
 * caller with a null payload. The callback therefore signals that the cached bean is ready and
 * carries no data itself.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.AppDataBean;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Constants;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

/**
 * 主页页面
 */
public class MainActivityPresenter extends BasePresenter {

    public MainActivityPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /** 获取app信息 */
    public void getAppData(final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_aboutus/get", new HashMap(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        // fastjson parses the payload's string form into an AppDataBean through
                        // the TypeReference subclass.
                        AppDataBean bean = JSON.parseObject("" + object.getData(), new TypeReference<AppDataBean>() {
                        });
                        // The bean is stored before the callback runs, so code that reacts to the
                        // callback can read it from Constants. On error or a non-zero code,
                        // nothing is stored and the callback never runs.
                        Constants.getConstants().setmAppDataBean(bean);
                        mCallback.getData(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

}
