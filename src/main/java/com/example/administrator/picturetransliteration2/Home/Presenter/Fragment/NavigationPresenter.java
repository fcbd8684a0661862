/*
 * Backs the home navigation screen. It loads the carousel content, uploads images for document
 * recognition, records statistic events, and reads the app channel settings. Each request goes
 * through mHttpGo and is added to the shared CompositeSubscription. Results reach the caller
 * through Callback.getData; errors are dropped without a callback.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.AppChannelBean;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class NavigationPresenter extends BasePresenter {
    public NavigationPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * 运营内容：轮播图
     */
    public void carouselList(final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        // The carousel data is passed on without parsing.
        mCompositeSubscription.add(mHttpGo.postSubscription("app_content/carouselList", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                if (mHttpDataBean.getCode()==0&&mHttpDataBean.getData()!=null) {
                    // The try block can only catch exceptions thrown by the caller's own getData,
                    // and it silences them.
                    try {
                        mCallback.getData(mHttpDataBean.getData());
                    }catch (Exception e){
                    }
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * 图转文
     */
    public void document(List<String> filePaths, final Callback mCallback) {
        // Each path becomes a File in the same order as the list; the paths are not checked for
        // existence here.
        List<File> list=new ArrayList<>();
        for (int i=0;i<filePaths.size();i++){
            list.add(new File(filePaths.get(i)));
        }
        // The images go through fileSubscription as an upload, not through postSubscription as a
        // form post.
        mCompositeSubscription.add(mHttpGo.fileSubscription("xfyun/recognize_document", list, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                if (mHttpDataBean.getCode()==0&&mHttpDataBean.getData()!=null){
                    // The recognition result is handed over as raw data, and only when the code is
                    // 0.
                    mCallback.getData(mHttpDataBean.getData());
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * 数据统计
     */
    public void Statistics(String type) {
        Map<String, String> map = new HashMap<>();
        // A fire-and-forget event, the same as on the Me screen; the response is ignored.
        map.put("type",type);

        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    public void app_channel(final Callback mCallback){
        mCompositeSubscription.add(mHttpGo.postSubscription("app_channel/get", new HashMap<String, String>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                // Unlike the other calls, the response code is not checked here: any non-null data
                // is parsed into an AppChannelBean.
                if (mHttpDataBean.getData()!=null){
                    mCallback.getData(JSON.parseObject(""+mHttpDataBean.getData(), new TypeReference<AppChannelBean>(){}));
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }
}
