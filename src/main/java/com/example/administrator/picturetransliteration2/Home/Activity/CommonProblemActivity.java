/*
 * Shows a list of common problems that supports pull-to-refresh and load-more. onCreate sets the
 * title and back icon, creates the presenter, and creates an adapter over the shared mData list.
 * onResume then starts a reset load, so the list is fetched again each time the screen returns to
 * the front. Refresh and load-more both go through list. It empties mData on a reset, appends
 * whatever the presenter hands back, and shows or hides the empty placeholder based on the
 * resulting size.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.CommonProblemBean;
import com.example.administrator.picturetransliteration2.Home.Adapter.CommonProblemAdapter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.CommonProblemPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * [常见问题]
 */
public class CommonProblemActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.noView)
    View noView;

    private CommonProblemPresenter mCommonProblemPresenter;
    /**
     * The backing list shared with the adapter. It is changed in place and never reassigned after
     * onCreate, so the adapter always sees the same instance.
     */
    private List<CommonProblemBean> mData;
    private CommonProblemAdapter mCommonProblemAdapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after super.onCreate, so the views must already be bound
        // when it returns.
        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);//返回按钮

        mCommonProblemPresenter = new CommonProblemPresenter(this, mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mData = new ArrayList<>();
        mCommonProblemAdapter = new CommonProblemAdapter(this, mData);
        listview.setAdapter(mCommonProblemAdapter);
    }

    @Override
    protected void onResume() {
        // No load starts in onCreate; the first fetch comes from here, because onResume always
        // follows onCreate.
        super.onResume();
        //每次回到该页面重置
        list(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // The load-more indicator closes after a fixed 2000 ms delay, not when the response
        // arrives.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }

    /**
     * Bound to left_button, not to the LButton image that shows the back icon.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        this.finish();
    }

    /**
     * isreset is passed on to the presenter. When it is true, the list is emptied first; when
     * false, the rows already shown are kept.
     */
    private void list(boolean isreset) {
        if (isreset) {
            // Clearing and notifying before the request makes the old rows disappear at once
            // instead of staying until the response comes.
            mData.clear();
            mCommonProblemAdapter.notifyDataSetChanged();
        }
        mCommonProblemPresenter.list(isreset, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The callback delivers a plain Object, and this cast assumes the presenter passes
                // a List of CommonProblemBean.
                List<CommonProblemBean> problems = (List<CommonProblemBean>) object;
                // Rows are appended. For example, a load-more that returns 0 items after 10 rows
                // leaves the size at 10, so noView stays hidden; only a list that ends up empty
                // shows it.
                mData.addAll(problems);
                //当集合没有数据的时候，显示noview的view
                noView.setVisibility(mData.size()>0 ? View.GONE : View.VISIBLE);
                mCommonProblemAdapter.notifyDataSetChanged();
            }
        });
    }
}
