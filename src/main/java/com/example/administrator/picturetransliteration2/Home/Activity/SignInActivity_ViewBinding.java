/*
 * Connects SignInActivity's checkbox image and company-name label to layout views by id. It routes
 * clicks on seven views to the matching handlers through debounced listeners. The one-argument
 * constructor binds against the window's decor view. Each clickable view is kept in a field so
 * unbind can detach its listener. unbind clears everything once and throws on any later call.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

/**
 * describe 登录界面
 **/
public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null means the bindings were cleared.
     */
    private SignInActivity target;

    /**
     * This and the six view fields below exist only so unbind can remove their listeners. None of
     * these views is stored on the activity.
     */
    private View viewRegisterView;

    private View viewWxSignInView;

    private View viewQQSignInView;

    private View viewQtText;

    private View viewA;

    private View viewB;

    private View viewC;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if the layout lacks the id or the view has a different class. The
        // description string identifies the field.
        target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
        target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
        // The shared local view is reassigned for each clickable id; the per-view fields keep each
        // one for unbind.
        view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
        viewRegisterView = view;
        // The debouncing listener drops rapid repeated taps, so one tap cannot start registration
        // or a login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.RegisterViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.WxSignInView, "method 'WxSignInViewClick'");
        viewWxSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.WxSignInViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.QQSignInView, "method 'QQSignInViewClick'");
        viewQQSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.QQSignInViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.QtText, "method 'QtTextClick'");
        viewQtText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.QtTextClick();
            }
        });
        // A, B and C map to the checkbox toggle, the service agreement and the privacy policy,
        // through AClick, BClick and CClick.
        view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
        viewA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.AClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
        viewB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.BClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
        viewC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.CClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        // A second unbind throws here. target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two bound view fields are nulled on the activity; the activity's other state is
        // left as is.
        target.AImg = null;
        target.gsText = null;

        // Each listener is removed and then its reference dropped, so the views stop calling into
        // a finished activity.
        viewRegisterView.setOnClickListener(null);
        viewRegisterView = null;
        viewWxSignInView.setOnClickListener(null);
        viewWxSignInView = null;
        viewQQSignInView.setOnClickListener(null);
        viewQQSignInView = null;
        viewQtText.setOnClickListener(null);
        viewQtText = null;
        viewA.setOnClickListener(null);
        viewA = null;
        viewB.setOnClickListener(null);
        viewB = null;
        viewC.setOnClickListener(null);
        viewC = null;
    }
}
