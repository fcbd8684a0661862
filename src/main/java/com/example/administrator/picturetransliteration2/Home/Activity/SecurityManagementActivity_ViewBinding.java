/*
 * Binds a SecurityManagementActivity's views and click handlers from a view tree by resource id,
 * and releases them later. The one-argument constructor passes the activity window's decor view to
 * the two-argument one. That constructor assigns six view fields on the target and attaches
 * debounced click listeners to four views, each calling one handler method on the activity. It
 * keeps those four views in its own fields so unbind can detach their listeners. unbind works once
 * per instance: it nulls the target before clearing anything and throws if called again.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

public class SecurityManagementActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect that bindings were
     * already cleared.
     */
    private SecurityManagementActivity target;

    /**
     * Held only so unbind can remove this view's click listener. The other view fields below serve
     * the same purpose.
     */
    private View viewVerificationCodeText;

    private View viewOkText;

    private View viewLeftButton;

    private View viewZxText;

    @UiThread
    public SecurityManagementActivity_ViewBinding(SecurityManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityManagementActivity_ViewBinding(final SecurityManagementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has the wrong type. The
        // quoted description names the field in that error.
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // VerificationCodeText is both a bound field and a click source, so it is found once
        // untyped and then cast for the field. The description names both uses, so a failure
        // message mentions each.
        view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
        target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
        viewVerificationCodeText = view;
        // Butter Knife's debouncing listener delivers to doClick, which filters rapid repeated
        // taps before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.VerificationCodeTextClick();
            }
        });
        target.MobilePhoneEdit = Utils.findRequiredViewAsType(source, R.id.MobilePhoneEdit, "field 'MobilePhoneEdit'", EditText.class);
        target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
        target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
        // okText, left_button and zxText are click sources only. They are neither cast nor stored
        // on the activity, just kept locally for unbind.
        view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
        viewOkText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        viewLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.left_buttonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.zxText, "method 'zxTextClick'");
        viewZxText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zxTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityManagementActivity target = this.target;
        // A second unbind call lands here and throws instead of working on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets the view tree be released even if the
        // activity lingers.
        target.TitleText = null;
        target.LButton = null;
        target.VerificationCodeText = null;
        target.MobilePhoneEdit = null;
        target.VerificationCodeEdit = null;
        target.PwdEdit = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the activity.
        viewVerificationCodeText.setOnClickListener(null);
        viewVerificationCodeText = null;
        viewOkText.setOnClickListener(null);
        viewOkText = null;
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
        viewZxText.setOnClickListener(null);
        viewZxText = null;
    }
}
