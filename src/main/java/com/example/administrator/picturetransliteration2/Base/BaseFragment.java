/*
 * Fragment base that inflates intiLayout, binds its views, calls operation once per created view,
 * then calls LazyLoad, and reloads whenever the fragment is shown again. Requests in
 * mCompositeSubscriptions live until onDestroy and so outlive the view, while the ButterKnife
 * binding is released as soon as the view is destroyed.
 */
package com.example.administrator.picturetransliteration2.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类：operation 在控件绑定后调用一次；LazyLoad 在页面建好后加载一次数据，
 * 之后每次页面重新显示（onHiddenChanged(false)，首页切换标签时手动调用）再刷新。
 */
public abstract class BaseFragment extends Fragment {

    //本页面的请求，onDestroy 时统一取消
    protected CompositeSubscription mCompositeSubscriptions = new CompositeSubscription();

    private Unbinder mUnbinder;

    /** 页面布局 */
    protected abstract int intiLayout();

    /** 初始化控件 */
    public abstract void operation(View view);

    /** 加载（刷新）数据 */
    public abstract void LazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(intiLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        operation(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so operation has already prepared the views that
        // LazyLoad fills.
        LazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 控件还没建好（或已解绑）时不加载
        if (!hidden && getView() != null)
            LazyLoad();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that a later onDestroyView without a fresh bind does not unbind the same
            // binding twice.
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mCompositeSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
