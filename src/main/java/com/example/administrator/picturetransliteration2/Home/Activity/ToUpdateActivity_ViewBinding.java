/*
 * Connects ToUpdateActivity's title, left icon and list view by id, and routes clicks on
 * left_button to left_buttonClick through a debounced listener. The one-argument constructor binds
 * against the window's decor view. unbind nulls the three fields and detaches the listener once,
 * and throws if called again.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration2.R;

/**
 * describe 检查更新
 **/
public class ToUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; the null check in unbind depends on it.
     */
    private ToUpdateActivity target;

    /**
     * The back button is kept only here so unbind can remove its listener. The activity has no
     * field for it.
     */
    private View viewLeftButton;

    @UiThread
    public ToUpdateActivity_ViewBinding(ToUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToUpdateActivity_ViewBinding(final ToUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // The ListView must exist with this id and type, or construction throws before the
        // activity's onCreate body can use it.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
        viewLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.left_buttonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToUpdateActivity target = this.target;
        // A second unbind call throws here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.listview = null;

        // Detaching the listener before dropping the reference stops the button from calling
        // finish on a destroyed activity.
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
    }
}
