/*
 * Pages through the user's order records, ten per request, and parses each page into order beans.
 * The page counter is presenter state: it is reset when isFirst is true, advanced after each
 * non-empty page, and left alone on failure or an empty page.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Bean.OrderListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 消费记录
 */
public class ConsumptionPresenter extends BasePresenter {

    /**
     * This is the page to ask for next, starting at 1.
     */
    private Integer listorderPageNum = 1;

    public ConsumptionPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /** 获取订单记录 */
    public void listorderdraft(boolean isFirst, final Callback mCallback) {
        if (isFirst)
            listorderPageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", listorderPageNum + "");
        map.put("limit", "10");
        // The counter moves only in the handler, so overlapping calls made before a reply request
        // the same page.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_order/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        List<OrderListBean> listBean = JSON.parseArray("" + object.getData(), OrderListBean.class);
                        // Example: after pages 1 and 2 return rows, the counter reads 3. An empty
                        // page keeps the counter, so asking again repeats that page, and the empty
                        // list is still handed on.
                        if (listBean.size() > 0)
                            listorderPageNum++;
                        mCallback.getData(listBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
