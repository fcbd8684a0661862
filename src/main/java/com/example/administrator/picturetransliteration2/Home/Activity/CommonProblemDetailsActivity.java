/*
 * Shows one common problem: its title as text and its HTML body in a WebView. Callers open it
 * through startCommonProblemDetailsActivity, which puts the id into the intent. onCreate reads
 * that id back and asks the presenter for the entry, and the presenter's callback fills both
 * views.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.CommonProblemDetailsPresenter;
import com.example.administrator.picturetransliteration2.R;

import java.util.Map;

/**
 * [常见问题详情]
 */
public class CommonProblemDetailsActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.WenTiText)
    TextView WenTiText;
    @BindView(R.id.webView)
    WebView webView;

    private CommonProblemDetailsPresenter mCommonProblemDetailsPresenter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem_details;
    }

    /**
     * Stores the id under the key "id", the same key onCreate reads back.
     */
    public static void startCommonProblemDetailsActivity(Context context, String id) {
        Intent intent = new Intent(context, CommonProblemDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after super.onCreate, so the views must already be bound
        // when it returns.
        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);//返回按钮

        mCommonProblemDetailsPresenter = new CommonProblemDetailsPresenter(this, mCompositeSubscriptions);
        // A missing extra gives a null id, which is passed to the presenter unchanged.
        mCommonProblemDetailsPresenter.get(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The result is treated as a String map with "title" and "content" keys, either of
                // which may be absent.
                Map<String,String> bean = (Map<String, String>) object;
                // A missing title falls back to an empty string.
                WenTiText.setText(bean.get("title") != null ? bean.get("title") : "");
                // The style block limits every image to the WebView's width, so wide pictures in
                // the body shrink instead of forcing sideways scrolling. A missing body loads just
                // this header.
                String content = "<head><style>img{max-width:100% !important;}</style></head>" + (bean.get("content") != null ? bean.get("content") : "");
                // With a null base URL the page loads as about:blank, so relative links or image
                // paths in the body have nothing to resolve against.
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        });
    }

    /**
     * Bound to left_button, not to the LButton image that shows the back icon.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        this.finish();
    }
}
