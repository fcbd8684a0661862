/*
 * Sends home-screen requests: it saves a draft from caller-supplied form fields and uploads local
 * image files for document recognition. Both go through the base class's HTTP helper and join the
 * shared subscription set. Only document reports back, and only on success with data.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页
 */
public class AppPresenter extends BasePresenter {

    public AppPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /** 增加草稿 */
    public void saveTemp(Map<String, String> map) {
        // The map is posted as given and both handlers ignore the reply, so a failed save goes
        // unnoticed by the caller.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/saveTemp", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 文档识别 */
    public void document(List<String> urlList, final Callback mCallback) {
        // Each path becomes a File without any existence check; an empty urlList yields an empty
        // file list that is still passed on.
        List<File> file = new ArrayList<>();
        for (String url : urlList)
            file.add(new File(url));
        mCompositeSubscription.add(mHttpGo.fileSubscription("xfyun/recognize_document", file, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                // The callback fires only for code 0 with non-null data, so the caller cannot tell
                // a failure from a reply that has not arrived yet.
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        mCallback.getData(object.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
