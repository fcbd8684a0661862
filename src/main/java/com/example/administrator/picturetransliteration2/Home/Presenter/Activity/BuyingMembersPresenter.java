/*
 * Loads membership price tiers, places a membership order and fetches the membership service
 * agreement text. Each method posts to its own endpoint and adds the subscription to the shared
 * set. Each reports back only on code 0, after unwrapping the payload: a parsed bean list, the
 * order's param value or the agreement content. Failures never reach the callback.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.BuyingMembersBean;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 购买会员
 */
public class BuyingMembersPresenter extends BasePresenter {
    public BuyingMembersPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /** 获取价格list */
    public void list(final Callback mCallback) {
        // A raw HashMap with no entries is posted, because the price list needs no parameters.
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_vip_price/list", new HashMap(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        // The payload is turned into text by string concatenation and parsed by
                        // fastjson into price beans; the list handed on may be empty.
                        List<BuyingMembersBean> listBean = JSON.parseArray("" + object.getData(), BuyingMembersBean.class);
                        mCallback.getData(listBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }


    /** 购买 */
    public void add(Map<String, String> map, final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user_order/add", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        // The payload is read as a JSON object, and only its param entry is passed
                        // on; a reply whose param is missing or null calls nothing. This local map
                        // shadows the request map parameter.
                        Map<String, Object> map = (Map<String, Object>) object.getData();
                        if (map.get("param") != null) {
                            mCallback.getData(map.get("param"));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 会员开通服务协议 */
    public void Agreement(final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        // Agreement id 2 is fixed here; changing it asks the server for a different protocol
        // record.
        map.put("id", "2");
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_protocol/get", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    // A null payload ends the handler early, but a present payload whose content
                    // entry is missing still calls back, with null.
                    if(object.getData() == null) return;
                    Map<String, Object> map = (Map<String, Object>) object.getData();
                    mCallback.getData(map.get("content"));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
