/*
 * Attaches SetPwdActivity's title text and password field by id from a view tree. Clicks on OkText
 * are routed to OkTextClick through a debounced listener. The one-argument constructor uses the
 * window's decor view as that tree. unbind clears the two fields and the listener exactly once,
 * and throws if repeated.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

/**
 * describe 设置密码
 **/
public class SetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind. Null afterwards marks the bindings as cleared.
     */
    private SetPwdActivity target;

    /**
     * The OK view is kept so unbind can detach its listener; the activity has no field for it.
     */
    private View viewOkText;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", EditText.class);
        // If OkText is missing from the layout, the lookup throws, naming the method it was meant
        // to call.
        view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
        viewOkText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OkTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        // Guards against a repeated unbind. target is nulled before the rest is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.XPWEdit = null;

        // The listener is removed before the reference is dropped, so the view cannot call
        // OkTextClick on a finished activity.
        viewOkText.setOnClickListener(null);
        viewOkText = null;
    }
}
