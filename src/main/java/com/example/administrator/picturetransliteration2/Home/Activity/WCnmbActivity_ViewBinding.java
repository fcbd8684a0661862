/*
 * Binds WCnmbActivity's TitleText and LButton views and connects three clicks with Butter Knife. A
 * click on xysmText calls xysmTextClick, yszcText calls yszcTextClick, and left_button calls
 * left_buttonClick. Every lookup is required, so the activity's layout must already be set when
 * the constructor runs. unbind() undoes all of it and may be called only once.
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

public class WCnmbActivity_ViewBinding implements Unbinder {
  private WCnmbActivity target;

  private View view2131231297;

  private View view2131231301;

  private View view2131231047;

  @UiThread
  public WCnmbActivity_ViewBinding(WCnmbActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WCnmbActivity_ViewBinding(final WCnmbActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xysmText, "method 'xysmTextClick'");
    // Kept so unbind() can detach this listener later.
    view2131231297 = view;
    // Butter Knife's debouncing listener drops repeated clicks that land before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xysmTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszcText, "method 'yszcTextClick'");
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WCnmbActivity target = this.target;
    // Nulling target first makes a second call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
  }
}
