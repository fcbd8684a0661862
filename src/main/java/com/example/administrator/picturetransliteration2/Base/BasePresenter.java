/*
 * Holds what presenters share: the Context, an HttpGo built on it, and the screen's
 * CompositeSubscription, to which subclasses add requests so that the screen's onDestroy cancels
 * them.
 */
package com.example.administrator.picturetransliteration2.Base;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：请求加入页面的 CompositeSubscription，页面关闭时一起取消
 */
public abstract class BasePresenter {

    protected Context context;
    protected HttpGo mHttpGo;
    protected CompositeSubscription mCompositeSubscription;

    public BasePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        this.context = context;
        this.mCompositeSubscription = mCompositeSubscription;
        this.mHttpGo = new HttpGo(context);
    }

    /** 数据回调 */
    public interface Callback {
        /**
         * The result arrives as Object, and callers cast it to the type the presenter produces.
         */
        void getData(Object object);
    }
}
