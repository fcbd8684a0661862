/*
 * Shows a titled screen with two text links, and each link asks SignInPresenter.Agreement for a
 * document. When the presenter calls back, it opens AgreementActivity with a fixed title and the
 * returned text. The back button closes the screen.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.picturetransliteration2.R;

public class WCnmbActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    private SignInPresenter mSignInPresenter;

    @Override
    public int intiLayout() {
        return R.layout.home_cnmb;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("协议说明");
        LButton.setImageResource(R.mipmap.home_backw);
        // Tied to the base subscription set; both link handlers depend on it.
        mSignInPresenter = new SignInPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.xysmText)
    public void xysmTextClick() {
        // AgreementActivity opens from the callback, so nothing appears until the presenter
        // delivers its result.
        mSignInPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.startAgreementActivity(WCnmbActivity.this, "用户协议", "" + object);
            }
        });
    }

    @OnClick(R.id.yszcText)
    public void yszcTextClick() {
        // Same flow with argument "2" and a different title.
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.startAgreementActivity(WCnmbActivity.this, "隐私政策", "" + object);
            }
        });
    }

    /**
     * Closes the screen from the view with id left_button.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

}
