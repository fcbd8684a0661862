/*
 * Lists the user's feedback records with pull-to-refresh and load-more, and opens a reply dialog
 * for a record on request. list either resets or appends mData through FeedbackRecordPresenter,
 * passing isreset so the presenter picks the page; the adapter shares mData, so changes appear
 * after notifyDataSetChanged. The adapter's hd callback passes a record id to reply, which fetches
 * the answer and shows it in an AlertDialog.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.ReplyBean;
import com.example.administrator.picturetransliteration2.Bean.feedbackListBean;
import com.example.administrator.picturetransliteration2.Home.Adapter.FeedbackRecordAdapter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.FeedbackRecordPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录：分页列出用户的反馈，已解决的可查看回复
 */
public class FeedbackRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private TextView TitleText;
    private ImageView LButton;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listview;
    private View noView;

    private FeedbackRecordPresenter mFeedbackRecordPresenter;
    private List<feedbackListBean> mData;
    private FeedbackRecordAdapter mFeedbackRecordAdapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback_record;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText = (TextView) findViewById(R.id.TitleText);
        LButton = (ImageView) findViewById(R.id.LButton);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        listview = (ListView) findViewById(R.id.listview);
        noView = findViewById(R.id.noView);

        TitleText.setText("反馈记录");
        LButton.setImageResource(R.mipmap.home_backw);
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shares the activity's subscriptions, so its requests stop when the activity is
        // destroyed.
        mFeedbackRecordPresenter = new FeedbackRecordPresenter(this, mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mData = new ArrayList<>();
        // The adapter holds this same list object, so mData must be changed in place, never
        // reassigned.
        mFeedbackRecordAdapter = new FeedbackRecordAdapter(this, mData, new FeedbackRecordAdapter.hd() {
            @Override
            public void hdff(String id) {
                reply(id);
            }
        });
        listview.setAdapter(mFeedbackRecordAdapter);
        // The first page loads as soon as the screen is built.
        list(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // The indicator closes after 2000 ms whether or not the request has finished.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }

    /** isreset true 从第一页重新加载，false 追加下一页 */
    private void list(boolean isreset) {
        if (isreset) {
            // Cleared before the request, so the list shows empty while the first page loads.
            mData.clear();
            mFeedbackRecordAdapter.notifyDataSetChanged();
        }
        mFeedbackRecordPresenter.feedbackList(isreset, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // Unchecked cast: the presenter must hand back a List of feedbackListBean;
                // appending serves both a reset, where the list was just cleared, and the next
                // page.
                mData.addAll((List<feedbackListBean>) object);
                // The empty view shows only when no record at all has loaded, e.g. 0 rows after a
                // reset, not when a later page adds none.
                noView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                mFeedbackRecordAdapter.notifyDataSetChanged();
            }
        });
    }

    /** 查看回复 */
    private void reply(String id) {
        mFeedbackRecordPresenter.reply(id, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                ReplyBean bean = (ReplyBean) object;
                // A null or empty reply shows "暂无回复"; e.g. reply "ok" with replyTime "t" gives
                // "ok", a blank line, then "t".
                String message = TextUtils.isEmpty(bean.getReply()) ? "暂无回复" : bean.getReply();
                if (!TextUtils.isEmpty(bean.getReplyTime())) {
                    message += "\n\n" + bean.getReplyTime();
                }
                // The null positive listener just lets the button dismiss the dialog.
                new AlertDialog.Builder(FeedbackRecordActivity.this)
                        .setTitle("解决方案")
                        .setMessage(message)
                        .setPositiveButton("知道了", null)
                        .show();
            }
        });
    }
}
