/*
 * Shows a payment result screen. After the base setup it looks up the title, back icon and state
 * views and fills the title and the back icon. It then picks the state text and its color from
 * whether the starting intent carries the "no" extra. The left button and the close text share one
 * listener that finishes the activity.
 */
package com.example.administrator.picturetransliteration2.wxapi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.R;

/**
 * 支付结果：带 extra "no" 表示未支付成功
 */
public class WXPayEntryActivity extends BaseActivity {

    private TextView TitleText;
    private ImageView LButton;
    private TextView PayStateText;

    @Override
    public int intiLayout() {
        return R.layout.wxapi_activity_pay_entry;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText = (TextView) findViewById(R.id.TitleText);
        LButton = (ImageView) findViewById(R.id.LButton);
        PayStateText = (TextView) findViewById(R.id.PayStateText);

        TitleText.setText("支付结果");
        LButton.setImageResource(R.mipmap.home_backw);
        // Any value under "no" means the payment did not go through.
        boolean paid = !getIntent().hasExtra("no");
        PayStateText.setText(paid ? "支付成功" : "支付失败");
        // Both colors are full-opacity ARGB ints. The same paid flag chooses the text and the
        // color, so the success text always gets the first color and the failure text the second.
        PayStateText.setTextColor(paid ? 0xFF2E9B4F : 0xFFE0403A);

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.left_button).setOnClickListener(close);
        findViewById(R.id.CloseText).setOnClickListener(close);
    }
}
