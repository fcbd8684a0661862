/*
 * Wraps DataManager's Observables in one subscription routine: the loading dialog is shown before
 * subscribing, the request runs on the io scheduler, and results are handled on the main thread.
 * Each public method only picks the DataManager call and whether a success toast appears, then
 * delegates to subscription. The returned Subscription is the caller's to add to a
 * CompositeSubscription; unsubscribing it hides the loading dialog and stops further callbacks.
 */
package com.example.administrator.picturetransliteration2.Base;

import android.content.Context;

import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Http.DataManager;
import com.example.administrator.picturetransliteration2.Util.LoadingDialogUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 发起请求：请求期间显示加载框；code 不为 0 时提示服务器的 msg，code 为 0 且给了成功提示时提示它，
 * 网络出错时提示网络失败。结果在主线程交给回调。
 */
public class HttpGo {

    private Context context;
    /**
     * Each HttpGo creates its own DataManager, and BasePresenter creates one HttpGo per presenter.
     */
    private DataManager mDataManager = new DataManager();

    public HttpGo(Context context) {
        this.context = context;
    }

    /** 表单请求，成功时不提示 */
    public Subscription postSubscription(String url, Map<String, String> map, HttpGoCallback callback) {
        return postSubscription(url, map, null, callback);
    }

    /** 表单请求，successMsg 不为空时成功后提示它 */
    public Subscription postSubscription(String url, Map<String, String> map, String successMsg, HttpGoCallback callback) {
        // A null successMsg passes straight through to subscription, where it turns off the
        // success toast.
        return subscription(mDataManager.postHttpData(url, map), successMsg, callback);
    }

    /** 单个文件上传（字段 file） */
    public Subscription fileSubscription(String url, File file, HttpGoCallback callback) {
        return subscription(mDataManager.postHttpFile(url, file), null, callback);
    }

    /** 多个文件上传（字段 files） */
    public Subscription fileSubscription(String url, List<File> files, HttpGoCallback callback) {
        return subscription(mDataManager.postHttpFile(url, files), null, callback);
    }

    private Subscription subscription(Observable<HttpDataBean> observable, final String successMsg, final HttpGoCallback callback) {
        // The dialog is shown on the calling thread before the request is subscribed.
        final LoadingDialogUtil loading = LoadingDialogUtil.getInstance(context);
        loading.show();
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 结束、出错或被页面取消时都关掉加载框（取消发生在主线程）
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        loading.dismiss();
                    }
                })
                .subscribe(new Observer<HttpDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error gets the same network-failure toast whatever its cause, and
                        // the Throwable still reaches the caller.
                        new ToastUtil(context).getToast(false, "网络连接失败，请稍后重试").show();
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(HttpDataBean bean) {
                        // A non-zero code toasts the server msg only when it is non-empty, e.g.
                        // code 1 with msg "" shows nothing, and code 0 toasts successMsg only if
                        // it was given; in every case the bean then reaches callback.onNext, so
                        // callbacks must check code themselves.
                        if (bean.getCode() != 0) {
                            if (bean.getMsg() != null && !"".equals(bean.getMsg()))
                                new ToastUtil(context).getToast(false, bean.getMsg()).show();
                        } else if (successMsg != null) {
                            new ToastUtil(context).getToast(false, successMsg).show();
                        }
                        callback.onNext(bean);
                    }
                });
    }

    /** 请求结果回调（主线程） */
    public interface HttpGoCallback {
        void onNext(HttpDataBean object);

        void onError(Throwable e);
    }
}
