/*
 * Shows a titled web page or HTML snippet passed in through the Intent. startAgreementActivity is
 * the entry point that packs the title and content extras which onCreate reads back; content
 * starting with http is loaded as a URL, and anything else, including null, is shown as inline
 * HTML.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.R;

/**
 * 协议/网页：content 以 http 开头时打开该网址，否则当作 HTML 文本显示
 */
public class AgreementActivity extends BaseActivity {

    private TextView TitleText;
    private ImageView LButton;
    private WebView webView;

    public static void startAgreementActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_agreement;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText = (TextView) findViewById(R.id.TitleText);
        LButton = (ImageView) findViewById(R.id.LButton);
        webView = (WebView) findViewById(R.id.webView);

        // A missing title extra leaves the title blank.
        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.mipmap.home_backw);
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Links inside the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        if (content != null && content.startsWith("http")) {
            webView.loadUrl(content);
        } else {
            // With a null base URL, relative links in the HTML have no base; null content gives an
            // empty page.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
    }
}
