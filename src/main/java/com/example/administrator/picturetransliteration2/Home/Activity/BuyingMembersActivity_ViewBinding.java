/*
 * Connects a BuyingMembersActivity's views to its fields and click handlers, and can undo that
 * later. The constructor finds each view by id under the source view and stores it on the
 * activity. It also sends clicks on LButton to htImgClick and clicks on yszcView to yszcViewClick.
 * unbind clears those fields and listeners, and it can be called only once.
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

public class BuyingMembersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private BuyingMembersActivity target;

  /**
   * Kept only so unbind can take its click listener off again.
   */
  private View lButtonView;

  private View yszcClickView;

  @UiThread
  public BuyingMembersActivity_ViewBinding(BuyingMembersActivity target) {
    // Uses the window's decor view as the root, so each id must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyingMembersActivity_ViewBinding(final BuyingMembersActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // One lookup serves both the LButton field and its click handler. A missing view fails here,
    // and the quoted text says which binding needed it.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'htImgClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap runs htImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.htImgClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // yszcView gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.yszcView, "method 'yszcViewClick'");
    yszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingMembersActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous handlers.
    lButtonView.setOnClickListener(null);
    lButtonView = null;

    yszcClickView.setOnClickListener(null);
    yszcClickView = null;
  }
}
