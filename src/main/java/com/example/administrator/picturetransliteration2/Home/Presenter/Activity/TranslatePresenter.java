/*
 * Wraps three translation-screen requests: text translation through the xfyun/ots endpoint, adding
 * a user work, and exporting a work. Each posts the caller's map as given, adds the subscription
 * to the composite, and calls back only on code 0.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class TranslatePresenter extends BasePresenter {
    public TranslatePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }
    public void ots(Map<String,String>httpdata,Callback mCallback){
        mCompositeSubscription.add(mHttpGo.postSubscription("xfyun/ots", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    if(dataBean.getData()!=null) {
                        // The response data is expected to be a map whose "trans_result" entry is
                        // itself a map. Only a non-null "dst" in that map is delivered. For
                        // example, data {"trans_result":{"dst":"hello"}} makes the callback
                        // receive "hello".
                        Map<String, Object> Result = (Map<String, Object>) dataBean.getData();
                        Map<String,String> trans_result=(Map<String,String>)Result.get("trans_result");
                        if(trans_result.get("dst")!=null){
                            mCallback.getData(trans_result.get("dst"));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));

    }
    public void addwork(Map<String,String>httpdata,Callback mCallback){
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/add", httpdata, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    // Unlike export, this passes the data on even when it is null.
                    mCallback.getData(dataBean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));

    }
    public void export(Map<String,String>httpdata,Callback mCallback){
        // Null goes as the third argument to HttpGo, and null data is not passed to the caller.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/export", httpdata, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean dataBean) {
                if(dataBean.getCode()==0){
                    if(dataBean.getData()!=null) {
                        mCallback.getData(dataBean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));

    }
}
