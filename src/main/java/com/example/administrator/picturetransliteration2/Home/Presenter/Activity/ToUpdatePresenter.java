/*
 * Checks the server for app version information. Check sends the caller's inner version and
 * answers with a list whose first element is always the caller's own bean. When the server returns
 * code 0 with data, a second bean parsed from that data follows. A list of size 1 therefore means
 * no server version info came back.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.CheckBean;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class ToUpdatePresenter extends BasePresenter {
    public ToUpdatePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }
    //检查更新
    public void Check(CheckBean bean,Callback mCallback){
        Map<String,String> map=new HashMap<>();
        map.put("innerVersion",bean.getInnerVersion()+"");
        final List<CheckBean> CheckBeanList = new ArrayList<>();
        CheckBeanList.add(bean);
        // Null is passed as the third argument, where other presenters pass a message text.
        mCompositeSubscription.add(mHttpGo.postSubscription("app_version/check",map,null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean response) {
                if(response.getCode() == 0) {
                    if (response.getData() != null) {
                        // The data is turned into a string by concatenation, then parsed by
                        // fastjson into a CheckBean. With code 0 and data present, the list
                        // becomes [caller's bean, server bean].
                        String informationList = response.getData() + "";
                        CheckBean informationBean = JSON.parseObject(informationList, new TypeReference<CheckBean>() {});
                        CheckBeanList.add(informationBean);
                    }
                }
                // This callback runs on every response, including a non-zero code, with the list
                // of size 1 in that case. It does not run when onError fires.
                mCallback.getData(CheckBeanList);
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
