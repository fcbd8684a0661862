/*
 * Shows the user's consumption records as a list that supports pull-to-refresh and load-more.
 * onCreate sets the title and back icon, creates the presenter, and creates an adapter over the
 * shared mData list, then loads from the start. Later loads happen only when the user refreshes or
 * scrolls for more. Both paths go through list. It empties mData on a reset, appends the orders
 * the presenter returns, and shows noView only while the list is empty.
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
import com.example.administrator.picturetransliteration2.Bean.OrderListBean;
import com.example.administrator.picturetransliteration2.Home.Adapter.ConsumptionAdapter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.ConsumptionPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * [消费记录]
 */
public class ConsumptionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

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

    private ConsumptionPresenter mConsumptionPresenter;
    /**
     * The backing list shared with the adapter. It is changed in place and never reassigned after
     * onCreate, so the adapter always sees the same instance.
     */
    private List<OrderListBean> mData;
    private ConsumptionAdapter mConsumptionAdapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_consumption;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after super.onCreate, so the views must already be bound
        // when it returns.
        TitleText.setText("消费记录");
        LButton.setImageResource(R.mipmap.home_backw);//返回按钮

        mConsumptionPresenter = new ConsumptionPresenter(this, mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mData = new ArrayList<>();
        mConsumptionAdapter = new ConsumptionAdapter(this, mData);
        listview.setAdapter(mConsumptionAdapter);
        // The only automatic load, so coming back to this screen keeps the rows already shown
        // until the user pulls to refresh.
        list(true);
    }

    /**
     * Bound to left_button, not to the LButton image that shows the back icon.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        this.finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // The indicator closes after a fixed 2000 ms delay, not when the response arrives.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }

    /**
     * isreset is passed on to listorderdraft. When it is true, the list is emptied first; when
     * false, new orders are added after the existing ones.
     */
    private void list(boolean isreset) {
        if (isreset) {
            // Clearing and notifying before the request removes old rows from the screen at once.
            mData.clear();
            mConsumptionAdapter.notifyDataSetChanged();
        }
        mConsumptionPresenter.listorderdraft(isreset, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The callback delivers a plain Object, and this cast assumes the presenter passes
                // a List of OrderListBean.
                List<OrderListBean> orders = (List<OrderListBean>) object;
                // Orders are appended. For example, a refresh that returns 0 orders leaves size 0
                // and shows noView, while 5 orders hide it.
                mData.addAll(orders);
                //当集合没有数据的时候，显示noview的view
                noView.setVisibility(mData.size()>0 ? View.GONE : View.VISIBLE);
                mConsumptionAdapter.notifyDataSetChanged();
            }
        });
    }
}
