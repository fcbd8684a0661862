/*
 * Connects a CommonProblemActivity's views to its fields and its back handler, and can undo that
 * later. The constructor finds the title, icon, list, empty placeholder and refresh layout by id
 * under the source view. It also sends left_button clicks to left_buttonClick. unbind nulls those
 * fields and removes the listener, and it can be called only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonProblemActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind can be detected.
   */
  private CommonProblemActivity target;

  /**
   * Kept only so unbind can take its click listener off again.
   */
  private View leftButtonView;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    // Uses the window's decor view as the root, so each id must exist in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(final CommonProblemActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // noView is bound as a plain View because the activity only changes its visibility.
    target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // left_button gets only a click handler and no field, and it is separate from the LButton
    // image.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    // Repeat clicks that come before the debouncing listener re-enables itself are ignored, so a
    // double tap finishes the activity only once.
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
    CommonProblemActivity target = this.target;
    // Clearing twice throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.noView = null;
    target.smartRefreshLayout = null;

    // Dropping the listener stops the view from keeping the activity reachable.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
